package com.fenvolix.calendar;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackEnd;

/**
 * What Android does for the app here: the back end of stubs/server, the permissions an install
 * with -g grants, a fresh process's ARouter context, and running the main looper while the network calls finish.
 */
public final class Host {

    private Host() {
    }

    /** Starts stubs/server and grants every permission the manifest asks for. */
    public static void install() throws Exception {
        BackEnd.start();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Grants what the manifest requests, as an install with -g does; a test may deny one again
        // afterwards.
        Shadows.shadowOf(app).grantPermissions(info.requestedPermissions);
        // ButterKnife blocks clicks until the looper runs after a click; a test that ended
        // before that must not leave the next one's clicks blocked.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // A device starts ARouter with each process's App; Robolectric keeps ARouter's statics, and
        // with them the first test's App, whose starts this test would not see.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static boolean await(BooleanSupplier condition) {
        // The deadline uses wall-clock time because network replies come from other threads, and
        // looper time alone would not wait for them.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idle runs only what is due now; the sleep between passes lets background replies
            // post their callbacks.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt counts as a timeout.
                return false;
            }
        }
        // Callers assert this result, so a timeout fails the test instead of hanging it.
        return false;
    }

    /** Lets the main looper and the network calls settle for a while. */
    public static void settle(long millis) {
        // Unlike await, this always takes the full time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is hidden or gone drops its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels add no empty entries to the joined output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The texts shown by the activity's window. */
    public static String screen(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }
}
