/*
 * Binds the activity_base_webview layout, a LinearLayout root holding a MyActionBar and a
 * MyWebView. The inflate overloads create the layout and hand its root to bind. bind finds both
 * children by ID and returns them with the root, or throws naming the first one absent.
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
import com.fenvolix.common.widget.MyActionBar;
import com.fenvolix.common.widget.MyWebView;

/**
 * 通用webview
 */
public final class ActivityBaseWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyActionBar mab;

  @NonNull
  public final MyWebView wv;

  private ActivityBaseWebviewBinding(@NonNull LinearLayout rootView, @NonNull MyActionBar mab,
      @NonNull MyWebView wv) {
    this.rootView = rootView;
    this.mab = mab;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. Attaching happens in the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    };
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityBaseWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run mab then wv, and a break leaves id at the failed lookup, so if mab is found but
    // wv is not, the exception names wv.
    missingId: {
      id = R.id.mab;
      MyActionBar mab = rootView.findViewById(id);
      if (mab == null) {
        break missingId;
      }

      id = R.id.wv;
      MyWebView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityBaseWebviewBinding((LinearLayout) rootView, mab, wv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
