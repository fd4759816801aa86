/*
 * Binds the fragment_withdraw layout: an included title bar, a LinearLayout, a RecyclerView, a
 * SmartRefreshLayout and two TextViews. Lookups run in the order include_header, ll_history,
 * rv_list, srl, tv_amount, tv_login_day. The first absent view stops bind, and its resource name
 * goes into the NullPointerException message. Callers get every view already resolved and reach
 * the title bar's views through includeHeader.
 */
package com.caldavio.citypackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.caldavio.citypackage.R;

public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding includeHeader;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The layout file must declare this refresh layout class or a subclass under srl for the typed
   * lookup in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvLoginDay;

  private FragmentWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding includeHeader, @NonNull LinearLayout llHistory,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srl, @NonNull TextView tvAmount,
      @NonNull TextView tvLoginDay) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.llHistory = llHistory;
    this.rvList = rvList;
    this.srl = srl;
    this.tvAmount = tvAmount;
    this.tvLoginDay = tvLoginDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so addView is never called on a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only tv_login_day is absent, five lookups succeed, id ends as R.id.tv_login_day
    // and the message names it. The views already found are discarded.
    missingId: {
      id = R.id.include_header;
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_includeHeader = LayoutCommonTitleBinding.bind(includeHeader);

      id = R.id.ll_history;
      LinearLayout llHistory = rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_login_day;
      TextView tvLoginDay = rootView.findViewById(id);
      if (tvLoginDay == null) {
        break missingId;
      }

      // Every field is non-null once this constructor runs, because each lookup above breaks to
      // the error path on null.
      return new FragmentWithdrawBinding((LinearLayout) rootView, binding_includeHeader, llHistory,
          rvList, srl, tvAmount, tvLoginDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
