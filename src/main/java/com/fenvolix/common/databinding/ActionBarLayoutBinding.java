/*
 * Binds the action_bar_layout layout, whose root is a RelativeLayout holding two ImageViews and
 * two TextViews. Either inflate overload creates the layout and passes the root to bind. bind
 * looks up each child by ID and throws if one is absent, otherwise it builds the binding; it can
 * also be called directly on a view that is already inflated.
 */
package com.fenvolix.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;

/**
 * 自定义Actiobar布局文件
 */
public final class ActionBarLayoutBinding implements ViewBinding {
  /**
   * Same object as rlActionbar, because bind passes the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlActionbar;

  @NonNull
  public final TextView tvActionBarRightText;

  @NonNull
  public final TextView tvActionBarTitle;

  private ActionBarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull RelativeLayout rlActionbar,
      @NonNull TextView tvActionBarRightText, @NonNull TextView tvActionBarTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rlActionbar = rlActionbar;
    this.tvActionBarRightText = tvActionBarRightText;
    this.tvActionBarTitle = tvActionBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching is done separately
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    };
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActionBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view that was missing. The message
    // then names the first absent view in the order iv_left, iv_right, tv_action_bar_right_text,
    // tv_action_bar_title.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }
      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }
      // The action bar container is the root itself, not a looked-up child, and a root that is not
      // a RelativeLayout throws ClassCastException here.
      RelativeLayout rlActionbar = (RelativeLayout) rootView;
      id = R.id.tv_action_bar_right_text;
      TextView tvActionBarRightText = rootView.findViewById(id);
      if (tvActionBarRightText == null) {
        break missingId;
      }
      id = R.id.tv_action_bar_title;
      TextView tvActionBarTitle = rootView.findViewById(id);
      if (tvActionBarTitle == null) {
        break missingId;
      }
      return new ActionBarLayoutBinding((RelativeLayout) rootView, ivLeft, ivRight, rlActionbar,
          tvActionBarRightText, tvActionBarTitle);
    }
    // If only tv_action_bar_title is missing, id is R.id.tv_action_bar_title and the reported name
    // ends with id/tv_action_bar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
