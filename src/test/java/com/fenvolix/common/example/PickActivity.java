/*
 * Opens BasePhotoVideoActivity's choose dialog through pick, and gathers image paths and video
 * path lists into one list in arrival order.
 */
package com.fenvolix.common.example;

import com.fenvolix.common.R;
import com.fenvolix.common.base.BasePhotoVideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 调用方的图片/视频选择页：pick() 打开 SelectPhotoVideoDialog，选到的图片（压缩后）和视频记在 got 里.
 */
public class PickActivity extends BasePhotoVideoActivity {

    public final List<String> got = new ArrayList<>();

    {
        // The instance initializer sets the limit of two at construction, before the base class's
        // onCreate runs.
        maxSize = 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.spiner_item_layout;
    }

    public void pick() {
        showChooseTypeDialog();
    }

    @Override
    public void imagePath(String imgPath) {
        // Photos and videos share got, so tests can check their order across both kinds.
        got.add(imgPath);
    }

    @Override
    public void video(List<String> paths) {
        got.addAll(paths);
    }
}
