/** Stand-in for TwinklingRefreshLayout: a container that refreshes on a pull down at the top of its content and loads more on a pull up at its end (replacement written from this app's callers). */
package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

/**
 * 布局里写在它里面的子View（列表）是内容。内容已在顶部时往下拉，拉过头部高度松手回调 onRefresh，
 * 头部停住直到 finishRefreshing()；内容已到底时往上拉，拉过底部高度松手回调 onLoadMore，
 * 底部停住直到 finishLoadmore()。不够远松手就弹回。拖动有一半的阻尼。
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    private final float mHeaderHeight;
    private final float mBottomHeight;
    private SinaRefreshView mHeaderView;
    private LoadingView mBottomView;
    private RefreshListenerAdapter mRefreshListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mDragging;
    //true 往下拉（刷新），false 往上拉（加载更多）
    private boolean mDragDown;
    private float mDownY;
    private float mDragStartY;
    //内容移动的距离，下拉为正，上拉为负
    private float mOffset;
    private ValueAnimator mAnimator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = 60 * density;
        mBottomHeight = 50 * density;
    }

    public void setHeaderView(SinaRefreshView headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mHeaderHeight, Gravity.TOP));
        applyOffset(mOffset);
    }

    public void setBottomView(LoadingView bottomView) {
        if (mBottomView != null) {
            removeView(mBottomView);
        }
        mBottomView = bottomView;
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mBottomHeight, Gravity.BOTTOM));
        applyOffset(mOffset);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        mRefreshListener = refreshListener;
    }

    /**
     * 结束刷新：头部收回，收回后回调 onFinishRefresh
     */
    public void finishRefreshing() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.onFinish();
        }
        animateTo(0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mHeaderView != null) {
                    mHeaderView.reset();
                }
                if (mRefreshListener != null) {
                    mRefreshListener.onFinishRefresh();
                }
            }
        });
    }

    /**
     * 结束加载更多：底部收回
     */
    public void finishLoadmore() {
        if (!mLoadingMore) {
            return;
        }
        mLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.onFinish();
        }
        // Unlike finishRefreshing, this stub calls no listener method once the footer is back. The
        // library's RefreshListenerAdapter also has onFinishLoadMore, which it calls when loading
        // more ends.
        animateTo(0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mBottomView != null) {
                    mBottomView.reset();
                }
            }
        });
    }

    /**
     * 内容：第一个不是头部、底部的子View
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mBottomView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !mRefreshing && !mLoadingMore) {
                    View content = getContent();
                    float dy = ev.getY() - mDownY;
                    if (content != null && dy > mTouchSlop && !content.canScrollVertically(-1)) {
                        startDrag(ev, true);
                    } else if (content != null && dy < -mTouchSlop && !content.canScrollVertically(1)) {
                        startDrag(ev, false);
                    }
                }
                if (mDragging) {
                    float offset = (ev.getY() - mDragStartY) * DRAG_RATE;
                    if (mDragDown) {
                        applyOffset(Math.min(Math.max(0, offset), mHeaderHeight * 2.5f));
                        if (mHeaderView != null) {
                            // Only the header view hears about the pull here, and the listener
                            // gets no pulling callbacks. The library's RefreshListenerAdapter also
                            // offers onPullingDown and onPullingUp for this.
                            mHeaderView.onPullingDown(mOffset / mHeaderHeight);
                        }
                    } else {
                        applyOffset(Math.max(Math.min(0, offset), -mBottomHeight * 2.5f));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 开始拖动：子View收到 CANCEL，之后的事件都由这里处理
     */
    private void startDrag(MotionEvent ev, boolean down) {
        mDragging = true;
        mDragDown = down;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mDragStartY = ev.getY() - mOffset / DRAG_RATE;
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * 松手：够远就开始刷新/加载更多，否则弹回
     */
    private void release() {
        if (mDragDown && mOffset >= mHeaderHeight) {
            mRefreshing = true;
            animateTo(mHeaderHeight, null);
            if (mHeaderView != null) {
                mHeaderView.startAnim();
            }
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (!mDragDown && -mOffset >= mBottomHeight) {
            mLoadingMore = true;
            animateTo(-mBottomHeight, null);
            if (mBottomView != null) {
                mBottomView.startAnim();
            }
            if (mRefreshListener != null) {
                mRefreshListener.onLoadMore(this);
            }
        } else {
            animateTo(0, null);
        }
    }

    private void animateTo(float target, Animator.AnimatorListener endListener) {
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
        if (endListener != null) {
            mAnimator.addListener(endListener);
        }
        mAnimator.start();
    }

    /**
     * 内容移动 offset，头部贴在内容上面，底部贴在内容下面
     */
    private void applyOffset(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(offset - mHeaderHeight);
            mHeaderView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (mBottomView != null) {
            mBottomView.setTranslationY(mBottomHeight + offset);
            mBottomView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }
}
