/*
 * View binding for the common top title layout: a back image, two title texts, and the root
 * ConstraintLayout, which also serves as layoutTopTitle. inflate inflates without attaching and
 * then, if asked, adds the root to the parent itself. The parent must therefore be non-null
 * whenever attachToParent is true. bind looks up each child by id and returns a binding only when
 * all of them are found. Otherwise it throws a NullPointerException naming the first missing id.
 * There are no data variables or rebinding, so the fields are fixed once bind returns.
 */
package com.example.advertisinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.advertisinglibrary.R;

public final class ActivityCommonTopTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageReturn;

  @NonNull
  public final ConstraintLayout layoutTopTitle;

  @NonNull
  public final TextView txtTopTitle;

  @NonNull
  public final TextView txtTopTitleRight;

  private ActivityCommonTopTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageReturn, @NonNull ConstraintLayout layoutTopTitle,
      @NonNull TextView txtTopTitle, @NonNull TextView txtTopTitleRight) {
    this.rootView = rootView;
    this.imageReturn = imageReturn;
    this.layoutTopTitle = layoutTopTitle;
    this.txtTopTitle = txtTopTitle;
    this.txtTopTitleRight = txtTopTitleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params; the addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_common_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonTopTitleBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, and the success path
    // returns from inside it. Lookups run in order: image_return, then txt_top_title, then
    // txt_top_title_right.
    missingId: {
      id = R.id.image_return;
      ImageView imageReturn = ViewBindings.findChildViewById(rootView, id);
      if (imageReturn == null) {
        break missingId;
      }

      // There is no lookup for layoutTopTitle because it is the root itself. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutTopTitle = (ConstraintLayout) rootView;

      id = R.id.txt_top_title;
      TextView txtTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTopTitle == null) {
        break missingId;
      }

      id = R.id.txt_top_title_right;
      TextView txtTopTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (txtTopTitleRight == null) {
        break missingId;
      }

      return new ActivityCommonTopTitleBinding((ConstraintLayout) rootView, imageReturn,
          layoutTopTitle, txtTopTitle, txtTopTitleRight);
    }
    // Turns the int id into its package:type/name resource name for the message. getResourceName
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
