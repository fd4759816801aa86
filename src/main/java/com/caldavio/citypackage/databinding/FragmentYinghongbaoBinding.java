/*
 * Binds fragment_yinghongbao: a LinearLayout root with the shared title bar include and two
 * TextViews under the IDs iv_charge and iv_clockin. inflate builds the tree and calls bind. bind
 * checks the three IDs in order and reports the first missing one in a NullPointerException built
 * from its resource name.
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

public final class FragmentYinghongbaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding includeHeader;

  /**
   * Typed as TextView: the view under iv_charge must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivCharge;

  @NonNull
  public final TextView ivClockin;

  private FragmentYinghongbaoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding includeHeader, @NonNull TextView ivCharge,
      @NonNull TextView ivClockin) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.ivCharge = ivCharge;
    this.ivClockin = ivClockin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYinghongbaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYinghongbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control. attachToParent set to true with a
    // null parent would throw at addView.
    View root = inflater.inflate(R.layout.fragment_yinghongbao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYinghongbaoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_header;
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_includeHeader = LayoutCommonTitleBinding.bind(includeHeader);

      id = R.id.iv_charge;
      TextView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.iv_clockin;
      TextView ivClockin = rootView.findViewById(id);
      if (ivClockin == null) {
        break missingId;
      }

      return new FragmentYinghongbaoBinding((LinearLayout) rootView, binding_includeHeader,
          ivCharge, ivClockin);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
