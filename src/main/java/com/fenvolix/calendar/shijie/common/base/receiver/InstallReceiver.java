/*
 * Reacts to download-complete broadcasts and installs the downloaded APK, but only when the
 * finished download's id matches the id saved in preferences.
 */
package com.fenvolix.calendar.shijie.common.base.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.fenvolix.calendar.shijie.common.base.update.CommonCons;
import com.fenvolix.common.base.shijie.util.PreferenceUtils;

import java.io.File;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        install(context, intent);
    }

    public static void install(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the download that DownloadAPPUtil started is installed.
        String id = String.valueOf(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
        // The id extra becomes "-1" when it is missing; the saved preference defaults to null, so
        // nothing is installed when no id was stored.
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE) && id.equals(PreferenceUtils.getString(context, CommonCons.DOWNLOAD_APK_ID_PREFS, null))) {
            // The file name is fixed, so it must match the name the download was saved under.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "shijie_calendar.apk");
            AppUtils.installApp(file);
        }
    }
}
