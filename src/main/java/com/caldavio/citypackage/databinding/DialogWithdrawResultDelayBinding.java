/*
 * Gives typed access to the dialog_withdraw_result_delay layout: the tv_confirm and tv_des
 * TextViews under a LinearLayout root. The inflate methods create the tree and hand its root to
 * bind. bind looks up both ids in order and either builds the binding or throws naming the first
 * id it could not find.
 */
package com.caldavio.citypackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldavio.citypackage.R;

public final class DialogWithdrawResultDelayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDes;

  private DialogWithdrawResultDelayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConfirm, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawResultDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawResultDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_withdraw_result_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawResultDelayBinding bind(@NonNull View rootView) {
    int id;
    // If tv_confirm is missing, the break happens before tv_des is looked up. Only the first
    // missing view is ever reported, even when both are absent.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      return new DialogWithdrawResultDelayBinding((LinearLayout) rootView, tvConfirm, tvDes);
    }
    // getResourceName runs only on this failure path, turning the numeric id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
