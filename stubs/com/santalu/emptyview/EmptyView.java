/** Stand-in for the EmptyView library's EmptyView: a container that shows either its content or an error view (replacement written from this app's callers). */
package com.santalu.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 布局里写在它里面的子View是内容；出错页由它自己加，整块可点（点击重试由调用方通过 error() 设置）。
 */
public class EmptyView extends FrameLayout {

    private final TextView mErrorView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mErrorView = new TextView(context);
        mErrorView.setText("加载失败，点击重试");
        mErrorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mErrorView.setTextColor(0xFF999999);
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setClickable(true);
        mErrorView.setVisibility(GONE);
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 出错页，调用方给它设点击事件
     */
    public View error() {
        return mErrorView;
    }

    /**
     * 显示内容，藏起出错页
     */
    public void showContent() {
        setState(false);
    }

    /**
     * 显示出错页，藏起内容
     */
    public void showError() {
        setState(true);
    }

    private void setState(boolean error) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mErrorView) {
                child.setVisibility(error ? VISIBLE : GONE);
            } else {
                child.setVisibility(error ? GONE : VISIBLE);
            }
        }
    }
}
