/*
 * Wraps a card item layout with a title. inflate builds layout_movie_count_item and may add it to
 * a parent. bind treats the root CardView itself as cvItem and looks up only the title TextView
 * beneath it.
 */
package com.example.advertisinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.advertisinglibrary.R;

public final class LayoutMovieCountItemBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvItem;

  @NonNull
  public final TextView tvTitle;

  private LayoutMovieCountItemBinding(@NonNull CardView rootView, @NonNull CardView cvItem,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMovieCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMovieCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the CardView root.
    View root = inflater.inflate(R.layout.layout_movie_count_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMovieCountItemBinding bind(@NonNull View rootView) {
    // The root is cvItem, so rootView and cvItem hold the same CardView; a root of another type
    // throws ClassCastException here.
    CardView cvItem = (CardView) rootView;

    // With a single lookup no labelled block is needed; a missing title throws at once with its
    // resource name.
    int id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutMovieCountItemBinding((CardView) rootView, cvItem, tvTitle);
  }
}
