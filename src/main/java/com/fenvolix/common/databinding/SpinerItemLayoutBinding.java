/*
 * Binds the spiner_item_layout layout, whose root is itself a TextView. No child lookup happens,
 * and both the root and the tvName field refer to that one view.
 */
package com.fenvolix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;

public final class SpinerItemLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvName;

    private SpinerItemLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spiner_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinerItemLayoutBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so this check is what turns a null root into a
        // NullPointerException with the message "rootView" instead of a binding holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvName is the root view itself, so text set through tvName and text set through getRoot
        // affect the same TextView.
        TextView rootView1 = (TextView) rootView;

        return new SpinerItemLayoutBinding((TextView)rootView, rootView1);
    }
}
