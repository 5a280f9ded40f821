/** Stand-in for the SmartRefreshLayout 1.x WaterDropHeader: a pull-down header drawing a drop that stretches, then a spinning arc while refreshing (replacement written from this app's callers). */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class WaterDropHeader extends View implements RefreshHeader {

    private static final int COLOR_DROP = 0xFF8FA3BF;

    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mArcRect = new RectF();
    private float mPercent;
    private boolean mRefreshing;
    private float mRotation;

    public WaterDropHeader(Context context) {
        this(context, null);
    }

    public WaterDropHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        mPercent = percent;
        invalidate();
    }

    @Override
    public void onRefreshing() {
        mRefreshing = true;
        invalidate();
    }

    @Override
    public void onFinish() {
        mRefreshing = false;
        mPercent = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (60 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float height = getHeight();
        mPaint.setColor(COLOR_DROP);
        if (mRefreshing) {
            // 刷新中：转圈的弧线
            float r = 10 * mDensity;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2.5f * mDensity);
            mArcRect.set(cx - r, height / 2 - r, cx + r, height / 2 + r);
            canvas.drawArc(mArcRect, mRotation, 270, false, mPaint);
            mRotation = (mRotation + 8) % 360;
            postInvalidateOnAnimation();
            return;
        }
        // 下拉中：只露出下面一截，水滴顶在露出部分的上沿，拉得越多尾巴越长越细
        float stretch = Math.min(1f, Math.max(0f, mPercent - 0.5f));
        float visibleTop = Math.max(0f, height * (1 - mPercent));
        float r1 = 14 * mDensity * (1 - 0.3f * stretch);
        float r2 = r1 * (1 - 0.6f * stretch);
        float y1 = visibleTop + r1 + 4 * mDensity;
        float y2 = y1 + stretch * Math.max(0f, height - y1 - r2 - 4 * mDensity);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, y1, r1, mPaint);
        if (y2 > y1) {
            canvas.drawCircle(cx, y2, r2, mPaint);
            float midY = (y1 + y2) / 2;
            mPath.reset();
            mPath.moveTo(cx - r1, y1);
            mPath.quadTo(cx - r2, midY, cx - r2, y2);
            mPath.lineTo(cx + r2, y2);
            mPath.quadTo(cx + r2, midY, cx + r1, y1);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
