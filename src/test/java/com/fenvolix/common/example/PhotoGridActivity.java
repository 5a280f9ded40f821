/*
 * Gives BasePhotoListActivity a caller with a cap of three photos, and records each image path the
 * base class reports, after the base class has handled it, in arrival order.
 */
package com.fenvolix.common.example;

import com.fenvolix.common.R;
import com.fenvolix.common.base.BasePhotoListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 调用方的选图页：最多 3 张，压缩后的图记在 sent 里（真实页面在这里上传）.
 */
public class PhotoGridActivity extends BasePhotoListActivity {

    public final List<String> sent = new ArrayList<>();

    {
        // The instance initializer runs at construction, so the cap is set before onCreate.
        maxsize = 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_load_view;
    }

    @Override
    public void imagePath(String name, String img) {
        super.imagePath(name, img);
        sent.add(img);
    }
}
