/*
 * Wraps the icon and ad-source row that the picture item bindings include. bind takes the
 * RelativeLayout root itself as iconSourceLayout, then finds the dislike ImageView, its
 * FrameLayout holder, the icon ImageView and the source TextView among the root's descendants.
 * inflate builds mediation_listitem_ad_icon_source_layout for standalone use, while the
 * group-picture and large-picture bindings call bind directly on the included view. The first
 * missing child stops the search and is reported in a NullPointerException.
 */
package com.example.advertisinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.advertisinglibrary.R;

public final class MediationListitemAdIconSourceLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, stored again as a public field.
   */
  @NonNull
  public final RelativeLayout iconSourceLayout;

  @NonNull
  public final ImageView ivListitemDislike;

  @NonNull
  public final FrameLayout ivListitemDislikeLayout;

  @NonNull
  public final ImageView ivListitemIcon;

  @NonNull
  public final TextView tvListitemAdSource;

  private MediationListitemAdIconSourceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconSourceLayout, @NonNull ImageView ivListitemDislike,
      @NonNull FrameLayout ivListitemDislikeLayout, @NonNull ImageView ivListitemIcon,
      @NonNull TextView tvListitemAdSource) {
    this.rootView = rootView;
    this.iconSourceLayout = iconSourceLayout;
    this.ivListitemDislike = ivListitemDislike;
    this.ivListitemDislikeLayout = ivListitemDislikeLayout;
    this.ivListitemIcon = ivListitemIcon;
    this.tvListitemAdSource = tvListitemAdSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediationListitemAdIconSourceLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediationListitemAdIconSourceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the RelativeLayout root rather than the parent.
    View root = inflater.inflate(R.layout.mediation_listitem_ad_icon_source_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediationListitemAdIconSourceLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block and report its id.
    int id;
    missingId: {
      // Taken from the root without a lookup, so it cannot be missing; a root that is not a
      // RelativeLayout throws ClassCastException instead. No id is set yet, but every break below
      // follows an id assignment.
      RelativeLayout iconSourceLayout = (RelativeLayout) rootView;

      id = R.id.iv_listitem_dislike;
      ImageView ivListitemDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemDislike == null) {
        break missingId;
      }

      // The holder is looked up after the dislike icon, so if both are absent the message names
      // iv_listitem_dislike.
      id = R.id.iv_listitem_dislike_layout;
      FrameLayout ivListitemDislikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemDislikeLayout == null) {
        break missingId;
      }

      id = R.id.iv_listitem_icon;
      ImageView ivListitemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemIcon == null) {
        break missingId;
      }

      id = R.id.tv_listitem_ad_source;
      TextView tvListitemAdSource = ViewBindings.findChildViewById(rootView, id);
      if (tvListitemAdSource == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as iconSourceLayout.
      return new MediationListitemAdIconSourceLayoutBinding((RelativeLayout) rootView,
          iconSourceLayout, ivListitemDislike, ivListitemDislikeLayout, ivListitemIcon,
          tvListitemAdSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
