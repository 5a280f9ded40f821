/*
 * Connects AddScheduleActivity's annotated fields and click handler to its views. The constructor
 * looks up each view by ID under a root view, the window's decor view by default, stores it in the
 * activity's field, and attaches debouncing click listeners that all forward to onViewClicked.
 * unbind reverses this by clearing the fields, removing the listeners and dropping the references,
 * and it may run only once.
 */
package com.fenvolix.calendar.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.calendar.R;
import com.fenvolix.common.widget.MyTextView;

public class AddScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there to detect a second call.
   */
  private AddScheduleActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners.
   */
  private View tvTipTimeView;
  private View tvPreMinuteView;
  private View tvRepeatView;
  private View llRepeatWeekView;
  private View tvConfirmView;

  public AddScheduleActivity_ViewBinding(AddScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddScheduleActivity_ViewBinding(final AddScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this ID; the description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_tip_time, "field 'mTvTipTime' and method 'onViewClicked'");
    target.mTvTipTime = Utils.castView(view, R.id.tv_tip_time, "field 'mTvTipTime'", MyTextView.class);
    tvTipTimeView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession before passing
    // the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mEdtContent and mTvRepeatWeek are bound without listeners because they are not in the
    // @OnClick list.
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pre_minute, "field 'mTvPreMinute' and method 'onViewClicked'");
    target.mTvPreMinute = Utils.castView(view, R.id.tv_pre_minute, "field 'mTvPreMinute'", MyTextView.class);
    tvPreMinuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat, "field 'mTvRepeat' and method 'onViewClicked'");
    target.mTvRepeat = Utils.castView(view, R.id.tv_repeat, "field 'mTvRepeat'", MyTextView.class);
    tvRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repeat_week, "field 'mLLRepeatWeek' and method 'onViewClicked'");
    target.mLLRepeatWeek = Utils.castView(view, R.id.ll_repeat_week, "field 'mLLRepeatWeek'", LinearLayout.class);
    llRepeatWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRepeatWeek = Utils.findRequiredViewAsType(source, R.id.tv_repeat_week, "field 'mTvRepeatWeek'", MyTextView.class);
    // tv_confirm gets no field, only a click listener that reaches submitData through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddScheduleActivity target = this.target;
    // A second call fails at once instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTipTime = null;
    target.mEdtContent = null;
    target.mTvPreMinute = null;
    target.mTvRepeat = null;
    target.mLLRepeatWeek = null;
    target.mTvRepeatWeek = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity.
    tvTipTimeView.setOnClickListener(null);
    tvTipTimeView = null;
    tvPreMinuteView.setOnClickListener(null);
    tvPreMinuteView = null;
    tvRepeatView.setOnClickListener(null);
    tvRepeatView = null;
    llRepeatWeekView.setOnClickListener(null);
    llRepeatWeekView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
