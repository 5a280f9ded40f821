/**
 * Stand-in for the photo-picker library's Photo (replacement written from this app's callers):
 * one chosen image or video.
 */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {

    public String name;
    public Uri uri;
    /** File path of the item (a copy in the cache folder when the picker gave a content uri). */
    public String path;
    /** Mime type, e.g. image/jpeg or video/mp4. */
    public String type;

    public Photo(String name, Uri uri, String path, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
    }
}
