/*
 * A ScrollView whose height is capped by a maxHeight read from XML attributes, with a 200 pixel
 * fallback. init sets the cap once at construction, and onMeasure applies it on every measure
 * pass.
 */
package com.fenvolix.calendar.shijie.common.base.update;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.fenvolix.calendar.R;

public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    /**
     * Used as pixels, both when no attributes are given and when the attribute is missing.
     */
    private final int defaultHeight = 200;

    public MaxHeightScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor init is skipped, so maxHeight keeps its field default of 0.
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context, attrs);
        }

    }

    private void init(Context context, AttributeSet attrs) {
        maxHeight = defaultHeight;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            maxHeight = ta.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight,
                defaultHeight);
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced, not combined with this one, so content may be
        // shorter than maxHeight but never taller, whatever the parent offers.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
            MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
