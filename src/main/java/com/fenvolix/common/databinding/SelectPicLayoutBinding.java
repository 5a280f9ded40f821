/*
 * Binds the select_pic_layout views: a LinearLayoutCompat root and three TextViews with ids
 * tv_cancle, tv_galley and tv_take_photo. Instances come only from bind, which both inflate
 * overloads call after inflating the layout. Every field is therefore set from one lookup of the
 * tree and stays fixed, and getRoot returns the root for placing in a container or dialog.
 */
package com.fenvolix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;

public final class SelectPicLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final TextView tvGalley;

    @NonNull
    public final TextView tvTakePhoto;

    private SelectPicLayoutBinding(@NonNull LinearLayoutCompat rootView,
                                   @NonNull TextView tvCancle, @NonNull TextView tvGalley,
                                   @NonNull TextView tvTakePhoto) {
        this.rootView = rootView;
        this.tvCancle = tvCancle;
        this.tvGalley = tvGalley;
        this.tvTakePhoto = tvTakePhoto;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the root's
        // layout_* attributes get no parent-specific layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so the inflater returns the
        // layout's own root rather than the parent. bind requires this because it casts that root
        // to LinearLayoutCompat.
        View root = inflater.inflate(R.layout.select_pic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectPicLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // The three lookups run in field order, and each sets id before searching, so after a
            // break id holds the first id that was not found. With only tv_take_photo missing, the
            // message names tv_take_photo.
            id = R.id.tv_cancle;
            TextView tvCancle = rootView.findViewById(id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.tv_galley;
            TextView tvGalley = rootView.findViewById(id);
            if (tvGalley == null) {
                break missingId;
            }

            id = R.id.tv_take_photo;
            TextView tvTakePhoto = rootView.findViewById(id);
            if (tvTakePhoto == null) {
                break missingId;
            }

            return new SelectPicLayoutBinding((LinearLayoutCompat) rootView, tvCancle, tvGalley,
                    tvTakePhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
