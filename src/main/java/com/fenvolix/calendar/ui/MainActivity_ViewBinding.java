/*
 * Connects MainActivity.rb_2 to the view with that ID in a source view, by default the window
 * decor view. unbind clears it and throws if called a second time.
 */
package com.fenvolix.calendar.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.calendar.R;
import com.fenvolix.common.widget.MyRadioButton;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Fails if rb_2 is missing from the layout or is not a MyRadioButton.
        target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", MyRadioButton.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rb_2 = null;
    }
}
