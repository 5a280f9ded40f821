/*
 * Binds the perpetual-calendar fragment's seven view fields to its inflated layout and routes
 * clicks on four views to onViewClicked. The constructor fills the fields and keeps each clickable
 * view so that unbind can detach its listener. unbind nulls every field and kept reference, and a
 * second call throws IllegalStateException. Every lookup is required, so an id missing from the
 * layout fails when binding, not later at first use.
 */
package com.fenvolix.calendar.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.fenvolix.calendar.R;

public class PerpetualCalendarFragment_ViewBinding implements Unbinder {
    /**
     * A null target marks the binding as already released.
     */
    private PerpetualCalendarFragment target;

    /**
     * The four clickable views are kept only so that unbind can remove their listeners.
     */
    private View view2131296511;
    private View view2131296517;
    private View view2131296534;
    private View view2131296550;

    public PerpetualCalendarFragment_ViewBinding(final PerpetualCalendarFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks the view's class, and its failure message names the
        // quoted field.
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mTvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'mTvYearMonth'", TextView.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
        target.mTvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTvLunar'", TextView.class);
        target.mTvGanZhi = Utils.findRequiredViewAsType(source, R.id.tv_gan_zhi, "field 'mTvGanZhi'", TextView.class);
        target.mTvYi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'mTvYi'", TextView.class);
        target.mTvJi = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'mTvJi'", TextView.class);
        // Click targets are only looked up, not stored in the fragment; the fragment sees them
        // solely as the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_last_month, "method 'onViewClicked'");
        view2131296511 = view;
        // The debouncing listener drops a tap arriving in the same frame as one just handled, so a
        // quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method, which decides the action by the view
                // id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next_month, "method 'onViewClicked'");
        view2131296517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_to_today, "method 'onViewClicked'");
        view2131296534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yi_ji, "method 'onViewClicked'");
        view2131296550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PerpetualCalendarFragment target = this.target;
        // unbind is one-shot: the target is read and cleared first, so a repeated call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.mCalendarView = null;
        target.mTvYearMonth = null;
        target.mTvDay = null;
        target.mTvLunar = null;
        target.mTvGanZhi = null;
        target.mTvYi = null;
        target.mTvJi = null;

        // Each listener captures the target, so removing the listeners breaks the link from the
        // views back to the fragment.
        view2131296511.setOnClickListener(null);
        view2131296511 = null;
        view2131296517.setOnClickListener(null);
        view2131296517 = null;
        view2131296534.setOnClickListener(null);
        view2131296534 = null;
        view2131296550.setOnClickListener(null);
        view2131296550 = null;
    }
}
