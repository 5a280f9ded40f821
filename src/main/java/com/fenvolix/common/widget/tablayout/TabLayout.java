/*
 * A HorizontalScrollView subclass with no added behaviour; its three constructors forward to the
 * parent, so layouts can inflate it and scroll its single child sideways.
 */
package com.fenvolix.common.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可横向滚动的 tab 栏（activity_my_view_pager_layout 中 ViewPager 上方）.
 */
public class TabLayout extends HorizontalScrollView {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
