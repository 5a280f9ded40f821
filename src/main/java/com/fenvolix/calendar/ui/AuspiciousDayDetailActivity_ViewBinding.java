/*
 * Connects AuspiciousDayDetailActivity's view fields to views found by ID in a source view, and
 * sends clicks on the checkbox and both date labels to onViewClicked. The one-argument constructor
 * uses the activity's window decor view as the source. unbind clears the fields and listeners and
 * may run only once.
 */
package com.fenvolix.calendar.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.calendar.R;

public class AuspiciousDayDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private AuspiciousDayDetailActivity target;

    /**
     * These three fields keep the clickable views so that unbind can remove their listeners after
     * the activity's fields are cleared.
     */
    private View view2131296371;
    private View view2131297099;
    private View view2131297054;

    public AuspiciousDayDetailActivity_ViewBinding(AuspiciousDayDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call fails if its ID is missing from the source, so the layout must
     * contain all five views.
     */
    public AuspiciousDayDetailActivity_ViewBinding(final AuspiciousDayDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.checkbox, "field 'mCheckbox' and method 'onViewClicked'");
        target.mCheckbox = Utils.castView(view, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
        view2131296371 = view;
        // The click is wrapped in Butterknife's DebouncingOnClickListener, and doClick passes the
        // clicked view on, letting onViewClicked tell the three views apart by ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mTvStartDate' and method 'onViewClicked'");
        target.mTvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
        view2131297099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mTvEndDate' and method 'onViewClicked'");
        target.mTvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
        view2131297054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTipDays = Utils.findRequiredViewAsType(source, R.id.tv_tip_days, "field 'mTvTipDays'", TextView.class);
    }

    @Override
    public void unbind() {
        AuspiciousDayDetailActivity target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mCheckbox = null;
        target.mTvStartDate = null;
        target.mTvEndDate = null;
        target.mTvTipDays = null;

        // Listeners are removed as well, so the views no longer point back to the activity.
        view2131296371.setOnClickListener(null);
        view2131296371 = null;
        view2131297099.setOnClickListener(null);
        view2131297099 = null;
        view2131297054.setOnClickListener(null);
        view2131297054 = null;
    }
}
