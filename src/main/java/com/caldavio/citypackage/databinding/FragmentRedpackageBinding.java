/*
 * Binds the fragment_redpackage layout: a LinearLayout root that holds an included title bar, an
 * ImageView and two TextViews. inflate builds the tree and passes its root to bind. bind checks
 * each ID in order and either returns the holder or throws, naming the first missing ID. The
 * include is wrapped by LayoutCommonTitleBinding, so its back button and title are reached through
 * includeHeader.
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

public final class FragmentRedpackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included title bar, not a raw view; its fields are the views inside
   * that include.
   */
  @NonNull
  public final LayoutCommonTitleBinding includeHeader;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvUsername;

  private FragmentRedpackageBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding includeHeader, @NonNull ImageView ivHeader,
      @NonNull TextView tvAmount, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.ivHeader = ivHeader;
    this.tvAmount = tvAmount;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedpackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedpackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the root afterwards still gives it parent's layout parameters.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_redpackage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedpackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_header;
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }
      // The nested bind looks up the title bar's own children and throws with their ID if one is
      // missing. A failure here can therefore name iv_common_back or tv_common_title rather than
      // include_header.
      LayoutCommonTitleBinding binding_includeHeader = LayoutCommonTitleBinding.bind(includeHeader);

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      return new FragmentRedpackageBinding((LinearLayout) rootView, binding_includeHeader, ivHeader,
          tvAmount, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
