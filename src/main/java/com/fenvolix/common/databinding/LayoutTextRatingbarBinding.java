/*
 * Binds the layout_text_ratingbar layout: a LinearLayout root with a RatingBar and two TextViews
 * with ids tv_left_text and tv_score. The three children are found once in bind and exposed as
 * final public fields, so callers use them directly without further lookups. The constructor is
 * private, so inflate and bind are the only ways to create an instance.
 */
package com.fenvolix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;

public final class LayoutTextRatingbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RatingBar rb;

    @NonNull
    public final TextView tvLeftText;

    @NonNull
    public final TextView tvScore;

    private LayoutTextRatingbarBinding(@NonNull LinearLayout rootView, @NonNull RatingBar rb,
                                       @NonNull TextView tvLeftText, @NonNull TextView tvScore) {
        this.rootView = rootView;
        this.rb = rb;
        this.tvLeftText = tvLeftText;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTextRatingbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root's layout_* attributes are not turned into parent
        // layout parameters, and the caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTextRatingbarBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_text_ratingbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTextRatingbarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // Checks go rb, then tv_left_text, then tv_score. With rb and tv_score both absent,
            // the exception names only rb, since the block stops at the first miss.
            id = R.id.rb;
            RatingBar rb = rootView.findViewById(id);
            if (rb == null) {
                break missingId;
            }

            id = R.id.tv_left_text;
            TextView tvLeftText = rootView.findViewById(id);
            if (tvLeftText == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            // Every local reaching this line is non-null, which is what makes the @NonNull fields
            // hold. A root that is not a LinearLayout throws ClassCastException here.
            return new LayoutTextRatingbarBinding((LinearLayout) rootView, rb, tvLeftText, tvScore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
