/**
 * Stand-in for the photo-picker library's SelectCallback (replacement written from this app's
 * callers): receives what the album or the camera returned.
 */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    /**
     * @param photos           the chosen items
     * @param paths            their file paths, in the same order
     * @param selectedOriginal whether the original (uncompressed) image was asked for; always false here
     */
    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean selectedOriginal);
}
