/*
 * Drives SplashActivity under Robolectric against the stub back end and checks each start path
 * through requested permissions, stored preferences, dialogs and started intents. Each test builds
 * the splash with the launcher intent, then uses Host.await to run the main looper until the
 * asynchronous request, dialog or activity start appears. The helpers find the network error
 * dialog and the agreement DialogFragment tagged "first", and click views by their shown text.
 */
package com.fenvolix.calendar.shijie.common.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenvolix.calendar.BuildConfig;
import com.fenvolix.calendar.Host;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.shijie.common.base.ad.TTAdManagerHolder;
import com.fenvolix.calendar.shijie.common.base.util.GlobalApp;
import com.fenvolix.calendar.ui.MainActivity;
import com.fenvolix.calendar.ui.PerpetualCalendarFragment;
import com.fenvolix.common.base.shijie.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackEnd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SplashActivity -> (permission, config, agreement, ad) -> SplashFragment -> MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    @Test
    public void firstRunAsksOnceAgreesAndOpensMain() {
        // Install granted every permission, so denying READ_PHONE_STATE here is what makes the
        // splash ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = launch();
        ShadowActivity shadow = shadowOf(splash);
        // The request may come after setup returns, so the looper is run until one is recorded.
        assertTrue(Host.await(() -> shadow.getLastRequestedPermission() != null));
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, shadow.getLastRequestedPermission().requestedPermissions);
        // a denial is stored too, and the start goes on
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        // The value is read with a default of 0, so the assertion fails if the denial was not
        // stored.
        assertEquals(1, PreferenceUtils.getInt(splash, "lastPermission", 0));

        // This waits for the "first" dialog, then clicks the "同意" text inside it.
        click(agreement(splash), "同意");
        // no ad_sign in the config: the ad SDK stays uninitialised; no ad: straight on (the 5 s timeout never ran)
        assertTrue(Host.await(() -> splash.isFinishing()));
        assertFalse(TTAdManagerHolder.isInit());
        assertNull(GlobalApp.getTTAdNative());
        // The start records the running version code and sets first_install, and both reads use
        // defaults that fail if nothing was written.
        assertEquals(BuildConfig.VERSION_CODE, PreferenceUtils.getInt(splash, "version_code", 0));
        assertTrue(PreferenceUtils.getBoolean(splash, "first_install"));
        // getNextStartedActivity removes the intent from the queue, so it is read once and then
        // reused.
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric does not launch started activities itself, so MainActivity is built from the
        // captured intent; it opens on the first tab with the calendar fragment visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_1)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(PerpetualCalendarFragment.class.getName()).isVisible());
    }

    @Test
    public void returningUserSkipsAgreementAndRetriesFailedConfig() {
        // A stored version_code of 1 marks a user from an older build and lets the test see it
        // rewritten to the current code.
        PreferenceUtils.setInt(RuntimeEnvironment.getApplication(), "version_code", 1);
        // With the back end stopped, the config request fails and the error dialog appears.
        BackEnd.stop();
        try {
            SplashActivity splash = launch();
            Dialog error = errorDialog();
            // The back end is up again before the retry click, so the retried request succeeds.
            BackEnd.start();
            click(error.getWindow().getDecorView(), "确定");
            assertFalse(error.isShowing());
            assertTrue(Host.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
            assertNull(splash.getSupportFragmentManager().findFragmentByTag("first"));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertFalse(PreferenceUtils.getBoolean(splash, "first_install"));
            assertEquals(BuildConfig.VERSION_CODE, PreferenceUtils.getInt(splash, "version_code", 0));
        } finally {
            // Restarting in finally keeps a failed assertion from leaving later tests without a
            // back end.
            BackEnd.start();
        }
    }

    @Test
    public void firstRunRetriesFailedConfigThenAsksAgreement() {
        BackEnd.stop();
        try {
            SplashActivity splash = launch();
            Dialog error = errorDialog();
            // retrying while the back end is still down asks again
            click(error.getWindow().getDecorView(), "确定");
            assertFalse(error.isShowing());
            // A second error dialog shows that the retry made a new request, which failed too.
            Dialog again = errorDialog();
            BackEnd.start();
            click(again.getWindow().getDecorView(), "确定");
            agreement(splash);
        } finally {
            BackEnd.start();
        }
    }

    /**
     * Builds the splash with the same MAIN/LAUNCHER intent a home screen sends and runs it through
     * resume.
     */
    private static SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(BuildConfig.APPLICATION_ID, SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** The shown "网络异常" dialog. */
    private static Dialog errorDialog() {
        // The dialog must also be showing, so a dialog that an earlier step already closed is not
        // taken.
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("网络异常，请稍后重试"));
        return dialog;
    }

    /** The shown agreement dialog's views. */
    private static View agreement(SplashActivity splash) {
        // instanceof is false on null, so this also waits until a DialogFragment has been added
        // under the tag.
        assertTrue(Host.await(() -> splash.getSupportFragmentManager().findFragmentByTag("first") instanceof DialogFragment));
        Dialog dialog = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("first")).getDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /**
     * Clicks every TextView in the tree whose text equals the string and asserts that each click
     * ran a listener; a text that matches nothing clicks nothing and still passes.
     */
    private static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            assertTrue(root.performClick());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
