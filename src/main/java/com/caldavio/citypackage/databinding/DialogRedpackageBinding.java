/*
 * Gives typed access to the dialog_redpackage layout: a LinearLayout root with three TextViews and
 * one ImageView. inflate creates the tree and passes its root to bind. bind fetches the four ids
 * in order and either returns a binding with all four set or throws naming the first id it did not
 * find. The fields are final, so a binding stays tied to the views it was built from.
 */
package com.caldavio.citypackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldavio.citypackage.R;

public final class DialogRedpackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivDismiss;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView ivOpen;

  @NonNull
  public final TextView tvUsername;

  private DialogRedpackageBinding(@NonNull LinearLayout rootView, @NonNull TextView ivDismiss,
      @NonNull ImageView ivHeader, @NonNull TextView ivOpen, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.ivHeader = ivHeader;
    this.ivOpen = ivOpen;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedpackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards keeps the returned view the
    // layout's root, which bind requires; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_redpackage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedpackageBinding bind(@NonNull View rootView) {
    int id;
    // A missing iv_open, for example, leaves id equal to R.id.iv_open when the break jumps past
    // the return. The message then names iv_open, and tv_username is never looked up.
    missingId: {
      id = R.id.iv_dismiss;
      TextView ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_open;
      TextView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      return new DialogRedpackageBinding((LinearLayout) rootView, ivDismiss, ivHeader, ivOpen,
          tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
