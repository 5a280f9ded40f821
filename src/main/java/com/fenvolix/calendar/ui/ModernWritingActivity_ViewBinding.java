/*
 * Binds the activity's view fields: the constructor looks up each id under a root view and assigns
 * it with the expected type, and unbind clears those fields again.
 */
package com.fenvolix.calendar.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.calendar.R;

public class ModernWritingActivity_ViewBinding implements Unbinder {
  private ModernWritingActivity target;

  public ModernWritingActivity_ViewBinding(ModernWritingActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ModernWritingActivity_ViewBinding(ModernWritingActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails here rather than leaving a
    // null field.
    target.rv_yi_icon = Utils.findRequiredViewAsType(source, R.id.rv_yi_icon, "field 'rv_yi_icon'", ImageView.class);
    target.mRvYi = Utils.findRequiredViewAsType(source, R.id.rv_yi, "field 'mRvYi'", RecyclerView.class);
    target.rv_ji_icon = Utils.findRequiredViewAsType(source, R.id.rv_ji_icon, "field 'rv_ji_icon'", ImageView.class);
    target.mRvJi = Utils.findRequiredViewAsType(source, R.id.rv_ji, "field 'mRvJi'", RecyclerView.class);
    target.mRvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'mRvMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ModernWritingActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_yi_icon = null;
    target.mRvYi = null;
    target.rv_ji_icon = null;
    target.mRvJi = null;
    target.mRvMain = null;
  }
}
