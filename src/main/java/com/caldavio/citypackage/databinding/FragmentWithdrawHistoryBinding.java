/*
 * Binds fragment_withdraw_history, a LinearLayout that holds the shared title bar include and one
 * RecyclerView. inflate creates the views and bind resolves include_header and then rv_list. bind
 * returns the holder or throws NullPointerException with the resource name of the first missing
 * ID.
 */
package com.caldavio.citypackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldavio.citypackage.R;

public final class FragmentWithdrawHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding includeHeader;

  /**
   * Non-null by construction: bind never reaches the constructor unless rv_list was found.
   */
  @NonNull
  public final RecyclerView rvList;

  private FragmentWithdrawHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding includeHeader, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters during inflation. The root joins parent through addView
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_withdraw_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_header;
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }
      // Bound before rv_list is checked, so a title bar that lacks its back button or title fails
      // first with that child's ID.
      LayoutCommonTitleBinding binding_includeHeader = LayoutCommonTitleBinding.bind(includeHeader);

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentWithdrawHistoryBinding((LinearLayout) rootView, binding_includeHeader,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
