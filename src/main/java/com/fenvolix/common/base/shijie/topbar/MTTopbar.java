/*
 * Lays out a horizontal bar of child views in three zones (left, right and middle), each
 * vertically centred in the bar. Built-in views are created lazily by the setters, tagged SYSTEM
 * through addSystemView, and placed before caller views added as CUSTOM through the add*View
 * methods. These are the left and right icons and sub-titles, a middle icon, a title and a bottom
 * divider line. onMeasure sizes SYSTEM views first, then fixed CUSTOM views, and gives any fill
 * view the width that remains. onLayout moves a left cursor rightward and a right cursor leftward,
 * and middle views are centred unless a cursor reaches into their span. Clicks on built-in views
 * go to a per-call listener, else to the bar-wide listener, else to a Context that implements
 * OnClickListener.
 */
package com.fenvolix.common.base.shijie.topbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.common.R;

public class MTTopbar extends ViewGroup implements TopBarProvider {
    /**
     * Centre of the bar, recomputed on every onLayout and read by the layoutChild* helpers for
     * vertical centring and middle placement.
     */
    private int mCenterX;
    private int mCenterY;
    private int mMianTextAppearanceResId;
    private int mSubTextAppearanceResId;
    /**
     * topbar height
     */
    private int mTopbarHeight;
    /**
     * Drawable edge length used to size the left and right icon views; with mDefaultIconPadding it
     * fixes their square size when they are first created.
     */
    private int mDefaultIconSize;
    private int mDefaultIconPadding;

    private final static String TAG = "MTTopbar";

    private Context mContext;
    private TextView mTvRightSubTitle;
    private ImageView mIvRightIcon;
    private TextView mTvLeftSubTitle;
    private ImageView mIvLeftIcon;
    private TextView mTvTitle;
    private ImageView mIvMiddleIcon;
    private View mVdivideLine;

    private OnClickListener mOnClickListener;
    private ImageProvider mImageProvider;
    private Class<? extends ImageProvider> mImageProviderClazz;


    /**
     * Indices into the two-element array that layoutChildMiddle fills with a middle view's left
     * and right edges.
     */
    private static final int MIDDLE_LEFT = 0;
    private static final int MIDDLE_RIGHT = 1;


    /**
     * Type values for getTopbarView, where only equality with ICON is tested; the click routing
     * also uses these values as view ids for built-in views given no listener of their own.
     */
    public static final int TITLE = 1;
    public static final int ICON = 2;
    public static final int LEFT_ICON = 2;
    public static final int RIGHT_ICON = 3;
    public static final int LEFT_SUB_TITLE = 4;
    public static final int RIGHT_SUB_TITLE = 5;

    public @interface Type {
    }


    /**
     * Horizontal inset applied at both the left and right ends of the bar, in pixels, read from
     * topbarPadding.
     */
    private int mPadding;

    /**
     * Static, so it is shared by every bar; it is consulted only when a bar creates its title view
     * for the first time, and a null result falls back to a default TextView.
     */
    public static TopBarTitleDelegate topBarTitleDelegate;

    public interface TopBarTitleDelegate {
        TextView createTitle(Context context);
    }

    public MTTopbar(Context context) {
        this(context, null);
    }

