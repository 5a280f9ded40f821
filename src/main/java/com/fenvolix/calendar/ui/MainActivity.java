/*
 * Main screen that holds four tab fragments in fl_container and switches between them from a radio
 * group. Each switch builds one transaction that hides the current fragment and adds or shows the
 * chosen one, after setting the status bar style for it. After a recreation, fragments are taken
 * back from the fragment manager by their class-name tag instead of being duplicated. EventBus
 * (registered in init) and RxBusUtil (registered in getLayoutId) are both released in onDestroy. A
 * HomeSwitchTabEvent for the calendar tab selects the second tab.
 */
package com.fenvolix.calendar.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.fenvolix.calendar.R;
import com.fenvolix.calendar.shijie.common.base.dialog.HomeDialogPriorityManager;
import com.fenvolix.calendar.shijie.common.base.event.HomeSwitchTabEvent;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.util.RxBusUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.MyRadioButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页.
 */
public class MainActivity extends BaseActivity {

    /**
     * The fragment now showing. It is hidden on the next switch and is set by both switchFragment
     * and restored.
     */
    private Fragment currentFragment;
    private PerpetualCalendarFragment mPerpetualCalendarFragment;
    private YellowCalendarFragment mYellowCalendarFragment;
    private WeatherFragment mWeatherFragment;
    private ScheduleFragment mScheduleFragment;

    /**
     * Found by findViewById in init, not bound by annotation.
     */
    RadioGroup mRgChangeFragment;
    @BindView(R.id.rb_2)
    MyRadioButton rb_2;

    //当前显示的界面
    private int mCurrentPage = 0;

    public static void startMe(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen. The date is
     * stored under the key "extra".
     */
    public static void startMe(Context context, String date) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra", date);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        RxBusUtil.register(this);
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRgChangeFragment = findViewById(R.id.rg_change_fragment);
        // Each tab is either the new instance or the one the fragment manager restored under the
        // same tag.
        mPerpetualCalendarFragment = restored(new PerpetualCalendarFragment());
        mYellowCalendarFragment = restored(new YellowCalendarFragment());
        mWeatherFragment = restored(new WeatherFragment());
        mScheduleFragment = restored(new ScheduleFragment());
        // The first tab is checked before the listener is attached, so this check does not trigger
        // a second switch through the listener.
        if (mCurrentPage == 0) {
            mRgChangeFragment.check(R.id.rb_1);
            switchFragment(mPerpetualCalendarFragment).commit();
        }

        mRgChangeFragment.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_1:
                    switchFragment(mPerpetualCalendarFragment).commit();
                    break;
                case R.id.rb_2:
                    switchFragment(mYellowCalendarFragment).commit();
                    break;
                case R.id.rb_3:
                    switchFragment(mWeatherFragment).commit();
                    break;
                case R.id.rb_4:
                    switchFragment(mScheduleFragment).commit();
                    break;
                default:
                    break;
            }
        });
        new HomeDialogPriorityManager().start();
    }

    @Subscribe
    public void onMessageEvent(HomeSwitchTabEvent event) {
        if (event != null) {
            // Only the calendar tab is handled; other event types are ignored.
            if (event.type == HomeSwitchTabEvent.CALENDAR_TAB) {
                switchToCalendarTab();
            }
        }
    }

    public void switchToCalendarTab() {
        // performClick checks rb_2, and the group listener then switches to
        // mYellowCalendarFragment.
        rb_2.performClick();
    }

    /**
     * Returns an uncommitted transaction, and each caller commits it.
     */
    private FragmentTransaction switchFragment(Fragment fragment) {
        setStatusBar(fragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            // The class-name tag is what restored looks up after a recreation.
            ft.add(R.id.fl_container, fragment, fragment.getClass().getName());
        } else {
            // Assumes currentFragment is set; an added fragment always follows an earlier switch or
            // a restore (see restored), which set it.
            ft.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        return ft;
    }

    /**
     * After a recreation (rotation, process restore) the fragment manager has the tabs back under
     * their tags: the restored one is used instead of the new one, and the one it shows is current.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restored(T fragment) {
        Fragment added = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
        if (added == null) {
            return fragment;
        }
        // Only the restored fragment that is not hidden becomes current. Hidden ones are reused
        // without changing currentFragment.
        if (!added.isHidden()) {
            currentFragment = added;
        }
        return (T) added;
    }

    private void setStatusBar(Fragment fragment) {
        // Window.setStatusBarColor needs API 21, so older versions keep the default status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            if (fragment == mPerpetualCalendarFragment
                    ||fragment == mScheduleFragment
                    ||fragment == mYellowCalendarFragment
            ) {

                // The three calendar-type tabs draw under a transparent status bar. Because
                // setSystemUiVisibility replaces all flags, switching to the weather tab drops
                // these flags in favour of the light status bar flag.
                decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);

            }else if(fragment == mWeatherFragment) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            } else {
                setStatusBarColor(R.color.color_white);
            }
        }
    }

    /**
     * Time of the previous back press. It starts at 0, so the first press always shows the toast.
     */
    private long lastMillis;
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // For example, presses 1500 ms apart exit the app, while presses 2500 ms apart show the
        // toast again. The timestamp updates on every press.
        if (now - lastMillis > 2000) {
            ToastUtil.showShortToast("再按一次退出APP");
        }else {
            super.onBackPressed();
            // Ends the process after the activity finishes.
            System.exit(0);
        }
        lastMillis = now;
    }
}
