/*
 * Queues an APK download with the system DownloadManager into the public Downloads folder, and
 * saves the returned download id under DOWNLOAD_APK_ID_PREFS so other code can look the download
 * up later.
 */
package com.fenvolix.calendar.shijie.common.base.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.fenvolix.common.base.shijie.util.PreferenceUtils;

public class DownloadAPPUtil {

    public static void downloadApk(Context context, String path, String message, String appName) {
        if (!isDownloadManagerAvailable()) {
            return;
        }
        if (path == null || path.isEmpty()) {
            return;
        }
        path = path.trim();
        if (!path.startsWith("http")) {
            path = "http://" + path;
        }
        DownloadManager.Request req;
        // Request throws on URIs it cannot use, so a bad path ends the call quietly.
        try {
            req = new DownloadManager.Request(Uri.parse(path));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        req.setTitle(appName);
        req.setDescription(message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            req.allowScanningByMediaScanner();
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                CommonCons.SAVE_APP_NAME);

        // The request is built before this check, but without a context nothing is enqueued or
        // stored.
        if (context == null) {
            return;
        }

        DownloadManager dm = (DownloadManager)context.getApplicationContext().getSystemService(
                Context.DOWNLOAD_SERVICE);
        PreferenceUtils.setString(context, CommonCons.DOWNLOAD_APK_ID_PREFS, String.valueOf(dm.enqueue(req)));
    }

    private static boolean isDownloadManagerAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}
