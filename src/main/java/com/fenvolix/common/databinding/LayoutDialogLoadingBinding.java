/*
 * Binds the layout_dialog_loading layout: a FrameLayout root holding one TextView with id
 * web_text_loading. inflate builds the view tree and hands it to bind, which either returns the
 * binding or throws with the resource name of the missing child.
 */
package com.fenvolix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;

public final class LayoutDialogLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView webTextLoading;

    private LayoutDialogLoadingBinding(@NonNull FrameLayout rootView,
                                       @NonNull TextView webTextLoading) {
        this.rootView = rootView;
        this.webTextLoading = webTextLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters, and attachToRoot is false. Adding
        // happens solely through the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogLoadingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.web_text_loading;
            TextView webTextLoading = rootView.findViewById(id);
            if (webTextLoading == null) {
                break missingId;
            }

            return new LayoutDialogLoadingBinding((FrameLayout) rootView, webTextLoading);
        }
        // Only reached when the single lookup returned null, so id is always R.id.web_text_loading
        // here. getResourceName turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
