/**
 * Stand-in for the photo-picker library's ImageEngine (replacement written from this app's
 * callers): the image loader an album is given; the app's EasyPhotosEngine implements it.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /**
     * Shows the photo at uri in imageView.
     */
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
