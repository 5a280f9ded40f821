/*
 * Binds dialog_check_version_layout, a CardView root with two TextViews, tv_cancle and tv_confirm.
 * The inflate overloads create the view tree and pass its root to bind. bind finds both text views
 * by ID and returns them with the root, or throws if either is absent.
 */
package com.fenvolix.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;

/**
 * Updater布局文件
 */
public final class DialogCheckVersionLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  private DialogCheckVersionLayoutBinding(@NonNull CardView rootView, @NonNull TextView tvCancle,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. If attachToParent is true, parent must
    // be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.dialog_check_version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    };
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static DialogCheckVersionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // tv_cancle is checked before tv_confirm, so when both are missing the exception names
    // tv_cancle.
    missingId: {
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

      // The root must be a CardView, or this cast throws ClassCastException.
      return new DialogCheckVersionLayoutBinding((CardView) rootView, tvCancle, tvConfirm);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, and
    // the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
