/*
 * Lays out the shijie base views in a Robolectric activity with native graphics and checks what a
 * user would see. It covers setting rows filled from a model, the update dialog's capped scroll
 * area with its partly filled rating bar, and a topbar built from attributes. Each test builds its
 * views, shows them with setContentView and lets layout run through Host.settle where sizes
 * matter. It then reads texts, visibilities, view bounds or drawn pixels. The activity and the
 * screen density set up before each test are shared by all of that test's steps.
 */
package com.fenvolix.calendar.shijie.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvolix.calendar.Host;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.shijie.common.base.update.RatingBar;
import com.fenvolix.calendar.shijie.common.base.views.setting.CommonSettingView;
import com.fenvolix.calendar.shijie.common.base.views.setting.SettingDatasModel;
import com.fenvolix.common.base.shijie.topbar.ImageProvider;
import com.fenvolix.common.base.shijie.topbar.Layout;
import com.fenvolix.common.base.shijie.topbar.MTTopbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shijie base views, each on a screen as its caller puts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShijieViewsTest {

    /** Middle-icon loader registered with MTTopbar. */
    public static class Icons implements ImageProvider {
        @Override
        public void loadMiddleIcon(Context context, String url, int type, ImageView view) {
            view.setImageDrawable(new ColorDrawable(url.length()));
        }
    }

    /**
     * A fresh activity is built before every test; all views in the test use it as their context.
     */
    private AppCompatActivity a;
    /**
     * Pixels per dp, used to turn the dp sizes in the assertions into pixels.
     */
    private float dp;

    @Before
    public void setUp() throws Exception {
        // Host.install runs before the activity is built.
        Host.install();
        a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dp = a.getResources().getDisplayMetrics().density;
    }

    /** Two setting rows: texts from the model, the arrow kept or hidden. */
    @Test
    public void settingRows() {
        LinearLayout list = new LinearLayout(a);
        list.setOrientation(LinearLayout.VERTICAL);
        CommonSettingView[] rows = {new CommonSettingView(a), new CommonSettingView(a)};
        for (int i = 0; i < 2; i++) {
            SettingDatasModel m = new SettingDatasModel();
            m.title = "标题" + i;
            m.tip = "说明" + i;
            m.right_title = "状态" + i;
            // Only the second row hides its arrow.
            m.hide_arrow = i == 1;
            rows[i].setData(m);
            list.addView(rows[i]);
        }
        a.setContentView(list);
        // Texts come out row by row, each row giving title, tip and right title in that order.
        assertEquals(Arrays.asList("标题0", "说明0", "状态0", "标题1", "说明1", "状态1"), Host.texts(list));
        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.arrow).getVisibility());
        // A hidden arrow is INVISIBLE rather than GONE, so it still takes up its space in the row.
        assertEquals(View.INVISIBLE, rows[1].findViewById(R.id.arrow).getVisibility());
    }

    /** The update dialog's layout: the content scroll view stops at maxHeight 200dp; setStar fills 3.5 stars. */
    @Test
    public void updateLayoutViews() {
        View v = a.getLayoutInflater().inflate(R.layout.update_dialog, null);
        // support_tip is made visible so the layout is measured with it shown.
        v.findViewById(R.id.support_tip).setVisibility(View.VISIBLE);
        TextView content = v.findViewById(R.id.text_content);
        RatingBar bar = v.findViewById(R.id.ratingBar);
        bar.setStar(3.5f);
        a.setContentView(v);
        // Waits for layout before any size is read.
        Host.settle(50);
        // The content text's parent is the scroll view whose height is capped.
        View scroll = (View) content.getParent();
        // With the layout's own short text the scroll view has some height but stays below the
        // 200dp cap.
        assertTrue(scroll.getHeight() > 0 && scroll.getHeight() < 200 * dp);
        // new char[80] holds 80 NUL characters, and each becomes "更新\n", giving 80 lines, far
        // taller than 200dp.
        content.setText(new String(new char[80]).replace("\0", "更新\n"));
        Host.settle(50);
        // Once the text overflows, the height is exactly the cap, rounded to whole pixels.
        assertEquals(Math.round(200 * dp), scroll.getHeight());

        // Drawing into a bitmap of the bar's own size lets single pixels be read back.
        Bitmap b = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(b));
        // All samples are taken on one row 10dp from the top. At 3.5 stars the pixel at 83dp has
        // the first colour, while those at 87dp and 110dp have the second, so the fill edge lies
        // between 83dp and 87dp.
        int y = (int) (10 * dp);
        assertEquals(Color.parseColor("#FFB400"), b.getPixel((int) (83 * dp), y));
        assertEquals(Color.parseColor("#DDDDDD"), b.getPixel((int) (87 * dp), y));
        assertEquals(Color.parseColor("#DDDDDD"), b.getPixel((int) (110 * dp), y));
    }

    /** A topbar from attributes: centred styled title, right text and icon, back arrow, divide line, clicks, provider icon; custom right views with plain params, a GONE one leaving no gap. */
    @Test
    public void topbar() {
        MTTopbar bar = new MTTopbar(a, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.topbar_text_title, "设置")
                .addAttribute(R.attr.topbar_text_right_sub_title, "完成")
                .addAttribute(R.attr.topbar_icon_right, "@drawable/icon_setting_arrow")
                .addAttribute(R.attr.topbarWithBackIcon, "true")
                .addAttribute(R.attr.topbarSize, "48dp")
                .addAttribute(R.attr.topbarIconSize, "24dp")
                .addAttribute(R.attr.topbar_appearance_title, "@android:style/TextAppearance.Large")
                .build());
        // Read before any right views are added, while the divide line is still the bar's last
        // child.
        View line = bar.getChildAt(bar.getChildCount() - 1);
        // A one-slot array lets the lambda record the clicked view.
        View[] clicked = new View[1];
        bar.setOnClickListener((MTTopbar.OnClickListener) view -> clicked[0] = view);
        bar.registerImageProvider(Icons.class);
        // The middle icon is loaded through the Icons provider registered just above.
        bar.setMiddleIcon("http://h/i.png", 1);
        LinearLayout page = new LinearLayout(a);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        page.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        a.setContentView(page);
        Host.settle(50);

        TextView title = bar.getTopbarView(Layout.MIDDLE, MTTopbar.TITLE);
        TextView done = bar.getTopbarView(Layout.RIGHT, MTTopbar.TITLE);
        ImageView right = bar.getTopbarView(Layout.RIGHT, MTTopbar.ICON);
        assertEquals(Arrays.asList("设置", "完成"), Host.texts(bar));
        // TextAppearance.Large is 22sp, so the title's pixel size is 22 times the scaled density,
        // within half a pixel.
        assertEquals(22 * a.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.5f);
        assertEquals(Math.round(48 * dp), bar.getHeight());
        // Left plus right equals the width, within one pixel, only when both gaps match, so the
        // title is centred across the whole bar.
        assertEquals(bar.getWidth(), title.getLeft() + title.getRight(), 1);
        // The right icon touches the bar's right edge, and the sub-title sits to its left with a
        // non-zero width.
        assertEquals(bar.getWidth(), right.getRight());
        assertTrue(done.getRight() <= right.getLeft() && done.getWidth() > 0);
        // The divide line runs along the bottom across the full width.
        assertEquals(bar.getHeight(), line.getBottom());
        assertEquals(bar.getWidth(), line.getWidth());
        assertTrue(((ImageView) bar.getTopbarView(Layout.MIDDLE, MTTopbar.ICON)).getDrawable() instanceof ColorDrawable);

        // Plain ViewGroup.LayoutParams of 40 by 40 px are used, not a topbar-specific params type.
        View r1 = new View(a), r2 = new View(a);
        r1.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        r2.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        bar.addRightView(r1).addRightView(r2);
        Host.settle(50);
        // Each right view added goes to the left of the one before, so r2 ends where r1 begins.
        assertEquals(r1.getLeft(), r2.getRight());
        int edge = r1.getRight();
        r1.setVisibility(View.GONE);
        Host.settle(50);
        // Once r1 is GONE, r2 moves right into r1's place, leaving no gap.
        assertEquals(edge, r2.getRight());

        bar.setDiviedLine(false);
        assertEquals(View.GONE, line.getVisibility());
        done.performClick();
        // The listener receives the sub-title view, whose id is RIGHT_SUB_TITLE.
        assertEquals(MTTopbar.RIGHT_SUB_TITLE, clicked[0].getId());
        bar.getTopbarView(Layout.LEFT, MTTopbar.ICON).performClick();
        // The left back icon finishes the hosting activity.
        assertTrue(a.isFinishing());
    }
}
