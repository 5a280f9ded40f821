/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor looks up each id under a root view and assigns the result to the target's field. It
 * also attaches a click listener to the five clickable views, and each listener forwards to
 * onViewClicked(). unbind() later clears the target's view fields and detaches those listeners,
 * and it can succeed only once per binding.
 */
package com.fenvolix.calendar.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.calendar.R;
import com.fenvolix.common.widget.MyActionBar;
import com.fenvolix.common.widget.MyTextView;

public class YellowCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which is how a second unbind() call is detected.
   */
  private YellowCalendarActivity target;

  /**
   * The clickable views are kept so unbind() can remove their listeners. The other views need no
   * cleanup beyond clearing the target's fields.
   */
  private View viewSee;
  private View viewGoodDayQuery;
  private View viewLastDay;
  private View viewNextDay;
  private View viewModulePara;

  public YellowCalendarActivity_ViewBinding(YellowCalendarActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so every bound id
    // must be somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public YellowCalendarActivity_ViewBinding(final YellowCalendarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and it uses
    // the quoted field description in the message.
    target.mTvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTvLunar'", TextView.class);
    target.mTvWeekNum = Utils.findRequiredViewAsType(source, R.id.tv_week_num, "field 'mTvWeekNum'", TextView.class);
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
    target.myActionBar = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'myActionBar'", MyActionBar.class);
    target.mTvShiChen = Utils.findRequiredViewAsType(source, R.id.tv_shichen, "field 'mTvShiChen'", TextView.class);
    // The five click targets share one handler, which tells them apart by view id.
    // DebouncingOnClickListener forwards to doClick while filtering rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.tv_see, "method 'onViewClicked'");
    viewSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good_day_query, "method 'onViewClicked'");
    viewGoodDayQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last_day, "method 'onViewClicked'");
    viewLastDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_day, "method 'onViewClicked'");
    viewNextDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_module_para, "method 'onViewClicked'");
    viewModulePara = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target reference first, so a repeated call fails with IllegalStateException instead
   * of touching the views twice.
   */
  @Override
  public void unbind() {
    YellowCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so any use of them after
    // unbinding sees null.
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
    target.myActionBar = null;
    target.mTvShiChen = null;

    // Listeners are removed from the views before the fields are nulled, because each listener
    // holds the target activity.
    viewSee.setOnClickListener(null);
    viewSee = null;
    viewGoodDayQuery.setOnClickListener(null);
    viewGoodDayQuery = null;
    viewLastDay.setOnClickListener(null);
    viewLastDay = null;
    viewNextDay.setOnClickListener(null);
    viewNextDay = null;
    viewModulePara.setOnClickListener(null);
    viewModulePara = null;
  }
}
