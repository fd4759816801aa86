/*
 * Wraps the activity_outer_dialog layout; the binding holds only its FrameLayout root and no child
 * views. inflate produces the view tree and bind wraps whatever root it is given, so no id lookups
 * occur and no missing-view exception can arise.
 */
package com.caldavio.citypackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldavio.citypackage.R;

public final class ActivityOuterDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityOuterDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOuterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOuterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_outer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOuterDialogBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root by name before the cast; a non-null root that is not
    // a FrameLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityOuterDialogBinding((FrameLayout) rootView);
  }
}
