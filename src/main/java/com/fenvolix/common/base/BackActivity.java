/*
 * After the base setup, makes a tap on the back arrow close the page. Layouts without iv_left are
 * skipped.
 */
package com.fenvolix.common.base;

import android.view.View;

import com.fenvolix.common.R;

/**
 * 带返回键的页面：布局中 id 为 iv_left 的返回箭头（MyActionBar 的左图标）关闭页面.
 */
public abstract class BackActivity extends BaseActivity {

    @Override
    protected void init() {
        super.init();
        View back = findViewById(R.id.iv_left);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }
}
