/*
 * Attaches SelectRepeatWeekActivity's RecyclerView field and its confirm-button handler to views
 * under a root, and detaches them in unbind, which throws if called twice.
 */
package com.fenvolix.calendar.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.calendar.R;

public class SelectRepeatWeekActivity_ViewBinding implements Unbinder {
    private SelectRepeatWeekActivity target;

    private View view2131297040;

    public SelectRepeatWeekActivity_ViewBinding(SelectRepeatWeekActivity target) {
        // When only the activity is given, the window's decor view serves as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    public SelectRepeatWeekActivity_ViewBinding(final SelectRepeatWeekActivity target, View source) {
        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view2131297040 = view;
        // The confirm click is debounced and passed on with the clicked view, which onViewClicked
        // matches by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectRepeatWeekActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;

        // The listener is removed before the field is cleared.
        view2131297040.setOnClickListener(null);
        view2131297040 = null;
    }
}
