/*
 * Runs once after the activity is created to record whether this launch is a first install or an
 * upgrade, starts the next activity through SplashActivity, then stores the current version code
 * and name when they changed.
 */
package com.fenvolix.calendar.shijie.common.base.fragment;

import android.os.Bundle;

import com.fenvolix.calendar.global.App;
import com.fenvolix.calendar.shijie.common.activity.SplashActivity;
import com.fenvolix.calendar.shijie.common.base.util.DeviceHelper;
import com.fenvolix.common.base.shijie.util.PreferenceUtils;

public class SplashFragment extends BaseFragment {


    private boolean mHasFinish;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mHasFinish limits gotoNext to one call per fragment instance if onActivityCreated runs
        // again.
        if (mHasFinish) return;
        mHasFinish = true;
        gotoNext();
    }

    private void gotoNext() {
        if (getActivity() == null) return;
        // A stored 0, the default when nothing was saved, marks a first install.
        int oldVersioncode = PreferenceUtils.getInt(getActivity(), "version_code", 0);
        int newVersionCode = DeviceHelper.getVersionCode(App.getApp());
        if (oldVersioncode > 0) {//老用户更新
            PreferenceUtils.setBoolean(getActivity(), "first_install", false);
        } else {
            //第一次安装
            PreferenceUtils.setBoolean(getActivity(), "show_splash_ads", false);
            PreferenceUtils.setBoolean(getActivity(), "first_install", true);
        }
        ((SplashActivity) getActivity()).startAppActivity();

        // Example: stored 0 and current 12 writes 12, so the next launch takes the upgrade branch.
        if (oldVersioncode != newVersionCode) {
            PreferenceUtils.setInt(App.getApp(), "version_code", newVersionCode);
            PreferenceUtils.setString(App.getApp(), "version_name", DeviceHelper.getVersionName(App.getApp()));
        }
    }
}
