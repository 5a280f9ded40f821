/*
 * Inflates the title bar layout into itself, keeps the title TextView for setTitleStr, and
 * finishes the hosting Activity when the left icon is clicked.
 */
package com.fenvolix.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvolix.common.R;

/**
 * 标题栏（action_bar_layout）：左侧返回箭头 iv_left 关闭所在的 Activity，中间标题.
 */
public class MyActionBar extends FrameLayout {

    private TextView tvTitle;

    public MyActionBar(Context context) {
        this(context, null);
    }

    public MyActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.action_bar_layout, this, true);
        tvTitle = findViewById(R.id.tv_action_bar_title);
        findViewById(R.id.iv_left).setOnClickListener(v -> {
            // A bar built with a non-Activity Context has nothing to finish, so the click does
            // nothing there.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitleStr(String title) {
        tvTitle.setText(title);
    }
}
