/*
 * Exercises app code under Robolectric with native graphics: link and route handling, a banner ad
 * that gets no fill, and image saving. Tests read started intents from the application's queue and
 * build any BaseWebActivity themselves to inspect its WebView and title. Host.await runs the main
 * looper until the asynchronous result appears.
 */
package com.fenvolix.calendar.shijie.common.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenvolix.calendar.Host;
import com.fenvolix.calendar.api.shijie.ad.eye.NativeExpressAdsUtility;
import com.fenvolix.calendar.shijie.common.base.router.RouterUtils;
import com.fenvolix.calendar.shijie.common.base.router.urlhandler.URLHandler;
import com.fenvolix.calendar.shijie.common.base.util.GlobalApp;
import com.fenvolix.common.BaseWebActivity;
import com.fenvolix.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Map;

import backend.BackEnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Router, native express ads, saving an image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShijieTest {

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    /** An http(s) link and the /base/web route open the web screen; a route with no screen and empty targets open nothing. */
    @Test
    public void router() throws Exception {
        // Intents started through the application land in this shadow's queue, which opened drains
        // one at a time.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertTrue(URLHandler.open("https://example.org/a?b=1"));
        BaseWebActivity web = opened(app);
        // The WebView shadow records the last loaded URL, so this sees exactly what the web screen
        // was given.
        assertEquals("https://example.org/a?b=1", shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());

        // The target is URL-encoded so its own ":" and "/" stay inside the url parameter; the
        // second argument becomes the action bar title.
        assertTrue(RouterUtils.open("/base/web?url=" + URLEncoder.encode("https://example.org/help", "UTF-8"), "使用帮助"));
        web = opened(app);
        assertEquals("使用帮助", ((TextView) web.findViewById(R.id.tv_action_bar_title)).getText().toString());
        assertEquals("https://example.org/help", shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());

        // a link's sj_appinfo routes with its values; one that is not JSON leaves the link as it is
        assertTrue(URLHandler.open("https://example.org/a?sj_appinfo=" + URLEncoder.encode("{\"target\":\"/base/web\",\"id\":5000000000}", "UTF-8")));
        // 5000000000 is above Integer.MAX_VALUE, and getLongExtra returns the default 0 for an
        // extra of another type, so this proves the id arrived as a long.
        assertEquals(5000000000L, app.getNextStartedActivity().getLongExtra("id", 0));
        // The raw "{" is left unencoded, so the loaded URL has to match it character for
        // character.
        assertTrue(URLHandler.open("https://example.org/a?sj_appinfo={"));
        assertEquals("https://example.org/a?sj_appinfo={", shadowOf((WebView) opened(app).findViewById(R.id.wv)).getLastLoadedUrl());

        assertFalse(RouterUtils.open("/user/setting"));
        assertFalse(RouterUtils.open(""));
        assertFalse(RouterUtils.open((Map) null));
        // An empty queue after the three refusals shows that none of them started anything.
        assertNull(app.getNextStartedActivity());
    }

    /**
     * Robolectric does not start activities on its own, so the next intent is checked to name
     * BaseWebActivity and is then built and run through resume.
     */
    private static BaseWebActivity opened(ShadowApplication app) {
        Intent intent = app.getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
    }

    /** The scene's slot comes from /ad/new_ad, the stand-in SDK reports no fill and the container is emptied. */
    @Test
    public void nativeExpressAd() {
        BaseActivity a = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // What TTAdManagerHolder does when the config has an ad_sign; put back after (StartTest expects none).
        GlobalApp.getInstance().mTTAdNative = TTAdSdk.getAdManager().createAdNative(a);
        FrameLayout box = new FrameLayout(a);
        // The placeholder child makes the emptying visible as a drop to zero children.
        box.addView(new View(a));
        a.setContentView(box);
        try {
            NativeExpressAdsUtility.loadBannerAds("home", box, 320, 50);
            // Loading is asynchronous, so the test waits for the emptied container instead of
            // checking it at once.
            assertTrue(Host.await(() -> box.getChildCount() == 0));
            // No toast means the no-fill case ends without a message to the user.
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            GlobalApp.getInstance().mTTAdNative = null;
        }
    }

    /** doSaveImg: a Bitmap and a local image path are written as JPEG; a URL that does not load reports failure. */
    @Test
    public void saveImage() throws Exception {
        BaseActivity a = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Saved images are looked for in this Pictures folder, and the counts below assume it
        // holds only this test's files.
        File dir = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        a.doSaveImg(a, red);
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(dir.listFiles()[0]));
        assertEquals(40, saved.getWidth());
        // JPEG is lossy, so the centre pixel at (20, 15) of the 40 by 30 red image is checked
        // against thresholds, not against an exact Color.RED.
        assertTrue(Color.red(saved.getPixel(20, 15)) > 240 && Color.green(saved.getPixel(20, 15)) < 16);

        File png = new File(a.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Clearing the toasts makes the wait below end only on the toast from this save.
        ShadowToast.reset();
        a.doSaveImg(a, "file://" + png.getPath());
        assertTrue(Host.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        // There are two files now: the Bitmap save and this one.
        assertEquals(2, dir.listFiles().length);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        // The stub back end does not load /none.png, so a failure toast is shown and no file is
        // added.
        a.doSaveImg(a, "http://127.0.0.1:" + BackEnd.PORT + "/none.png");
        assertTrue(Host.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("保存图片失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, dir.listFiles().length);
    }
}
