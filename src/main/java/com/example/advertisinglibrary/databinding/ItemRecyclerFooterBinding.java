/*
 * Wraps the list footer layout. inflate builds item_recycler_footer without attaching it and may
 * add it to a parent, then passes the root to bind. bind finds the load-more TextView and the
 * CircularProgressIndicator by id and stores them beside the LinearLayout root. A missing child
 * makes bind throw a NullPointerException that names that id's resource.
 */
package com.example.advertisinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.advertisinglibrary.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ItemRecyclerFooterBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadMoreButton;

  @NonNull
  public final CircularProgressIndicator progressBar;

  private ItemRecyclerFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadMoreButton, @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.loadMoreButton = loadMoreButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_recycler_footer, parent, false);
    // With attachToParent true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerFooterBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its id.
    int id;
    missingId: {
      // id always holds the id being sought, so after a break it names the first missing view,
      // e.g. R.id.progressBar when the button was found but the indicator was not.
      id = R.id.loadMoreButton;
      TextView loadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new ItemRecyclerFooterBinding((LinearLayout) rootView, loadMoreButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
