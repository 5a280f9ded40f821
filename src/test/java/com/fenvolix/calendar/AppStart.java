package com.fenvolix.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenvolix.calendar.global.App;
import com.fenvolix.calendar.shijie.common.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start command (README): the host's part of starting the app. It starts stubs/server,
 * launches the launcher activity with the launcher intent, lets the looper and the network calls
 * finish, then prints the activity on top and its texts and writes a screenshot to
 * target/screenshots/. It clicks nothing: a first run stops at the agreement dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Comes before the launch so that the splash's calls get answers and its permission checks
        // pass.
        Host.install();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.fenvolix.calendar", SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // This is a fixed 3 s wait, not a condition, because a run may end on different screens
        // and the test only reports which one.
        Host.settle(3000);

        Activity top = App.getCurrentActivity();
        assertNotNull(top);
        View decor = top.getWindow().getDecorView();
        // A dialog shown on top has a window of its own.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is drawn only while it is actually showing; a latest dialog that was
        // dismissed is ignored.
        View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : decor;
        System.out.println("Activity on top: " + top.getClass().getName());
        System.out.println("Activity texts: " + String.join(" | ", Host.texts(decor)));
        if (shown != decor) {
            System.out.println("Dialog texts: " + String.join(" | ", Host.texts(shown)));
        }

        // The bitmap takes the size of the activity's decor, up to 360x640 dp at xhdpi, which is
        // 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (shown != decor) {
            int[] at = new int[2];
            shown.getLocationOnScreen(at);
            // The dialog is moved to where its window sits on screen. 0x66 is 102 of 255, a 40%
            // black dim under the dialog.
            canvas.translate(at[0], at[1]);
            canvas.drawARGB(0x66, 0, 0, 0);
            shown.draw(canvas);
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // The file is named after the top activity, so a later run that ends on the same activity
        // overwrites it.
        File png = new File(dir, top.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        // This only proves a PNG was written; the printed lines hold the result.
        assertTrue(png.length() > 0);
    }
}
