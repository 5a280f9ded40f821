/*
 * Binds the update_value_dialog_layout views: a CardView root with an EditText (et_value) and
 * three TextViews (tv_cancle, tv_confirm, tv_title). bind resolves all four children by id before
 * constructing, and the private constructor leaves inflate and bind as the only entry points. A
 * binding therefore exists only when every view was found. The fields are final, so after a new
 * tree is inflated a caller must call bind again on its root.
 */
package com.fenvolix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;

public final class UpdateValueDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final EditText etValue;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    private UpdateValueDialogLayoutBinding(@NonNull CardView rootView, @NonNull EditText etValue,
                                           @NonNull TextView tvCancle, @NonNull TextView tvConfirm,
                                           @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etValue = etValue;
        this.tvCancle = tvCancle;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateValueDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the CardView's layout_* attributes are not turned
        // into layout parameters until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateValueDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.update_value_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateValueDialogLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // The EditText is checked before the three TextViews, in the order et_value,
            // tv_cancle, tv_confirm, tv_title. When several children are missing, the message
            // names the earliest of them in that order.
            id = R.id.et_value;
            EditText etValue = rootView.findViewById(id);
            if (etValue == null) {
                break missingId;
            }

            id = R.id.tv_cancle;
            TextView tvCancle = rootView.findViewById(id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting to CardView requires the layout root to be that type. Any other root throws
            // ClassCastException after the four lookups have already run.
            return new UpdateValueDialogLayoutBinding((CardView) rootView, etValue, tvCancle,
                    tvConfirm, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
