/*
 * Connects ScheduleFragment's bound view fields and its onViewClicked handler to views found under
 * a given root, and undoes that in unbind. The constructor looks up each view by id and fails if
 * one is missing or of the wrong type. The four button views are kept in fields so unbind can
 * detach their click listeners. unbind may run once: it clears target first, so a second call
 * throws.
 */
package com.fenvolix.calendar.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.fenvolix.calendar.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
    private ScheduleFragment target;

    private View view2131296511;
    private View view2131296517;
    private View view2131296486;
    private View view2131296534;

    public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup passes a text naming the field, which describes the failure when the view is
        // absent.
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mTvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'mTvYearMonth'", TextView.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
        target.mTvDayLunar = Utils.findRequiredViewAsType(source, R.id.tv_day_lunar, "field 'mTvDayLunar'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_last_month, "method 'onViewClicked'");
        view2131296511 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks; each button forwards the
        // clicked view itself, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        view2131296486 = view;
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
    }

    @Override
    public void unbind() {
        ScheduleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references to the views once unbound.
        target.mCalendarView = null;
        target.mTvYearMonth = null;
        target.mTvDay = null;
        target.mTvDayLunar = null;
        target.mRv = null;

        // Listeners are removed before the fields are cleared, since after nulling there is no
        // handle left to reach the buttons.
        view2131296511.setOnClickListener(null);
        view2131296511 = null;
        view2131296517.setOnClickListener(null);
        view2131296517 = null;
        view2131296486.setOnClickListener(null);
        view2131296486 = null;
        view2131296534.setOnClickListener(null);
        view2131296534 = null;
    }
}
