/*
 * Holds typed references to the views of the item_photoview layout: a FrameLayout root with a
 * ProgressBar and a PhotoView child. Both inflate overloads end in bind, and bind can also be
 * called on a view already inflated from that layout. The children are looked up once, and the
 * instance then only hands them out.
 */
package com.fenvolix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenvolix.common.R;

public final class ItemPhotoviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final PhotoView pv;

    private ItemPhotoviewBinding(@NonNull FrameLayout rootView,
                                 @NonNull ProgressBar pb,
                                 @NonNull PhotoView pv) {
        this.rootView = rootView;
        this.pb = pb;
        this.pv = pv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoviewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater build layout
        // parameters for the parent's type without adding the view. The addView below does the
        // adding when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_photoview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.pb;
            ProgressBar pb = rootView.findViewById(id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.pv;
            PhotoView pv = rootView.findViewById(id);
            if (pv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new ItemPhotoviewBinding((FrameLayout) rootView, pb, pv);
        }
        // Reached only from a break, so id names the first lookup that failed: with pb present and
        // pv absent, the message names R.id.pv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