    public MTTopbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MTTopbar(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Attribute values are copied into locals before recycle, because the setters below run
        // after the TypedArray is released.
        TypedArray typedArr = context.obtainStyledAttributes(attrs, R.styleable.MTTopbar, defStyle, 0);
        CharSequence title = typedArr.getText(R.styleable.MTTopbar_topbar_text_title);
        CharSequence leftSubTitle = typedArr.getText(R.styleable.MTTopbar_topbar_text_left_sub_title);
        CharSequence rightSubTitle = typedArr.getText(R.styleable.MTTopbar_topbar_text_right_sub_title);
        int middleIconResId = typedArr.getResourceId(R.styleable.MTTopbar_topbar_icon_middle, 0);
        int leftIconResId = typedArr.getResourceId(R.styleable.MTTopbar_topbar_icon_left, 0);
        int rightIconResId = typedArr.getResourceId(R.styleable.MTTopbar_topbar_icon_right, 0);
        // Unset background defaults to opaque white, and a resolved value of 0 skips
        // setBackgroundColor further down.
        int background = typedArr.getColor(R.styleable.MTTopbar_topbarBackground, 0xffffffff);
        int backIcon = typedArr.getResourceId(R.styleable.MTTopbar_topbarDefaultBackIcon, R.drawable.ic_navibar_backarrow);
        // The divider is on by default, so a bar gets a bottom line unless topbar_add_divide_line
        // is false.
        boolean addDivideLine = typedArr.getBoolean(R.styleable.MTTopbar_topbar_add_divide_line, true);
        boolean setDefaultLeftBack = typedArr.getBoolean(R.styleable.MTTopbar_topbarWithBackIcon, false);
        mMianTextAppearanceResId = typedArr.getResourceId(R.styleable.MTTopbar_topbar_appearance_title, 0);
        mSubTextAppearanceResId = typedArr.getResourceId(R.styleable.MTTopbar_topbar_appearance_sub_title, 0);

        // Dimensions default to 0: a zero height leaves the parent-given height alone in
        // onAttachedToWindow, and zero icon size with zero padding makes 0x0 icon views.
        mTopbarHeight = (int) typedArr.getDimension(R.styleable.MTTopbar_topbarSize, 0);
        mDefaultIconSize = (int) typedArr.getDimension(R.styleable.MTTopbar_topbarIconSize, 0);
        mDefaultIconPadding = (int) typedArr.getDimension(R.styleable.MTTopbar_topbarIconPadding, 0);
        mPadding = (int) typedArr.getDimension(R.styleable.MTTopbar_topbarPadding, 0);


        typedArr.recycle();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (middleIconResId != 0) {
            setMiddleIcon(middleIconResId);
        }
        if (!TextUtils.isEmpty(leftSubTitle)) {
            setLeftSubTitle(leftSubTitle, null);
        }
        if (!TextUtils.isEmpty(rightSubTitle)) {
            setRightSubTitle(rightSubTitle, null);
        }
        // An explicit left icon takes precedence; the default back arrow is added only when no
        // left icon is given and topbarWithBackIcon is true.
        if (leftIconResId != 0) {
            setLeftIcon(leftIconResId, null);
        } else if (setDefaultLeftBack) {
            setLeftIcon(backIcon, new OnClickListener() {
                @Override
                public void onTopbarClick(View v) {
                    // Back handling works only when the bar sits directly in an Activity context;
                    // any other Context just logs an error.
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    } else {
                        Log.e(TAG, "onTopbarClick: only support the activity back! "
                                + "  the more: http://wiki.example/android_sdk/HBView/wikis/MTTopbar");
                    }
                }
            });
        }

        if (rightIconResId != 0) {
            setRightIcon(rightIconResId, null);
        }
        if (addDivideLine) {
            setDiviedLine(addDivideLine);
        }

