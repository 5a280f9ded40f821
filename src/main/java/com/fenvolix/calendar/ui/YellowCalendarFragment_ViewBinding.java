/*
 * Connects the almanac fragment's eighteen view fields and seven click targets to its inflated
 * layout. The date text view serves as both a field and a click target, so it is found once and
 * then cast. The other fields use typed lookups, and the other six click targets are stored here
 * only as view references. Each click target forwards to onViewClicked, which tells them apart by
 * id. unbind nulls every field, removes each stored listener before dropping its view, and may run
 * only once.
 */
package com.fenvolix.calendar.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.calendar.R;
import com.fenvolix.common.widget.MyTextView;

/**
 * Wires the almanac fragment's views from its inflated layout and routes the date, day-step,
 * 现代文 and good-day clicks to onViewClicked.
 */
public class YellowCalendarFragment_ViewBinding implements Unbinder {
    /**
     * A null target marks the binding as already released.
     */
    private YellowCalendarFragment target;

    /**
     * These seven references exist only so that unbind can remove the listeners it set.
     */
    private View viewSelectDate;
    private View viewSelectDateIcon;
    private View viewModulePara;
    private View viewSee;
    private View viewGoodDayQuery;
    private View viewLastDay;
    private View viewNextDay;

    public YellowCalendarFragment_ViewBinding(final YellowCalendarFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup is required, so a view missing from the layout fails here, at bind time.
        view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'mTvSelectDate' and method 'onViewClicked'");
        // castView checks the type of the view already found; if it is not a MyTextView, binding
        // fails and the message names the field.
        target.mTvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'mTvSelectDate'", MyTextView.class);
        viewSelectDate = view;
        // The debouncing listener drops a second tap arriving in the same frame, so a double tap
        // opens one date picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All lookups search under source, so every id must be inside that inflated layout.
        target.mTvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTvLunar'", TextView.class);
        target.mTvWeekNum = Utils.findRequiredViewAsType(source, R.id.tv_week_num, "field 'mTvWeekNum'", TextView.class);
        // The field names and ids differ here, for example mTvYi on tv_should and mTvJi on
        // tv_fear, so search by id when editing the layout.
        target.mTvYi = Utils.findRequiredViewAsType(source, R.id.tv_should, "field 'mTvYi'", MyTextView.class);
        target.mTvEsbxx = Utils.findRequiredViewAsType(source, R.id.tv_esbxx, "field 'mTvEsbxx'", TextView.class);
        target.mTvEsbxxValue = Utils.findRequiredViewAsType(source, R.id.tv_esbxx_value, "field 'mTvEsbxxValue'", TextView.class);
        target.mTvJi = Utils.findRequiredViewAsType(source, R.id.tv_fear, "field 'mTvJi'", MyTextView.class);
        target.mLLScContainer = Utils.findRequiredViewAsType(source, R.id.ll_sc_container, "field 'mLLScContainer'", LinearLayout.class);
        target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
        target.mTvZs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'mTvZs'", TextView.class);
        target.mTvPzbj = Utils.findRequiredViewAsType(source, R.id.tv_pzbj, "field 'mTvPzbj'", TextView.class);
        target.mTvCsha = Utils.findRequiredViewAsType(source, R.id.tv_csha, "field 'mTvCsha'", TextView.class);
        target.mTvJsyq = Utils.findRequiredViewAsType(source, R.id.tv_jsyq, "field 'mTvJsyq'", TextView.class);
        target.mTvJrts = Utils.findRequiredViewAsType(source, R.id.tv_jrts, "field 'mTvJrts'", TextView.class);
        target.mTvJcses = Utils.findRequiredViewAsType(source, R.id.tv_jcses, "field 'mTvJcses'", TextView.class);
        target.mTvJcsesVaue = Utils.findRequiredViewAsType(source, R.id.tv_jcses_value, "field 'mTvJcsesVaue'", TextView.class);
        target.mTvXsyj = Utils.findRequiredViewAsType(source, R.id.tv_xsyj, "field 'mTvXsyj'", TextView.class);
        target.mTvShiChen = Utils.findRequiredViewAsType(source, R.id.tv_shichen, "field 'mTvShiChen'", TextView.class);
        // The calendar icon beside the date text is a second click target for the same handler.
        view = Utils.findRequiredView(source, R.id.iv_select_date, "method 'onViewClicked'");
        viewSelectDateIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The parameter section, the see text and the good-day icon are each a separate click
        // target with its own listener.
        view = Utils.findRequiredView(source, R.id.rl_module_para, "method 'onViewClicked'");
        viewModulePara = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_see, "method 'onViewClicked'");
        viewSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_good_day_query, "method 'onViewClicked'");
        viewGoodDayQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The previous-day and next-day arrows use the same debounced path, so rapid taps within
        // one frame step once.
        view = Utils.findRequiredView(source, R.id.iv_last_day, "method 'onViewClicked'");
        viewLastDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next_day, "method 'onViewClicked'");
        viewNextDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YellowCalendarFragment target = this.target;
        // The target is read and cleared before anything else, so a second unbind throws at this
        // point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all eighteen fields drops the fragment's hold on the old view tree.
        target.mTvSelectDate = null;
        target.mTvLunar = null;
        target.mTvWeekNum = null;
        target.mTvYi = null;
        target.mTvEsbxx = null;
        target.mTvEsbxxValue = null;
        target.mTvJi = null;
        target.mLLScContainer = null;
        target.mTvWx = null;
        target.mTvZs = null;
        target.mTvPzbj = null;
        target.mTvCsha = null;
        target.mTvJsyq = null;
        target.mTvJrts = null;
        target.mTvJcses = null;
        target.mTvJcsesVaue = null;
        target.mTvXsyj = null;
        target.mTvShiChen = null;

        // Each anonymous listener captures the target, so removing it breaks the link from the
        // views back to the fragment.
        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
        viewSelectDateIcon.setOnClickListener(null);
        viewSelectDateIcon = null;
        viewModulePara.setOnClickListener(null);
        viewModulePara = null;
        viewSee.setOnClickListener(null);
        viewSee = null;
        viewGoodDayQuery.setOnClickListener(null);
        viewGoodDayQuery = null;
        viewLastDay.setOnClickListener(null);
        viewLastDay = null;
        viewNextDay.setOnClickListener(null);
        viewNextDay = null;
    }
}
