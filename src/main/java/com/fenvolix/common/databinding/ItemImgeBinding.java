/*
 * Binds item_imge, a LinearLayout root with one RatioImageView, iv_img. inflate creates the layout
 * and passes its root to bind, which returns the binding or throws if iv_img is not found under
 * the root.
 */
package com.fenvolix.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.common.R;
import com.fenvolix.common.widget.RatioImageView;

/**
 * 通用图片布局
 */
public final class ItemImgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView ivImg;

  private ItemImgeBinding(@NonNull LinearLayout rootView, @NonNull RatioImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only shapes the layout parameters. Attachment is done below and needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_imge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    };
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemImgeBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, a break always reports iv_img.
    missingId: {
      id = R.id.iv_img;
      RatioImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new ItemImgeBinding((LinearLayout) rootView, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
