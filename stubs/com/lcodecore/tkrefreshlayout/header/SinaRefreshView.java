/** Stand-in for the TwinklingRefreshLayout SinaRefreshView: the pull-down header with an arrow, a spinner and the state text (replacement written from this app's callers). */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SinaRefreshView extends LinearLayout {

    private final TextView mArrow;
    private final ProgressBar mProgress;
    private final TextView mText;

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mArrow = new TextView(context);
        mArrow.setText("↓");
        mArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mArrow.setTextColor(0xFF999999);
        addView(mArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(GONE);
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
     * 下拉中，fraction = 下拉距离 / 头部高度，到 1 提示松手
     */
    public void onPullingDown(float fraction) {
        mArrow.setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mArrow.setRotation(fraction >= 1 ? 180 : 0);
        mText.setText(fraction >= 1 ? "释放刷新" : "下拉刷新");
    }

    /**
     * 开始刷新：箭头换成转圈
     */
    public void startAnim() {
        mArrow.setVisibility(GONE);
        mProgress.setVisibility(VISIBLE);
        mText.setText("正在刷新...");
    }

    public void onFinish() {
        mProgress.setVisibility(GONE);
        mText.setText("刷新完成");
    }

    /**
     * 回到下拉前的样子
     */
    public void reset() {
        mArrow.setVisibility(VISIBLE);
        mArrow.setRotation(0);
        mProgress.setVisibility(GONE);
        mText.setText("下拉刷新");
    }
}
