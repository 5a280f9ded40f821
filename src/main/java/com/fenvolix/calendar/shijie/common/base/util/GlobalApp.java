/*
 * Holds app-wide state behind a lazily created singleton: the ad loader that is assigned
 * elsewhere, and one loading dialog shown over the current activity. getInstance uses
 * double-checked locking on the class together with the volatile field, so only one instance is
 * published even when several threads make the first call at once. showLoading builds the dialog
 * when needed and rebuilds it whenever the foreground activity changes. dissLoading dismisses the
 * dialog and clears the reference, so the next showLoading starts fresh.
 */
package com.fenvolix.calendar.shijie.common.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.global.App;

/**
 * 全局对象：广告加载器，以及显示在当前 Activity 上的加载框
 */
public class GlobalApp {

    private static volatile GlobalApp sInstance;

    /**
     * 由 TTAdManagerHolder 初始化广告 SDK 后设置
     */
    public TTAdNative mTTAdNative;

    /**
     * Owned by the activity it was created for; it is null before the first showLoading and after
     * each dissLoading.
     */
    private Dialog mLoadingDialog;

    public static GlobalApp getInstance() {
        if (sInstance == null) {
            synchronized (GlobalApp.class) {
                if (sInstance == null) {
                    sInstance = new GlobalApp();
                }
            }
        }
        return sInstance;
    }

    public static Context getApp() {
        return App.getApp();
    }

    /**
     * Returns null until something assigns mTTAdNative on the singleton.
     */
    public static TTAdNative getTTAdNative() {
        return getInstance().mTTAdNative;
    }

    public void showLoading() {
        showLoading("");
    }

    /**
     * 在当前 Activity 上显示加载框（已显示时只换文字），没有可用的 Activity 时不显示
     */
    public void showLoading(String msg) {
        Activity activity = App.getCurrentActivity();
        // With no usable activity nothing is shown, and any existing dialog is left as it is.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A dialog bound to an earlier activity cannot appear over the new one, so it is dropped
        // through dissLoading and rebuilt with the current activity recorded as owner; dissLoading
        // later reads that owner.
        if (mLoadingDialog == null || mLoadingDialog.getOwnerActivity() != activity) {
            dissLoading();
            mLoadingDialog = new Dialog(activity, R.style.dialogTranslucentStyle);
            mLoadingDialog.setOwnerActivity(activity);
            mLoadingDialog.setContentView(R.layout.layout_dialog_loading);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // An empty message hides the text view, so the no-argument overload shows the dialog with
        // no caption.
        TextView tvLoading = mLoadingDialog.findViewById(R.id.web_text_loading);
        if (tvLoading != null) {
            tvLoading.setText(msg);
            tvLoading.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        }
        // A repeated call while the dialog is showing only changes the text and does not show it a
        // second time.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dissLoading() {
        if (mLoadingDialog == null) {
            return;
        }
        Activity owner = mLoadingDialog.getOwnerActivity();
        // A dialog whose owner is already destroyed is not dismissed, but the reference is cleared
        // either way.
        if (mLoadingDialog.isShowing() && owner != null && !owner.isDestroyed()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }
}
