/*
 * Wraps the item_tab_text layout, whose root is itself a MyTextView and which has no child views
 * to look up, so bind only checks and casts the root. The inflate overloads reach bind the same
 * way as the other bindings in this package.
 */
package com.fenvolix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;
import com.fenvolix.common.widget.MyTextView;

public final class ItemTabTextBinding implements ViewBinding {
    @NonNull
    private final MyTextView rootView;

    private ItemTabTextBinding(@NonNull MyTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MyTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabTextBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tab_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabTextBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would yield a binding
        // whose getRoot returns null. With it, the failure is a NullPointerException with the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemTabTextBinding((MyTextView) rootView);
    }
}
