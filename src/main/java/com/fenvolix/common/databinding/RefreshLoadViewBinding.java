/*
 * Binds the refresh_load_view layout: a ConstraintLayout root containing a TwinklingRefreshLayout
 * and a RecyclerView. bind finds both children by id in that order. It either returns a binding
 * holding them or throws NullPointerException naming the first id not found, so a returned binding
 * never carries a null view.
 */
package com.fenvolix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenvolix.common.R;

public final class RefreshLoadViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    private RefreshLoadViewBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull TwinklingRefreshLayout refreshLayout,
                                   @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshLoadViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can create layout parameters matching it.
        // Attaching is done separately below, and attachToParent true requires a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.refresh_load_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshLoadViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // Both views are searched for from the root, and findViewById searches all
            // descendants. So rv is found even if it sits inside refreshLayout rather than
            // directly under the root.
            id = R.id.refreshLayout;
            TwinklingRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            return new RefreshLoadViewBinding((ConstraintLayout) rootView, refreshLayout, rv);
        }
        // When refreshLayout is found but rv is not, id still holds R.id.rv from the last
        // assignment, so the message names rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
