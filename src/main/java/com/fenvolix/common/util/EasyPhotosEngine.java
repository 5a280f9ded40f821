/*
 * Supplies the photo picker's ImageEngine as one lazily created shared instance that loads each
 * photo URI into the given ImageView with Glide.
 */
package com.fenvolix.common.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 相册的图片加载（Glide）.
 */
public class EasyPhotosEngine implements ImageEngine {

    private static EasyPhotosEngine instance;

    private EasyPhotosEngine() {
    }

    /**
     * Synchronized so that two threads calling this for the first time at once cannot each create
     * an instance.
     */
    public static synchronized EasyPhotosEngine getInstance() {
        if (instance == null) {
            instance = new EasyPhotosEngine();
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
