/*
 * Binds the fragment_account_cancel layout: an included common title and two TextViews inside a
 * LinearLayout root. bind first finds the include_header view and wraps it in a
 * LayoutCommonTitleBinding. It then looks up tv_copy_email and tv_email_num. The first missing id
 * ends the search and is named in the thrown NullPointerException.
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

public final class FragmentAccountCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LayoutCommonTitleBinding built from the include_header view, not as the View itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding includeHeader;

  @NonNull
  public final TextView tvCopyEmail;

  @NonNull
  public final TextView tvEmailNum;

  private FragmentAccountCancelBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding includeHeader, @NonNull TextView tvCopyEmail,
      @NonNull TextView tvEmailNum) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.tvCopyEmail = tvCopyEmail;
    this.tvEmailNum = tvEmailNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_header;
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }
      // The nested binding is built as soon as include_header is found, so it exists before the
      // remaining two lookups run. Any exception raised by LayoutCommonTitleBinding.bind surfaces
      // before tv_copy_email is looked up.
      LayoutCommonTitleBinding binding_includeHeader = LayoutCommonTitleBinding.bind(includeHeader);

      id = R.id.tv_copy_email;
      TextView tvCopyEmail = rootView.findViewById(id);
      if (tvCopyEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_num;
      TextView tvEmailNum = rootView.findViewById(id);
      if (tvEmailNum == null) {
        break missingId;
      }

      // The root is cast only after all lookups have succeeded.
      return new FragmentAccountCancelBinding((LinearLayout) rootView, binding_includeHeader,
          tvCopyEmail, tvEmailNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
