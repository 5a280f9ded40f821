/** Stand-in for the TwinklingRefreshLayout LoadingView: the load-more footer with a spinner and its text (replacement written from this app's callers). */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends LinearLayout {

    private final ProgressBar mProgress;
    private final TextView mText;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        int size = (int) (20 * density);
        addView(mProgress, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText.setTextColor(0xFF999999);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (8 * density);
        addView(mText, lp);
        reset();
    }

    /**
     * 开始加载：显示转圈
     */
    public void startAnim() {
        mProgress.setVisibility(VISIBLE);
        mText.setText("正在加载...");
    }

    public void onFinish() {
        mProgress.setVisibility(GONE);
        mText.setText("加载完成");
    }

    /**
     * 回到上拉前的样子
     */
    public void reset() {
        mProgress.setVisibility(GONE);
        mText.setText("上拉加载更多");
    }
}
