/*
 * Binds the topbar_divide_line layout, whose root is a FrameLayout. The same root is exposed again
 * as vDividersLine, so both accessors return one view and no child lookup is done.
 */
package com.fenvolix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;

public final class TopbarDivideLineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout vDividersLine;

    private TopbarDivideLineBinding(@NonNull FrameLayout rootView,
                                    @NonNull FrameLayout vDividersLine) {
        this.rootView = rootView;
        this.vDividersLine = vDividersLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopbarDivideLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopbarDivideLineBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the FrameLayout root rather than the
        // parent, which the cast in bind depends on. attachToParent true then adds it through
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.topbar_divide_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopbarDivideLineBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast and produce a binding whose fields
        // are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout rootView1 = (FrameLayout) rootView;

        return new TopbarDivideLineBinding((FrameLayout)rootView, rootView1);
    }
}
