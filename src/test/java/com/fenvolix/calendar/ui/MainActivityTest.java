/*
 * Checks MainActivity's bottom tabs under Robolectric. Each RadioButton shows one fragment in
 * fl_container and hides the others, a HomeSwitchTabEvent posted on the default EventBus moves to
 * the almanac tab only for CALENDAR_TAB, and a recreation keeps one fragment per tab. The second
 * test covers the double back press: the first press only toasts, and the second finishes the
 * activity. setUp rebuilds the controller and activity for each test, and tab and assertShown find
 * fragments by their class name used as the tag.
 */
package com.fenvolix.calendar.ui;

import android.widget.RadioButton;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.fenvolix.calendar.Host;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.shijie.common.base.event.HomeSwitchTabEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The main screen's four tabs, the switch-tab event and the back-press rule. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.install();
        // The controller is kept so the first test can call recreate on it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void tabsShowTheirFragmentsAndEventSelectsAlmanac() {
        assertTrue(((RadioButton) main.findViewById(R.id.rb_1)).isChecked());
        assertShown(PerpetualCalendarFragment.class);
        // The first instance is held so the test can later prove that switching tabs reused it.
        Fragment first = tab(PerpetualCalendarFragment.class);

        // The order ends on rb_1 again, so every tab is visited and the loop returns to where it
        // began.
        int[] tabs = {R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_1};
        Class<?>[] fragments = {YellowCalendarFragment.class, WeatherFragment.class, ScheduleFragment.class, PerpetualCalendarFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Host.settle(100);
            assertShown(fragments[i]);
        }
        // added once, then only shown/hidden
        assertSame(first, tab(PerpetualCalendarFragment.class));
        // Four fragments after five switches means each tab was added exactly once.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());

        HomeSwitchTabEvent other = new HomeSwitchTabEvent();
        // The test expects this type to leave the current tab, rb_1's calendar, on screen.
        other.type = 1;
        EventBus.getDefault().post(other);
        Host.settle(100);
        assertShown(PerpetualCalendarFragment.class);
        HomeSwitchTabEvent almanac = new HomeSwitchTabEvent();
        almanac.type = HomeSwitchTabEvent.CALENDAR_TAB;
        EventBus.getDefault().post(almanac);
        Host.settle(100);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_2)).isChecked());
        assertShown(YellowCalendarFragment.class);

        // a recreation (rotation) keeps the restored tabs, one of each, and the one that was shown
        main = controller.recreate().get();
        Host.settle(100);
        // Still four after restoring, so recreation must reuse the restored fragments rather than
        // add new ones.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertShown(YellowCalendarFragment.class);
        main.findViewById(R.id.rb_3).performClick();
        Host.settle(100);
        assertShown(WeatherFragment.class);
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        // Stands where the app's own exit goes on: after the real back handling (which finishes the
        // activity) it throws, so the System.exit that follows in onBackPressed never runs here.
        main.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Disabling the callback first sends the nested dispatch on to the activity's own
                // back handling instead of back into this callback.
                setEnabled(false);
                main.getOnBackPressedDispatcher().onBackPressed();
                throw new IllegalStateException("exit");
            }
        });
        main.onBackPressed();
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
        // The first press may only toast; it must not start finishing.
        assertFalse(main.isFinishing());
        // Cleared so the later null check can prove the second press showed no toast.
        ShadowToast.reset();
        try {
            main.onBackPressed();
            // Reached only if the second press never got to the registered callback.
            fail("second press within 2 s did not exit");
        } catch (IllegalStateException e) {
            assertEquals("exit", e.getMessage());
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        // The dispatcher's fallback inside the callback finished the activity before the exception
        // was thrown.
        assertTrue(main.isFinishing());
    }

    private Fragment tab(Class<?> type) {
        // Returns null unless the fragment was added with its class name as the tag.
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** The fragment of the type is the one shown in fl_container, every other tab is hidden. */
    private void assertShown(Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Each fragment, named by its simple class name, must be visible exactly when it is of
            // the given type.
            assertEquals(f.getClass().getSimpleName(), f.getClass() == type, f.isVisible());
        }
        assertTrue(type.getSimpleName(), tab(type).isVisible());
        // The shown fragment's view must sit directly inside fl_container.
        assertEquals(R.id.fl_container, ((android.view.View) tab(type).getView().getParent()).getId());
    }
}
