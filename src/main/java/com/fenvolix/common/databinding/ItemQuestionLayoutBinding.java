/*
 * Binds the item_question_layout views: a LinearLayout root and three TextViews with ids tv_date,
 * tv_question and tv_status, looked up by id once in bind and kept as final fields. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to the parent, then call
 * bind, so every binding goes through the same lookup.
 */
package com.fenvolix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;

public final class ItemQuestionLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvStatus;

    private ItemQuestionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
                                      @NonNull TextView tvQuestion, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvQuestion = tvQuestion;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not turned into parent-specific
        // layout parameters, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_question_layout, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and it calls addView on parent, so that
            // combination needs a non-null parent; the inflate call above never attaches by
            // itself.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // Lookups run in field order date, question, status, and the first null stops the
            // block. If both tv_question and tv_status are missing, only tv_question is reported.
            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView tvQuestion = rootView.findViewById(id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; otherwise ClassCastException
            // is thrown before any binding exists.
            return new ItemQuestionLayoutBinding((LinearLayout) rootView, tvDate, tvQuestion,
                    tvStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
