/*
 * Binds the activity's action bar, radio group and list to fields, and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set. unbind nulls the three fields and throws IllegalStateException on a second call.
 */
package com.fenvolix.calendar.ui;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.calendar.R;
import com.fenvolix.common.widget.MyActionBar;

/**
 * Wires the activity's views from its content view; every lookup is required and fails at bind
 * time if the id is absent.
 */
public class YiJiActivity_ViewBinding implements Unbinder {
    private YiJiActivity target;

    public YiJiActivity_ViewBinding(YiJiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YiJiActivity_ViewBinding(YiJiActivity target, View source) {
        this.target = target;

        // The action bar field is bound to tv_title; the field name and the id differ.
        target.myActionBar = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'myActionBar'", MyActionBar.class);
        target.mRgYiJi = Utils.findRequiredViewAsType(source, R.id.rg_yi_ji, "field 'mRgYiJi'", RadioGroup.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        YiJiActivity target = this.target;
        // The target is read and cleared first, making unbind one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myActionBar = null;
        target.mRgYiJi = null;
        target.mRv = null;
    }
}
