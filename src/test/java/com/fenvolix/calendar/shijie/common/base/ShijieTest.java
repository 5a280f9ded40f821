package com.fenvolix.calendar.shijie.common.base;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenvolix.calendar.Host;
import com.fenvolix.calendar.api.shijie.ad.eye.NativeExpressAdsUtility;
import com.fenvolix.calendar.shijie.common.base.router.RouterUtils;
import com.fenvolix.calendar.shijie.common.base.router.urlhandler.URLHandler;
import com.fenvolix.calendar.shijie.common.base.util.GlobalApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Arrays;

import backend.BackEnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 12, 13, 15: router, native express ads, saving an image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShijieTest {

    /** Route destination that keeps the arguments ARouter built. */
    public static class Page extends Fragment {
        static Bundle args;

        @Override
        public void setArguments(Bundle b) {
            args = b;
        }
    }

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    /** App has initialised ARouter; no routes: nothing opens; with /base/web registered the URL forms reach it with their Bundle. */
    @Test
    public void router() throws Exception {
        String info = URLEncoder.encode("{\"target\":\"/base/web\",\"n\":3,\"big\":4294967297,\"f\":true,\"l\":[\"a\",\"b\"]}", "UTF-8");
        String appinfo = "https://h.cn/x?sj_appinfo=" + info;
        assertFalse(RouterUtils.open("/base/web?a=1", "标题"));
        assertFalse(URLHandler.open("https://h.cn/p"));
        assertFalse(URLHandler.open(appinfo));
        assertFalse(URLHandler.open(""));
        assertTrue(URLHandler.open("https://h.cn/?sj_appinfo=" + URLEncoder.encode("{\"protocol\":\"mogu\",\"target\":\"t\"}", "UTF-8")));

        assertTrue(ARouter.getInstance().addRouteGroup(m -> m.put("/base/web",
                RouteMeta.build(RouteType.FRAGMENT, Page.class, "/base/web", "base", null, -1, 0))));
        assertTrue(RouterUtils.open("/base/web?a=1", "标题"));
        assertEquals("1", Page.args.getString("a"));
        assertEquals("标题", Page.args.getString("title"));
        assertTrue(URLHandler.open("https://h.cn/p?q=1"));
        assertEquals("https://h.cn/p?q=1", Page.args.getString("url"));
        assertFalse(URLHandler.getInstance().openURL("https://h.cn/p", true));
        assertTrue(URLHandler.open("shijie:///base/web?k=v"));
        assertEquals("v", Page.args.getString("k"));
        assertTrue(URLHandler.open(appinfo));
        assertEquals(3, Page.args.getInt("n"));
        assertEquals(1, Page.args.getInt("big"));
        assertTrue(Page.args.getBoolean("f"));
        assertEquals(Arrays.asList("a", "b"), Page.args.getStringArrayList("l"));
        assertFalse(RouterUtils.open("/user/setting"));
    }

    /** The scene's slot comes from /ad/new_ad, the stand-in SDK reports no fill and the container is emptied. */
    @Test
    public void nativeExpressAd() {
        BaseActivity a = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // What TTAdManagerHolder does when the config has an ad_sign; put back after (StartTest expects none).
        GlobalApp.getInstance().mTTAdNative = TTAdSdk.getAdManager().createAdNative(a);
        FrameLayout box = new FrameLayout(a);
        box.addView(new View(a));
        a.setContentView(box);
        try {
            NativeExpressAdsUtility.loadBannerAds("home", box, 320, 50);
            assertTrue(Host.await(() -> box.getChildCount() == 0));
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            GlobalApp.getInstance().mTTAdNative = null;
        }
    }

    /** doSaveImg: a Bitmap and a local image path are written as JPEG; a URL that does not load reports failure. */
    @Test
    public void saveImage() throws Exception {
        BaseActivity a = Robolectric.buildActivity(BaseActivity.class).setup().get();
        File dir = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        a.doSaveImg(a, red);
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(dir.listFiles()[0]));
        assertEquals(40, saved.getWidth());
        assertTrue(Color.red(saved.getPixel(20, 15)) > 240 && Color.green(saved.getPixel(20, 15)) < 16);

        File png = new File(a.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowToast.reset();
        a.doSaveImg(a, "file://" + png.getPath());
        assertTrue(Host.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, dir.listFiles().length);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        a.doSaveImg(a, "http://127.0.0.1:" + BackEnd.PORT + "/none.png");
        assertTrue(Host.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("保存图片失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, dir.listFiles().length);
    }
}
