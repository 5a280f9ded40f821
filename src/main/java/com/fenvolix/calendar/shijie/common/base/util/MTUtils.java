/*
 * Provides two helpers: one writes a bitmap to a JPEG file and reports the outcome through a
 * listener, and the other opens an app-store details page. The save runs on the calling thread and
 * calls the listener before it returns. If the write fails, the partial file is deleted so that no
 * broken image is left behind.
 */
package com.fenvolix.calendar.shijie.common.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MTUtils {

    public interface OnBitmapSaveListener {
        void onBitmapSavedSuccess(String pathName);

        void onBitmapSavedFail();
    }

    /**
     * 把图片存成 JPEG，放在应用的外部 Pictures 目录（没有外部存储时放内部存储），并通知媒体库扫描
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, OnBitmapSaveListener listener) {
        // getExternalFilesDir returns null when external storage is unavailable, and that null
        // triggers the internal-storage fallback.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        boolean saved = false;
        // A null bitmap, or a directory that cannot be created, counts as a failure without any
        // stream being opened.
        if (bitmap != null && (dir.isDirectory() || dir.mkdirs())) {
            try (OutputStream out = new FileOutputStream(file)) {
                // Quality is 90 on the 0–100 JPEG scale; if compress returns false, that also
                // counts as a failure.
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                saved = false;
            }
        }
        if (!saved) {
            // Deleting a file that was never created simply returns false, so this works for every
            // failure path.
            file.delete();
            if (listener != null) {
                listener.onBitmapSavedFail();
            }
            return;
        }
        // Only a file that was fully written is handed to the media scanner, with no completion
        // callback; the success listener then gets the absolute path.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        if (listener != null) {
            listener.onBitmapSavedSuccess(file.getAbsolutePath());
        }
    }

    /**
     * 打开应用市场里该包名的详情页
     */
    public static void shareAppShop(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
