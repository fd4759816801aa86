/*
 * Gives typed access to the fragment_chat layout: a ConstraintLayout root containing three
 * TextViews, an ImageView, a RecyclerView and a SmartRefreshLayout. inflate creates the tree and
 * calls bind. bind first takes the root itself as clRoot, then resolves six ids in order and
 * throws a NullPointerException naming the first one absent. A returned binding therefore has
 * every field non-null and fixed for its lifetime.
 */
package com.caldavio.citypackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.caldavio.citypackage.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly under its own name; bind assigns the root to
   * both fields.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView ivCommonBack;

  @NonNull
  public final ImageView ivWithdraw;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvWithdraw;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull TextView ivCommonBack, @NonNull ImageView ivWithdraw, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvCommonTitle,
      @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCommonBack = ivCommonBack;
    this.ivWithdraw = ivWithdraw;
    this.rvList = rvList;
    this.srl = srl;
    this.tvCommonTitle = tvCommonTitle;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting here, before any lookup, means a root that is not a ConstraintLayout fails with
      // ClassCastException at once rather than after the id checks.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_common_back;
      TextView ivCommonBack = rootView.findViewById(id);
      if (ivCommonBack == null) {
        break missingId;
      }

      id = R.id.iv_withdraw;
      ImageView ivWithdraw = rootView.findViewById(id);
      if (ivWithdraw == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl;
      // The lookup's result is cast to SmartRefreshLayout, so a different view class under
      // R.id.srl throws ClassCastException instead of reaching the missing-id message.
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = rootView.findViewById(id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      return new FragmentChatBinding((ConstraintLayout) rootView, clRoot, ivCommonBack, ivWithdraw,
          rvList, srl, tvCommonTitle, tvWithdraw);
    }
    // For example, with rv_list absent, the third lookup breaks out while id still holds
    // R.id.rv_list, and srl, tv_common_title and tv_withdraw are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
