/*
 * Draws one scrollable column of text items from an Adapter and lets the user drag, fling or tap
 * to move it, snapping to whole items. Scroll state is scrollOffset, where item n is centered at n
 * × itemHeight. Touch handling changes it directly while dragging, and OverScroller drives it
 * through computeScroll during flings and snaps. When motion settles, onScrollFinished rounds the
 * offset to selectedPosition and notifies listeners only if the position changed. setAdapter and
 * setSelectedItemPosition jump straight to a clamped position without calling any listener.
 */
package com.fenvolix.calendar.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.List;

/**
 * 滚轮选择器：一列文字，手指拖动/甩动滚动，停下时吸附到最近的一项，中间那项为选中项。
 * 只画可见的几行（默认 5 行），不做 3D 弯曲效果。
 */
public class PickerView extends View {

    /**
     * 选择器里的一项
     */
    public interface PickerItem {
        String getText();

        String getValue();
    }

    /**
     * 提供选择器的数据
     */
    public abstract static class Adapter<T extends PickerItem> {
        public abstract int getItemCount();

        public abstract T getItem(int index);
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item);
    }

    /**
     * 滚动停下后选中项变化时回调（DateTimePickerView / DivisionPickerView 用来联动各列）
     */
    interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(PickerView pickerView, int previousPosition, int selectedItemPosition);
    }

    private static final int VISIBLE_ITEM_COUNT = 5;

    private Adapter<? extends PickerItem> adapter;
    /**
     * Set by setItems; it receives the selected item after each settled change.
     */
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Package-private hook used by the composite pickers; it receives the old and new positions.
     */
    private OnSelectedItemChangedListener onSelectedItemChangedListener;

    /**
     * Pixel height of one row; scrolling, drawing and measuring all count in whole multiples of
     * it.
     */
    private int itemHeight;
    /**
     * 第 0 项居中时为 0，第 n 项居中时为 n * itemHeight
     */
    private float scrollOffset;
    /**
     * Updated only when a scroll settles or a position is set directly; while moving,
     * getSelectedItemPosition derives the position from scrollOffset instead.
     */
    private int selectedPosition;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final int selectedTextColor = Color.parseColor("#333333");
    private final int textColor = Color.parseColor("#999999");

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * downY is the press point used for the touch-slop check, and lastY gives the delta of each
     * move.
     */
    private float downY;
    private float lastY;
    private boolean dragging;

    public PickerView(Context context) {
        super(context);
        itemHeight = dp(40);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        // The divider is at least 1 px wide and about half a dp on denser screens.
        linePaint.setStrokeWidth(Math.max(1, dp(1) / 2f));
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setItemHeight(int itemHeight) {
        if (itemHeight > 0 && this.itemHeight != itemHeight) {
            this.itemHeight = itemHeight;
            // Recomputing the offset keeps the same item centered at the new row height.
            scrollOffset = selectedPosition * itemHeight;
            requestLayout();
            invalidate();
        }
    }

    public <T extends PickerItem> void setAdapter(Adapter<T> adapter) {
        this.adapter = adapter;
        // Stops any running scroll, then clamps the old position into the new item count, so
        // position 10 with 4 items becomes 3. No listener fires.
        scroller.forceFinished(true);
        int position = clampPosition(selectedPosition);
        selectedPosition = position;
        scrollOffset = position * itemHeight;
        invalidate();
    }

    public <T extends PickerItem> void setItems(final List<T> items, OnItemSelectedListener<T> listener) {
        setAdapter(new Adapter<T>() {
            @Override
            public int getItemCount() {
                // Reads the list through the adapter on each call, so later changes to the list
                // show on the next draw.
                return items.size();
            }

            @Override
            public T getItem(int index) {
                return items.get(index);
            }
        });
        onItemSelectedListener = listener;
    }

    void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
        onSelectedItemChangedListener = listener;
    }

    /**
     * 当前居中的一项（滚动中取最近的一项）
     */
    public int getSelectedItemPosition() {
        if (!scroller.isFinished() || dragging) {
            // Mid-scroll, the nearest item is reported: offset 130 with itemHeight 40 rounds 3.25
            // down to 3.
            return clampPosition(Math.round(scrollOffset / itemHeight));
        }
        return selectedPosition;
    }

    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        // Jumps without animation and without calling listeners.
        selectedPosition = clampPosition(position);
        scrollOffset = selectedPosition * itemHeight;
        invalidate();
    }

    private int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int clampPosition(int position) {
        int count = getItemCount();
        // An empty adapter pins every position to 0.
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(count - 1, position));
    }

    private float maxOffset() {
        // With n items the offset runs from 0 to (n - 1) × itemHeight; an empty adapter allows
        // only 0.
        return Math.max(0, getItemCount() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width falls back to 80 dp only when the parent sets no limit. Height is five rows unless
        // the parent gives an EXACTLY size.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? dp(80) : MeasureSpec.getSize(widthMeasureSpec);
        int height = itemHeight * VISIBLE_ITEM_COUNT;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemCount();
        float centerY = getHeight() / 2f;
        float halfItem = itemHeight / 2f;
        // The divider lines frame the center row even when there are no items.
        canvas.drawLine(0, centerY - halfItem, getWidth(), centerY - halfItem, linePaint);
        canvas.drawLine(0, centerY + halfItem, getWidth(), centerY + halfItem, linePaint);
        if (count == 0) {
            return;
        }
        int center = Math.round(scrollOffset / itemHeight);
        // half is 3, so up to seven rows around the center are drawn, one more on each side than
        // fit, so partly visible rows appear during a scroll.
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        for (int i = center - half; i <= center + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            // For example, scrollOffset 80 with itemHeight 40 puts item 2 exactly on centerY and
            // item 3 one row below it.
            float itemCenterY = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(itemCenterY - centerY) / itemHeight;
            String text = adapter.getItem(i).getText();
            if (text == null) {
                text = "";
            }
            // Rows within half a row of the center use the full size and the selected color; the
            // others use 85% size and the grey color.
            float size = distance < 0.5f ? textSize : textSize * 0.85f;
            textPaint.setTextSize(size);
            float textWidth = textPaint.measureText(text);
            // Text wider than the view is scaled down to fit: 300 px of text in a 200 px view gets
            // two thirds of its size.
            if (textWidth > getWidth() && textWidth > 0) {
                textPaint.setTextSize(size * getWidth() / textWidth);
            }
            textPaint.setColor(distance < 0.5f ? selectedTextColor : textColor);
            // Alpha falls by a quarter per row away from the center and bottoms out at 30%: 255 at
            // the center, 191 one row away, 127 two rows away, 76 from about 2.8 rows on.
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1 - distance * 0.25f)));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Shifting by half of ascent plus descent centers the glyphs vertically on
            // itemCenterY.
            float baseline = itemCenterY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemCount() == 0) {
            // Returning false when there are no items lets the touch reach other views.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event of the gesture is fed to the tracker, so velocity at ACTION_UP covers the
        // whole drag.
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 选择器放在底部弹窗里，拖动时不让父布局拦截
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                downY = event.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Movement counts as a drag only past touchSlop, so small jitter during a tap does
                // not scroll.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger down lowers the offset and brings earlier items to the
                    // center. The clamp to the item range stops drags at both ends.
                    scrollOffset = Math.max(0, Math.min(maxOffset(), scrollOffset - (y - lastY)));
                    invalidate();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity in pixels per second, capped at the system maximum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    dragging = false;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // Velocity is negated because a downward fling lowers the offset. The
                        // fling stops within 0 to maxOffset, and computeScroll snaps it
                        // afterwards.
                        scroller.fling(0, (int) scrollOffset, 0, -velocity, 0, 0, 0, (int) maxOffset());
                        invalidate();
                    } else {
                        smoothScrollTo(Math.round(scrollOffset / itemHeight));
                    }
                } else {
                    // 点击上下的某一项，滚到那一项
                    int offsetItems = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    smoothScrollTo(Math.round(scrollOffset / itemHeight) + offsetItems);
                    performClick();
                }
                // The tracker is released on every UP and CANCEL, and the next event obtains a new
                // one.
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                smoothScrollTo(Math.round(scrollOffset / itemHeight));
                releaseVelocityTracker();
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void smoothScrollTo(int position) {
        // The target is clamped, so taps beyond either end stop at the first or last item.
        int target = clampPosition(position) * itemHeight;
        int start = (int) scrollOffset;
        if (start == target) {
            // Already aligned: the method finishes here, since no scroller animation would run to
            // reach the finish path in computeScroll.
            scrollOffset = target;
            onScrollFinished();
            invalidate();
            return;
        }
        // The snap animates over 200 ms, and computeScroll copies its position into scrollOffset
        // on each frame.
        scroller.startScroll(0, start, 0, target - start, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        // computeScroll runs during drawing; each frame copies the scroller position into
        // scrollOffset and requests another frame until the scroller stops.
        boolean running = scroller.computeScrollOffset();
        scrollOffset = scroller.getCurrY();
        if (running && !scroller.isFinished()) {
            postInvalidateOnAnimation();
            return;
        }
        // 甩动结束：吸附到最近的一项
        int nearest = clampPosition(Math.round(scrollOffset / itemHeight));
        // A fling rarely ends on a row boundary, so a second, short snap scroll starts; when it
        // ends, this branch is reached again with an aligned offset and finishes.
        if (scrollOffset != nearest * itemHeight) {
            smoothScrollTo(nearest);
        } else {
            onScrollFinished();
            invalidate();
        }
    }

    @SuppressWarnings("unchecked")
    private void onScrollFinished() {
        int previous = selectedPosition;
        // selectedPosition changes only here, in setAdapter and in setSelectedItemPosition.
        selectedPosition = clampPosition(Math.round(scrollOffset / itemHeight));
        if (previous == selectedPosition) {
            return;
        }
        if (onItemSelectedListener != null) {
            // Both listeners run, the item listener first, and only when the position differs from
            // before.
            onItemSelectedListener.onItemSelected(adapter.getItem(selectedPosition));
        }
        if (onSelectedItemChangedListener != null) {
            onSelectedItemChangedListener.onSelectedItemChanged(this, previous, selectedPosition);
        }
    }
}
