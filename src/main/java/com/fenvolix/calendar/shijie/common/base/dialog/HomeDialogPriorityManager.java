/*
 * Queues one update-check step with DialogPriorityManager and, when it runs, asks UpdateAgent for
 * a newer version. Every outcome except showing UpdateAppDialog calls next() here to advance the
 * queue. A once-per-day preference gate decides whether a check happens at all, and a per-version
 * flag written by the dialog skips versions the user declined.
 */
package com.fenvolix.calendar.shijie.common.base.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvolix.calendar.global.App;
import com.fenvolix.calendar.shijie.common.base.update.UpdateAgent;
import com.fenvolix.calendar.shijie.common.base.update.UpdateStatus;
import com.fenvolix.calendar.shijie.common.base.util.GlobalApp;
import com.fenvolix.common.base.shijie.util.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HomeDialogPriorityManager {
    private static final String CHECK_UPDATE_LASTIME = "CHECK_UPDATE_LASTIME";
    private static final int TOTAL_COUNT = 1;

    public void start() {
        // TOTAL_COUNT is 1 to match the single callback added below at index 0.
        DialogPriorityManager.getInstance().init(TOTAL_COUNT);
        DialogPriorityManager.getInstance().add(update, 0);
    }

    private DialogPriorityManager.RequestDialogCallBack update
            = new DialogPriorityManager.RequestDialogCallBack() {
        @Override
        public void request() {
            checkUpdate(false);
        }
    };

    public void checkUpdate(boolean showResult) {
        // This gate applies even when showResult is true, so a manual check on an already-checked
        // day only advances the queue and shows no toast.
        if (!shouldCheckUpdate()) {
            DialogPriorityManager.getInstance().next();
            return;
        }
        final Activity currentActivity = App.getCurrentActivity();

        UpdateAgent instance = UpdateAgent.getInstance();
        // The listener is replaced on each call; currentActivity was captured before update() is
        // called.
        instance.setUpdateListener((status, response) -> {
            if (status == UpdateStatus.NO) {
                DialogPriorityManager.getInstance().next();
                if (showResult) {
                    Toast.makeText(App.getCurrentActivity(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            } else if (status == UpdateStatus.YES) {
                // A true preference under the version string means the user ticked the box in
                // UpdateAppDialog.dismiss for that version.
                if (response != null && response.version != null
                        && PreferenceUtils.getBoolean(App.getApp(), response.version)) {
                    DialogPriorityManager.getInstance().next();
                } else {
                    // next() is not called on this path.
                    UpdateAppDialog.getInstance().show(currentActivity.getFragmentManager(), response);
                }
            } else {
                DialogPriorityManager.getInstance().next();
            }
        });
        instance.update();

    }

    public static boolean shouldCheckUpdate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        // The day counts as checked as soon as this returns true, whatever the check's outcome.
        // Example: the stored string is yesterday's, so today's is written and true returned; a
        // second call the same day returns false.
        String lastime = PreferenceUtils.getString(GlobalApp.getApp(), CHECK_UPDATE_LASTIME, "");
        if (TextUtils.isEmpty(lastime) || !lastime.equals(today)) {
            PreferenceUtils.setString(GlobalApp.getApp(), CHECK_UPDATE_LASTIME, today);
            return true;
        }
        return false;
    }
}
