/*
 * Shows a non-cancelable update prompt built from an UpdateResponse. show() stores the response
 * and raises a flag, and onStart sizes the window and fills the views through update() once.
 * Confirm starts a storage-permission check and, when granted, removes an earlier apk in Downloads
 * and starts a new download. Both cancel and confirm end in dismiss(), which saves the per-version
 * "don't remind" choice that HomeDialogPriorityManager reads.
 */
package com.fenvolix.calendar.shijie.common.base.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.global.App;
import com.fenvolix.calendar.shijie.common.base.config.SDKConfig;
import com.fenvolix.calendar.shijie.common.base.update.DownloadAPPUtil;
import com.fenvolix.calendar.shijie.common.base.update.RatingBar;
import com.fenvolix.calendar.shijie.common.base.update.UpdateResponse;
import com.fenvolix.calendar.shijie.common.base.util.MTUtils;
import com.fenvolix.common.base.shijie.listener.PermissionCheckListener;
import com.fenvolix.common.base.shijie.listener.PermissionListener;
import com.fenvolix.common.base.shijie.util.DipPxUtil;
import com.fenvolix.common.base.shijie.util.PreferenceUtils;

import java.io.File;

public class UpdateAppDialog extends DialogFragment {
    /**
     * Set by show() and cleared in onStart after the views are filled, so update() runs only once
     * even if onStart repeats.
     */
    private boolean shouldShowDataWhenUIReady = false;
    private View mContentView;
    /**
     * Package-private; its path is downloaded on confirm and its version keys the skip flag.
     */
    UpdateResponse mData;
    private Button cancelBtn;
    private Button confirmBtn;
    private TextView textContent;
    private TextView textTitle;
    private TextView textSubTitle;
    private TextView updateAppsotre;
    private RatingBar ratingBar;
    private TextView textNewVersion;
    private LinearLayout supportTip;
    private CheckBox updateCheckBox;

    public UpdateAppDialog() {
    }

    /**
     * Returns a new instance on every call; setCancelable(false) stops the back key and outside
     * touches from closing it, so only the buttons do.
     */
    public static UpdateAppDialog getInstance() {
        UpdateAppDialog dialog = new UpdateAppDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.update_dialog, container, false);

        textTitle = mContentView.findViewById(R.id.text_title);
        textContent = mContentView.findViewById(R.id.text_content);
        textSubTitle = mContentView.findViewById(R.id.text_sub_title);
        ratingBar = mContentView.findViewById(R.id.ratingBar);
        textNewVersion = mContentView.findViewById(R.id.text_new_version);
        confirmBtn = mContentView.findViewById(R.id.update_btn_ok);
        cancelBtn = mContentView.findViewById(R.id.update_btn_cancel);
        updateCheckBox = mContentView.findViewById(R.id.update_check_box);
        supportTip = mContentView.findViewById(R.id.support_tip);

        cancelBtn.setOnClickListener(view -> {
            dismiss();
        });

        confirmBtn.setOnClickListener(view -> {
            final Activity currentActivity = App.getCurrentActivity();
            // If the host activity does not implement PermissionCheckListener, nothing is
            // downloaded, but the dialog is still dismissed below.
            if (currentActivity instanceof PermissionCheckListener) {
                ((PermissionCheckListener) currentActivity).startPermissionCheck(new PermissionListener() {
                    @Override
                    public void execute() {
                        // Any exception from deleting the file or starting the download is printed
                        // and ignored, so the user sees no error.
                        try {
                            File file = new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS), "shijie_calendar.apk");
                            if (file.exists()) {
                                FileUtils.delete(file);
                            }
                            DownloadAPPUtil.downloadApk(currentActivity, mData.path, "",
                                    "下载新版本");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void showDenied() {
                    }

                    @Override
                    public void showNeverAsk() {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Runs right after the permission request is started, without waiting for its result.
            dismiss();
        });

        updateAppsotre = mContentView.findViewById(R.id.update_appsotre);
        updateAppsotre.setOnClickListener(view -> {
            MTUtils.shareAppShop(App.getCurrentActivity(), SDKConfig.Package_Name);
        });

        return mContentView;
    }

    /**
     * Overriding dismiss makes both buttons persist the checkbox; the flag is keyed by the raw
     * version string and read by HomeDialogPriorityManager on the next check.
     */
    @Override
    public void dismiss() {
        // remember "don't remind again" for this version
        if(updateCheckBox.isChecked() && mData != null && mData.version != null) {
            PreferenceUtils.setBoolean(App.getApp(), mData.version, true);
        }
        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) return;
        // Width is fixed at 300 dp converted to pixels; height follows the content.
        window.setLayout((int) DipPxUtil.convertDpToPixel(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The fragment transaction from show() is committed asynchronously and views exist only
        // after onCreateView, so onStart is where both mData and the views are ready.
        if (shouldShowDataWhenUIReady && mData != null) {
            shouldShowDataWhenUIReady = false;
            update(mData);
        }
    }

    public void update(UpdateResponse updateInfo) {
        textTitle.setText(updateInfo.updateTitle);
        textContent.setText(updateInfo.updateLog);
        textSubTitle.setText(updateInfo.updateSubTitle);
        ratingBar.setStar(updateInfo.star);
        textNewVersion.setText(updateInfo.version);
        confirmBtn.setText(updateInfo.confirmDesc);
        cancelBtn.setText(updateInfo.cancelDesc);
        // The support tip is shown only when the subtitle has text and hidden when it is null or
        // empty.
        if (updateInfo.updateSubTitle != null && !TextUtils.isEmpty(updateInfo.updateSubTitle)) {
            supportTip.setVisibility(View.VISIBLE);
        } else {
            supportTip.setVisibility(View.GONE);
        }
        if (updateInfo.hideAppStoreEntranceFlag) {
            updateAppsotre.setVisibility(View.GONE);
        } else {
            updateAppsotre.setVisibility(View.VISIBLE);
        }
    }

    public void show(FragmentManager fragmentManager, UpdateResponse data) {
        // The transaction is committed first; mData and the flag are set just after and read later
        // in onStart.
        show(fragmentManager, "");
        this.mData = data;
        this.shouldShowDataWhenUIReady = true;
    }
}
