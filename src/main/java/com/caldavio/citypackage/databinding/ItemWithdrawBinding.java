/*
 * Binds the views of the item_withdraw layout: inflate builds the view tree and passes it to bind,
 * which finds five child views by ID and keeps them with the root in an immutable holder. Callers
 * reach the children through the public final fields and the root through getRoot.
 */
package com.caldavio.citypackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldavio.citypackage.R;

public final class ItemWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNewUser;

  @NonNull
  public final ImageView ivRedWallet;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemReward;

  private ItemWithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNewUser,
      @NonNull ImageView ivRedWallet, @NonNull ProgressBar pb, @NonNull TextView tvItemName,
      @NonNull TextView tvItemReward) {
    this.rootView = rootView;
    this.ivNewUser = ivNewUser;
    this.ivRedWallet = ivRedWallet;
    this.pb = pb;
    this.tvItemName = tvItemName;
    this.tvItemReward = tvItemReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout parameters to the inflated root. Attaching
    // happens separately through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of the labelled block on the
    // first null therefore leaves that view's ID for the error message, and only the first missing
    // view in field order is reported.
    missingId: {
      id = R.id.iv_new_user;
      ImageView ivNewUser = rootView.findViewById(id);
      if (ivNewUser == null) {
        break missingId;
      }

      id = R.id.iv_red_wallet;
      ImageView ivRedWallet = rootView.findViewById(id);
      if (ivRedWallet == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_reward;
      TextView tvItemReward = rootView.findViewById(id);
      if (tvItemReward == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout. By this point all five
      // children have been found.
      return new ItemWithdrawBinding((ConstraintLayout) rootView, ivNewUser, ivRedWallet, pb,
          tvItemName, tvItemReward);
    }
    // Turns the numeric ID into its resource name so the message is readable; a missing progress
    // bar, for example, is reported by the name of R.id.pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
