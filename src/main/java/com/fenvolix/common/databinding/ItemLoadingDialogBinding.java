/*
 * Binds item_loading_dialog, a LinearLayout root containing an ImageView iv_anim and a TextView
 * title. inflate builds the tree and hands it to bind. bind looks up both views by ID and returns
 * them with the root, or throws a NullPointerException naming the first one missing.
 */
package com.fenvolix.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;

/**
 * 加载框布局
 */
public final class ItemLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final TextView title;

  private ItemLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAnim,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is a separate addView, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    };
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // iv_anim is looked up first, so a layout missing both views reports iv_anim.
    missingId: {
      id = R.id.iv_anim;
      ImageView ivAnim = rootView.findViewById(id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemLoadingDialogBinding((LinearLayout) rootView, ivAnim, title);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry,
    // which the message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