        if (background != 0) {
            setBackgroundColor(background);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applied here because the parent's LayoutParams exist once the view is attached, and this
        // overrides whatever height the layout file gave.
        if (mTopbarHeight > 0) {
            getLayoutParams().height = mTopbarHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Copies our own params type, converts margin params keeping margins, and wraps anything
        // else; layoutGravity and layoutFill are not carried over and end up -1 and false.
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        }

        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }

        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childSize = getChildCount();
        // Starts with both horizontal insets, so the later remaining width already excludes them.
        int usedWidth = mPadding * 2;
        //measure system view
        for (int i = 0; i < childSize; i++) {
            View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // First pass measures built-in views; the divider is measured but not added to
            // usedWidth, because it sits under the row rather than beside the other views.
            if (lp.viewType == LayoutParams.SYSTEM && shouldMeasure(child)) {
                child.measure(
                        getChildMeasureSpec(widthMeasureSpec,
                                mPadding * 2, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, 0, lp.height));

                if (mVdivideLine == null || !mVdivideLine.equals(child)) {
                    usedWidth += (child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                }
            }
        }
        //measure custom view
        for (int i = 0; i < childSize; i++) {
            View child = getChildAt(i);
            shouldMeasure(child);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (!lp.layoutFill && lp.viewType == LayoutParams.CUSTOM && shouldMeasure(child)) {
                child.measure(
                        getChildMeasureSpec(widthMeasureSpec,
                                mPadding * 2, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
                usedWidth += (child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
        }

        // Width left for fill views, e.g. bar 1080, mPadding 24, system widths 300 and custom 100
        // gives usedWidth 448 and layoutWidth 632.
        int layoutWidth = getMeasuredWidth() - usedWidth;
        //measure custom fill view
        for (int i = 0; i < childSize; i++) {
            View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The remaining width is written into lp.width before measuring; when nothing remains
            // (layoutWidth <= 0) the fill view is not measured in this pass.
            if (lp.layoutFill && lp.viewType == LayoutParams.CUSTOM && shouldMeasure(child)) {
                if (layoutWidth > 0) {
                    lp.width = layoutWidth;
                    child.measure(
                            getChildMeasureSpec(widthMeasureSpec,
                                    mPadding * 2, lp.width),
                            getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
                }
            }
        }
    }

    private boolean shouldMeasure(final View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // A child is measured only when it is attached here, not GONE, and has a known gravity;
        // the divider, which has UNKNOWN gravity, is let through by identity.
        return child != null && child.getParent() == this
                && child.getVisibility() != View.GONE &&
                (Layout.valueOf(lp.layoutGravity) != Layout.UNKNOWN
                        || (child.equals(mVdivideLine)));
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int height = getHeight();
        mCenterX = width / 2;
        mCenterY = height / 2;

        int childSize = getChildCount();
        int paddingLeft = mPadding;
        // The right cursor starts mPadding in from the right edge, mirroring the left one.
        int paddingRight = width - paddingLeft;
        int[] layoutMiddle = new int[]{mCenterX, mCenterX};

        // Built-in views are placed first, so CUSTOM left and right views continue from where the
        // built-in cursors stop.
        paddingLeft = layoutLeftSystemView(paddingLeft);
        paddingRight = layoutRightSystemView(paddingRight);
        layoutMiddle = layoutMiddleSystemView(layoutMiddle, paddingLeft, paddingRight);


        // The divider does not use or move any cursor; it spans the full width regardless of
        // mPadding.
        layoutDivideLine(height, width);

        //layout left right custom view
        for (int i = 0; i < childSize; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            if (lp.viewType != LayoutParams.SYSTEM && shouldLayout(child)) {
                if (Layout.valueOf(lp.layoutGravity) == Layout.LEFT) {
                    paddingLeft = layoutChildLeft(child, paddingLeft);
                }
            }
        }

        for (int i = 0; i < childSize; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            if (lp.viewType != LayoutParams.SYSTEM && shouldLayout(child)) {
                if (Layout.valueOf(lp.layoutGravity) == Layout.RIGHT) {
                    paddingRight = layoutChildRight(child, paddingRight);
                }
            }
        }

        //layout middle view
        for (int i = 0; i < childSize; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            if (lp.viewType != LayoutParams.SYSTEM && shouldLayout(child)) {
                if (Layout.valueOf(lp.layoutGravity) == Layout.MIDDLE) {
                    layoutMiddle = layoutChildMiddle(child, layoutMiddle, paddingLeft, paddingRight);
                }
            }
        }
    }

    /**
     * The icon comes first at the left edge and the sub-title follows to its right; the returned
     * value is the new left cursor.
     */
    private int layoutLeftSystemView(int paddingLeft) {
        if (shouldLayout(mIvLeftIcon)) {
            paddingLeft = layoutChildLeft(mIvLeftIcon, paddingLeft);
        }
        if (shouldLayout(mTvLeftSubTitle)) {
            paddingLeft = layoutChildLeft(mTvLeftSubTitle, paddingLeft);
        }
        return paddingLeft;
    }


    /**
     * The icon takes the far right and the sub-title sits to its left; the returned value is the
     * new right cursor.
     */
    private int layoutRightSystemView(int paddingRight) {

        if (shouldLayout(mIvRightIcon)) {
            paddingRight = layoutChildRight(mIvRightIcon, paddingRight);
        }
        if (shouldLayout(mTvRightSubTitle)) {
            paddingRight = layoutChildRight(mTvRightSubTitle, paddingRight);
        }
        return paddingRight;
    }

    /**
     * The middle icon and the title are each placed against the same cursors, and each call
     * overwrites both entries of the array.
     */
    private int[] layoutMiddleSystemView(int[] layoutMiddle, int paddingLeft, int paddingRight) {
        if (shouldLayout(mIvMiddleIcon)) {
            layoutMiddle = layoutChildMiddle(mIvMiddleIcon, layoutMiddle, paddingLeft, paddingRight);
        }
        if (shouldLayout(mTvTitle)) {
            layoutMiddle = layoutChildMiddle(mTvTitle, layoutMiddle, paddingLeft, paddingRight);
        }
        return layoutMiddle;
    }

    private int layoutChildRight(View child, int paddingRight) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int height = child.getMeasuredHeight();
        int width = child.getMeasuredWidth();

        // A negative right margin is ignored for placement, but the returned cursor still
        // subtracts leftMargin.
        int right = paddingRight - Math.max(0, lp.rightMargin);
        int top = mCenterY - height / 2;
        int left = right - width;
        child.layout(left, top, right, mCenterY + height / 2);
        // Example: cursor 1056, margins 0, width 40 gives a child spanning 1016 to 1056 and a new
        // cursor of 1016.
        paddingRight = right - (width + lp.leftMargin);
        return paddingRight;
    }

    private int[] layoutChildMiddle(View child, int[] layoutMiddle, int paddingLeft, int paddingRight) {
        int y;
        int height = child.getMeasuredHeight();
        int width = child.getMeasuredWidth();
        y = mCenterY - height / 2;
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // Incoming array values are never read; the result depends only on the cursors, margins
        // and measured width.
        if (lp.layoutFill) {
            // A fill view stretches across the whole gap between the two cursors, inset by its
            // margins.
            layoutMiddle[MIDDLE_LEFT] = paddingLeft + lp.leftMargin;
            layoutMiddle[MIDDLE_RIGHT] = paddingRight - lp.rightMargin;
        } else {
            // The left cursor reaches past where the centred child would start, so the side with
            // the larger occupied width decides placement. The child is put after the left cursor
            // or against the right one.
            if (paddingLeft > mCenterX - width / 2 - lp.leftMargin) {
                // The left side's used width is compared with the right side's. Example: width
                // 1000, child 200, cursors 450 and 900 give 450 against 100, so the child spans
                // 450 to 650.
                if (paddingLeft + lp.leftMargin > getWidth() - paddingRight + lp.rightMargin) {
                    layoutMiddle[MIDDLE_LEFT] = paddingLeft + lp.leftMargin;
                    layoutMiddle[MIDDLE_RIGHT] = layoutMiddle[MIDDLE_LEFT] + width;
                } else {
                    layoutMiddle[MIDDLE_LEFT] = paddingRight - lp.rightMargin - width;
                    layoutMiddle[MIDDLE_RIGHT] = paddingRight - lp.rightMargin;
                }

            } else {
                // Only the right cursor intrudes, so the child is right-aligned to it; when
                // neither cursor intrudes it is centred on mCenterX.
                if (paddingRight < mCenterX + width / 2 + lp.rightMargin) {
                    layoutMiddle[MIDDLE_LEFT] = paddingRight - lp.rightMargin - width;
                    layoutMiddle[MIDDLE_RIGHT] = paddingRight - lp.rightMargin;
                } else {
                    layoutMiddle[MIDDLE_LEFT] = mCenterX - width / 2;
                    layoutMiddle[MIDDLE_RIGHT] = mCenterX + width / 2;
                }

            }

        }
        child.layout(layoutMiddle[MIDDLE_LEFT], y,
                layoutMiddle[MIDDLE_RIGHT], mCenterY + height / 2);
        return layoutMiddle;
    }

    private int layoutChildLeft(View child, int paddingLeft) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int height = child.getMeasuredHeight();
        int width = child.getMeasuredWidth();


        // Example: cursor 24, leftMargin 8, width 96 gives a span of 32 to 128, and the next
        // cursor is 128 plus rightMargin.
        int left = paddingLeft + Math.max(0, lp.leftMargin);
        int top = mCenterY - height / 2;
        child.layout(left, top, width + left, mCenterY + height / 2);
        paddingLeft = left + (width + lp.rightMargin);
        return paddingLeft;
    }

    /**
     * 分割线
     */
    private void layoutDivideLine(int height, int width) {
        if (shouldLayout(mVdivideLine)) {
            // Anchored to the bottom edge using its own measured height, across the full bar
            // width.
            mVdivideLine.layout(0, height - mVdivideLine.getMeasuredHeight(), width, height);
        }
    }

    /**
     * Existing params are reused or converted to this class's LayoutParams, then marked SYSTEM
     * with the given gravity before adding.
     */
    private void addSystemView(View v, Layout layout) {
        LayoutParams lp;
        final ViewGroup.LayoutParams vlp = v.getLayoutParams();
        if (vlp == null) {
            lp = generateDefaultLayoutParams();
        } else if (!checkLayoutParams(vlp)) {
            lp = generateLayoutParams(vlp);
        } else {
            lp = (LayoutParams) vlp;
        }
        lp.viewType = LayoutParams.SYSTEM;
        lp.layoutGravity = layout.value();
        addView(v, lp);
    }

    /**
     * 判断子View是否需要layout
     */
    private boolean shouldLayout(View child) {
        // Unlike shouldMeasure, this ignores gravity; null or detached views are skipped, which
        // lets the helpers pass never-created fields.
        return child != null && child.getParent() == this
                && child.getVisibility() != View.GONE;
    }


    private void setSystemViewClick(View view, final OnClickListener onClickListener, int id) {
        if (view == null)
            return;
        // A listener passed to the call wins; each call installs a fresh View.OnClickListener,
        // replacing the previous one.
        if (onClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onTopbarClick(v);
                }
            });
        } else {
            // Without a listener, the view gets the type constant as its id, so a shared handler
            // can tell the views apart. The handler is looked up at click time, so it can be set
            // after the views exist.
            view.setId(id);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onTopbarClick(v);
                    } else if (mContext instanceof OnClickListener) {
                        ((OnClickListener) mContext).onTopbarClick(v);
                    } else {
                        Log.e(TAG, "onClick: you need to  set a OnClickListener!   "
                                + "the more: http://wiki.example/android_sdk/HBView/wikis/MTTopbar");
                    }
                }
            });
        }

    }

    private MTTopbar addCustomView(View customView, Layout layout) {
        // Views that already have a parent are ignored silently, including ones already added to
        // this bar.
        if (customView.getParent() != null) {
            return this;
        }
        LayoutParams lp;
        final ViewGroup.LayoutParams vlp = customView.getLayoutParams();
        if (vlp == null) {
            lp = generateDefaultLayoutParams();
        } else if (!checkLayoutParams(vlp)) {
            lp = generateLayoutParams(vlp);
        } else {
            lp = (LayoutParams) vlp;
        }
        // Marks the child CUSTOM so onMeasure and onLayout handle it after the built-in views.
        lp.viewType = LayoutParams.CUSTOM;
        lp.layoutGravity = layout.value();
        addView(customView, lp);
        return this;
    }

    @Override
    public MTTopbar addRightView(View rightView) {
        return addCustomView(rightView, Layout.RIGHT);
    }

    @Override
    public MTTopbar addLeftView(View leftView) {
        return addCustomView(leftView, Layout.LEFT);
    }

    @Override
    public MTTopbar addMiddelView(View middleView) {
        return addCustomView(middleView, Layout.MIDDLE);
    }


    @Override
    public MTTopbar setTitle(CharSequence title) {
        // Empty or null text is ignored, so this cannot clear an existing title.
        if (TextUtils.isEmpty(title)) {
            return this;
        }
        // The title view is created and added only once; later calls only change its text.
        if (mTvTitle == null) {
            if (topBarTitleDelegate != null) {
                mTvTitle = topBarTitleDelegate.createTitle(mContext);
            }
            if (mTvTitle == null) {
                mTvTitle = new TextView(mContext);
                mTvTitle.setSingleLine();
                mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
                if (mMianTextAppearanceResId != 0) {
                    mTvTitle.setTextAppearance(mContext, mMianTextAppearanceResId);
                } else {
                    mTvTitle.setTextAppearance(mContext, R.style.DefaultToparText);
                }
            }
            addSystemView(mTvTitle, Layout.MIDDLE);
        }
        mTvTitle.setText(title);
        return this;
    }


    @Override
    public MTTopbar setRightSubTitle(CharSequence title, final OnClickListener onClickListener) {
        // Empty text is ignored; the first non-empty call creates the view, and every call resets
        // its click routing.
        if (TextUtils.isEmpty(title)) {
            return this;
        }
        if (mTvRightSubTitle == null) {
            mTvRightSubTitle = new TextView(mContext);
            mTvRightSubTitle.setSingleLine();
            mTvRightSubTitle.setEllipsize(TextUtils.TruncateAt.END);
            if (mSubTextAppearanceResId != 0) {
                mTvRightSubTitle.setTextAppearance(mContext, mSubTextAppearanceResId);
            } else {
                mTvRightSubTitle.setTextAppearance(mContext, R.style.DefaultToparText);
            }
            addSystemView(mTvRightSubTitle, Layout.RIGHT);
        }
        mTvRightSubTitle.setText(title);
        setSystemViewClick(mTvRightSubTitle, onClickListener, RIGHT_SUB_TITLE);
        return this;
    }

    @Override
    public MTTopbar setLeftSubTitle(CharSequence title, final OnClickListener onClickListener) {
        if (TextUtils.isEmpty(title)) {
            return this;
        }
        if (mTvLeftSubTitle == null) {
            mTvLeftSubTitle = new TextView(mContext);
            mTvLeftSubTitle.setSingleLine();
            mTvLeftSubTitle.setEllipsize(TextUtils.TruncateAt.END);
            if (mSubTextAppearanceResId != 0) {
                mTvLeftSubTitle.setTextAppearance(mContext, mSubTextAppearanceResId);
            } else {
                mTvLeftSubTitle.setTextAppearance(mContext, R.style.DefaultToparText);
            }
            addSystemView(mTvLeftSubTitle, Layout.LEFT);
        }
        mTvLeftSubTitle.setText(title);
        setSystemViewClick(mTvLeftSubTitle, onClickListener, LEFT_SUB_TITLE);
        return this;
    }


    @Override
    public MTTopbar setMiddleIcon(int iconRes) {
        return setMiddleIcon(iconRes, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


    @Override
    public MTTopbar setMiddleIcon(int iconRes, int width, int height) {
        if (iconRes == 0) {
            return this;
        }
        // Created on first use with FIT_XY scaling and added as a SYSTEM middle view.
        if (mIvMiddleIcon == null) {
            mIvMiddleIcon = new ImageView(mContext);
            mIvMiddleIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            addSystemView(mIvMiddleIcon, Layout.MIDDLE);
        }
        // Size is changed only when either dimension differs from WRAP_CONTENT, so a later call
        // with both WRAP_CONTENT keeps an earlier explicit size.
        if (width != LayoutParams.WRAP_CONTENT || height != LayoutParams.WRAP_CONTENT) {
            LayoutParams lp = (LayoutParams) mIvMiddleIcon.getLayoutParams();
            lp.width = width;
            lp.height = height;
        }
        mIvMiddleIcon.setImageDrawable(mContext.getResources().getDrawable(iconRes));
        return this;
    }

    /**
     * Loading is handed to the registered ImageProvider; the view is created even when no provider
     * is available, and url must be non-null because toString is called on it.
     */
    @Override
    public MTTopbar setMiddleIcon(CharSequence url, int type) {
        if (mIvMiddleIcon == null) {
            mIvMiddleIcon = new ImageView(mContext);
            mIvMiddleIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            addSystemView(mIvMiddleIcon, Layout.MIDDLE);
        }
        ImageProvider imageProvider = getImageProvider();
        if (imageProvider == null) {
            Log.e(TAG, "setMiddleIcon: you must register the imageProvider first!"
                    + "   the more: http://wiki.example/android_sdk/HBView/wikis/MTTopbar");
        } else {
            imageProvider.loadMiddleIcon(mContext, url.toString(), type, mIvMiddleIcon);
        }
        return this;
    }


    @Override
    public MTTopbar setRightIcon(int iconRes, final OnClickListener onClickListener) {
        if (iconRes == 0) {
            return this;
        }
        if (mIvRightIcon == null) {
            mIvRightIcon = new ImageView(mContext);
            mIvRightIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Square view sized icon plus padding on both sides. Example: icon 24 and padding 8
            // give 40x40, and the 16/8/0/8 padding leaves a 24x24 area for the drawable.
            int iconViewSize = mDefaultIconSize + mDefaultIconPadding * 2;
            LayoutParams lp = new LayoutParams(iconViewSize, iconViewSize);
            mIvRightIcon.setLayoutParams(lp);
            // The doubled padding sits on the inner (left) side, pushing the drawable toward the
            // bar's right edge; the left icon mirrors this.
            mIvRightIcon.setPadding(mDefaultIconPadding * 2, mDefaultIconPadding, 0, mDefaultIconPadding);
            addSystemView(mIvRightIcon, Layout.RIGHT);
        }
        mIvRightIcon.setImageDrawable(mContext.getResources().getDrawable(iconRes));
        setSystemViewClick(mIvRightIcon, onClickListener, RIGHT_ICON);
        return this;
    }

    @Override
    public MTTopbar setLeftIcon(int iconRes, final OnClickListener onClickListener) {
        if (iconRes == 0) {
            return this;
        }
        if (mIvLeftIcon == null) {
            mIvLeftIcon = new ImageView(mContext);
            mIvLeftIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            int iconViewSize = mDefaultIconSize + mDefaultIconPadding * 2;
            LayoutParams lp = new LayoutParams(iconViewSize, iconViewSize);
            mIvLeftIcon.setLayoutParams(lp);
            mIvLeftIcon.setPadding(0, mDefaultIconPadding, mDefaultIconPadding * 2, mDefaultIconPadding);
            addSystemView(mIvLeftIcon, Layout.LEFT);
        }
        mIvLeftIcon.setImageDrawable(mContext.getResources().getDrawable(iconRes));
        setSystemViewClick(mIvLeftIcon, onClickListener, LEFT_ICON);
        return this;
    }

    @Override
    public MTTopbar setDiviedLine(boolean visible) {
        // Once the divider exists, only its visibility is toggled; GONE also excludes it from
        // measuring and layout.
        if (mVdivideLine != null) {
            if (visible) {
                mVdivideLine.setVisibility(View.VISIBLE);
            } else {
                mVdivideLine.setVisibility(GONE);
            }
            return this;
        }
        // The line is inflated only when needed and added with UNKNOWN gravity, which
        // shouldMeasure exempts by identity.
        if (visible) {
            mVdivideLine = LayoutInflater.from(mContext).inflate(R.layout.topbar_divide_line, this, false);
            addSystemView(mVdivideLine, Layout.UNKNOWN);
        }
        return this;
    }

    @Override
    public <T extends View> T getTopbarView(Layout layout, @Type int type) {
        View v = null;
        // Any zone other than LEFT, MIDDLE or RIGHT returns null; the unchecked cast fails at the
        // caller if T does not match the stored view.
        switch (Layout.valueOf(layout.value())) {
            case LEFT: {
                v = type == ICON ? mIvLeftIcon : mTvLeftSubTitle;
                break;
            }
            case MIDDLE: {
                v = type == ICON ? mIvMiddleIcon : mTvTitle;
                break;
            }
            case RIGHT: {
                v = type == ICON ? mIvRightIcon : mTvRightSubTitle;
                break;
            }
        }
        return (T) v;
    }

    @Override
    public void setStyle(int styleId) {

    }


    /**
     * topbar中view的点击事件
     */
    public interface OnClickListener {
        void onTopbarClick(View v);
    }

    /**
     * Overload taking this class's listener type; it is read at click time by built-in views that
     * were given no per-call listener.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }


    /**
     * Carries the zone (layoutGravity, -1 when unset), whether the child fills the middle gap, and
     * whether it is a built-in SYSTEM view or a CUSTOM one.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public static final int SYSTEM = 0;
        public static final int CUSTOM = 1;
        public boolean layoutFill = false;
        public int layoutGravity = -1;
        public int viewType = CUSTOM;

        /**
         * Only viewType is copied from the source; layoutGravity and layoutFill take their
         * defaults.
         */
        public LayoutParams(LayoutParams source) {
            super(source);
            this.viewType = source.viewType;
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }


        /**
         * Used for children inflated inside the bar, so XML children get gravity and fill from
         * layout_gravity and layout_fill, and keep viewType CUSTOM.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.MTTopbar);
            this.layoutGravity = a.getInt(R.styleable.MTTopbar_layout_gravity, -1);
            this.layoutFill = a.getBoolean(R.styleable.MTTopbar_layout_fill, false);
            a.recycle();
        }


        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }


    @Override
    public void registerImageProvider(Class<? extends ImageProvider> clazz) {
        mImageProviderClazz = clazz;
    }

    private ImageProvider getImageProvider() {
        // Reflection needs an accessible no-arg constructor. A failure is printed, leaves the
        // provider null and is retried on the next call; once created, the instance is kept even
        // if another class is registered.
        if (mImageProvider == null && mImageProviderClazz != null) {
            try {
                mImageProvider = mImageProviderClazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mImageProvider;
    }
}
