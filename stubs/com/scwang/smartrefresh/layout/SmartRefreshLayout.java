/** Stand-in for the SmartRefreshLayout 1.x SmartRefreshLayout: a container that refreshes when its content is pulled down from the top (replacement written from this app's callers). */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 布局里写在它里面的子View是内容。内容已在顶部（不能再往上滚）时往下拉，内容和头部跟着下移（阻尼一半），
 * 拉过头部高度松手就开始刷新并回调 onRefresh，头部停在那里直到 finishRefresh()；不够高松手就弹回。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    private final float mDensity;
    private RefreshHeader mHeader;
    private OnRefreshListener mOnRefreshListener;
    private boolean mDisableContentWhenRefresh;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private float mDragStartY;
    //内容下移的距离
    private float mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        if (header != null) {
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        applyOffset(mOffset);
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            if (mHeader != null) {
                mHeader.onFinish();
            }
            animateTo(0);
        }
        return this;
    }

    /**
     * 内容：第一个不是头部的子View
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null || child != mHeader.getView()) {
                return child;
            }
        }
        return null;
    }

    /**
     * 头部高度；还没量出来时按 60dp
     */
    private float headerHeight() {
        int height = mHeader != null ? mHeader.getView().getHeight() : 0;
        return height > 0 ? height : 60 * mDensity;
    }

    /**
     * Only a pull down with the content at its top is handled here; the library can also load more
     * when the content is pulled up at its bottom.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mRefreshing && mDisableContentWhenRefresh) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !mRefreshing) {
                    View content = getContent();
                    if (ev.getY() - mDownY > mTouchSlop && content != null && !content.canScrollVertically(-1)) {
                        startDrag(ev);
                    }
                }
                if (mDragging) {
                    float offset = Math.max(0, (ev.getY() - mDragStartY) * DRAG_RATE);
                    applyOffset(Math.min(offset, headerHeight() * 2.5f));
                    if (mHeader != null) {
                        mHeader.onPulling(mOffset / headerHeight());
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= headerHeight()) {
                        startRefreshing();
                    } else {
                        animateTo(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 开始拖动：子View收到 CANCEL，之后的事件都由这里处理
     */
    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mDragStartY = ev.getY() - mOffset / DRAG_RATE;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void startRefreshing() {
        mRefreshing = true;
        animateTo(headerHeight());
        if (mHeader != null) {
            mHeader.onRefreshing();
        }
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * 内容下移 offset，头部紧贴在内容上面
     */
    private void applyOffset(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        // With no header set, this stub shows nothing above the content, unlike the library, which
        // puts in a default header.
        if (mHeader != null) {
            View headerView = mHeader.getView();
            headerView.setTranslationY(offset - headerHeight());
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }
}
