/*
 * Wraps a horizontal loading layout. The one-argument inflate delegates with no parent, and the
 * three-argument form inflates layout_horizontal_loading unattached and may add it to parent. bind
 * then resolves the FrameLayout container and the loading ImageView under the RelativeLayout root.
 * Lookups run in a fixed order and stop at the first absent view, which is reported by resource
 * name in a NullPointerException.
 */
package com.example.advertisinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.advertisinglibrary.R;

public final class LayoutHorizontalLoadingBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivLoading;

  private LayoutHorizontalLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs.
    View root = inflater.inflate(R.layout.layout_horizontal_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalLoadingBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // Reached only when fl_container was found; if iv_loading is absent, the thrown message
      // names iv_loading.
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      return new LayoutHorizontalLoadingBinding((RelativeLayout) rootView, flContainer, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
