/*
 * Binds activity_my_view_pager_layout, whose LinearLayoutCompat root contains a MyActionBar, the
 * project's TabLayout and a ViewPager. Inflation goes through bind, which resolves the three
 * children by ID in that order. It either returns a binding holding them with the root or throws
 * for the first missing one.
 */
package com.fenvolix.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenvolix.common.R;
import com.fenvolix.common.widget.MyActionBar;
import com.fenvolix.common.widget.tablayout.TabLayout;

/**
 * 添加viewpager布局
 */
public final class ActivityMyViewPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyActionBar actionBar;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final ViewPager vp;

  private ActivityMyViewPagerLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyActionBar actionBar, @NonNull TabLayout tl, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.tl = tl;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachRoot false lets the inflater build layout parameters for that
    // parent without adding the view. addView below does the attaching and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_my_view_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    };
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityMyViewPagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the last lookup attempted, so a break reports exactly that view: with
    // action_bar and tl present but vp absent, the message names vp.
    missingId: {
      id = R.id.action_bar;
      MyActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.tl;
      TabLayout tl = rootView.findViewById(id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // A root of any other type than LinearLayoutCompat makes this cast throw ClassCastException.
      return new ActivityMyViewPagerLayoutBinding((LinearLayoutCompat) rootView, actionBar, tl, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
