/*
 * Binds the select_sex_layout views: a LinearLayoutCompat root and four TextViews with ids
 * tv_cancle, tv_man, tv_ser and tv_woman. bind looks each one up once, in that order, and the
 * binding keeps the results as final fields. A layout that drops one of these ids therefore fails
 * at bind time with a NullPointerException, not later when the field is used.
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

public final class SelectSexLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final TextView tvMan;

    @NonNull
    public final TextView tvSer;

    @NonNull
    public final TextView tvWoman;

    private SelectSexLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvCancle,
                                   @NonNull TextView tvMan, @NonNull TextView tvSer,
                                   @NonNull TextView tvWoman) {
        this.rootView = rootView;
        this.tvCancle = tvCancle;
        this.tvMan = tvMan;
        this.tvSer = tvSer;
        this.tvWoman = tvWoman;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectSexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, leaving placement and layout
        // parameters to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectSexLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout parameters for that parent
        // without adding it. It also keeps the returned view the layout root that bind casts;
        // addView handles attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.select_sex_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectSexLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            id = R.id.tv_cancle;
            TextView tvCancle = rootView.findViewById(id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.tv_man;
            TextView tvMan = rootView.findViewById(id);
            if (tvMan == null) {
                break missingId;
            }

            id = R.id.tv_ser;
            TextView tvSer = rootView.findViewById(id);
            if (tvSer == null) {
                break missingId;
            }

            id = R.id.tv_woman;
            TextView tvWoman = rootView.findViewById(id);
            if (tvWoman == null) {
                break missingId;
            }

            // All four lookups succeeded to reach this line. The cast throws ClassCastException if
            // the root is not a LinearLayoutCompat, even when it contains all four ids.
            return new SelectSexLayoutBinding((LinearLayoutCompat) rootView, tvCancle, tvMan, tvSer,
                    tvWoman);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
