/*
 * Builds a material bottom sheet with a header row and a content area that the caller fills
 * through setView. The title and the two hidden side buttons are set up by chained setters that
 * each return this. The constructor inflates the layout once and caches its four views, so every
 * setter works on those same views. Callers wire button clicks through getLeftTv and getRightTv.
 */
package com.fenvolix.calendar.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvolix.calendar.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 底部弹窗：顶部一行（左 "取消"、中间标题、右 "确定"），下面放内容 View。
 * 左右两个按钮默认隐藏，用 showCancelTv / showRightTv 显示，点击事件由调用方设置。
 */
public class BaseBottomSheetDialog extends BottomSheetDialog {

    private final TextView mTvTitle;
    private final TextView mTvLeft;
    private final TextView mTvRight;
    private final FrameLayout mFlContainer;

    public BaseBottomSheetDialog(Context context) {
        super(context);
        // Set first so the lookups below find the header and container views in this layout.
        setContentView(R.layout.base_bottom_sheet_dialog);
        mTvTitle = findViewById(R.id.tv_bottom_sheet_title);
        mTvLeft = findViewById(R.id.tv_bottom_sheet_left);
        mTvRight = findViewById(R.id.tv_bottom_sheet_right);
        mFlContainer = findViewById(R.id.fl_bottom_sheet_container);
    }

    public BaseBottomSheetDialog setTitleText(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public BaseBottomSheetDialog setView(View view) {
        // Clearing first means a second setView replaces the earlier content instead of stacking
        // on it; the new view spans the full width and keeps its own height.
        mFlContainer.removeAllViews();
        mFlContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 整个弹窗展开显示且不能拖动（内容里的滚轮拖动时弹窗不跟着动）
     */
    public BaseBottomSheetDialog setFixed() {
        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        behavior.setSkipCollapsed(true);
        // Skipping the collapsed state and expanding at once shows the whole sheet, and with
        // dragging off, swipes inside the content stay with the content.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setDraggable(false);
        return this;
    }

    public BaseBottomSheetDialog showRightTv() {
        mTvRight.setVisibility(View.VISIBLE);
        return this;
    }

    public BaseBottomSheetDialog showCancelTv() {
        mTvLeft.setVisibility(View.VISIBLE);
        return this;
    }

    public TextView getRightTv() {
        return mTvRight;
    }

    public TextView getLeftTv() {
        return mTvLeft;
    }
}
