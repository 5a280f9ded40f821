/*
 * Binds activity_preview, a RelativeLayout root holding two TextViews and a HackyViewPager. bind
 * looks up tv_down, tv_pager and viewPager in that order and throws naming the first one it cannot
 * find, otherwise it stores them with the root. The root is kept twice: in a private field
 * returned by getRoot and in the public field rootView.
 */
package com.fenvolix.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;
import com.fenvolix.common.widget.preview.HackyViewPager;

/**
 * 浏览
 */
public final class ActivityPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Same RelativeLayout instance as root, since bind passes the cast root view for both.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvDown;

    @NonNull
    public final TextView tvPager;

    @NonNull
    public final HackyViewPager viewPager;

    private ActivityPreviewBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootView,
            @NonNull TextView tvDown, @NonNull TextView tvPager,
            @NonNull HackyViewPager viewPager) {
        this.root = root;
        this.rootView = rootView;
        this.tvDown = tvDown;
        this.tvPager = tvPager;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent supplied and attachRoot false, the parent only sizes the root. The addView
        // call needs parent non-null when attaching.
        View root = inflater.inflate(R.layout.activity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ;
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static ActivityPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Casting first means a root that is not a RelativeLayout fails with
            // ClassCastException before any child lookup.
            RelativeLayout rootView1 = (RelativeLayout) rootView;

            id = R.id.tv_down;
            TextView tvDown = rootView.findViewById(id);
            if (tvDown == null) {
                break missingId;
            }

            id = R.id.tv_pager;
            TextView tvPager = rootView.findViewById(id);
            if (tvPager == null) {
                break missingId;
            }

            id = R.id.viewPager;
            HackyViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityPreviewBinding((RelativeLayout) rootView, rootView1, tvDown, tvPager, viewPager);
        }
        // Reached only through a break, when id names the missing view. For example, a layout
        // lacking tv_pager yields a message ending in id/tv_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
