/*
 * Binds the activity_main layout, a LinearLayout root holding a FrameLayout container and two
 * TextView tabs, and exposes each as a final field. inflate builds the tree and hands its root to
 * bind. bind resolves the three ids in order and throws a NullPointerException naming the first
 * one absent, so a returned binding never has a null field.
 */
package com.caldavio.citypackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldavio.citypackage.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final TextView tvTabYinghongbao;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer, @NonNull TextView tvTabHome, @NonNull TextView tvTabYinghongbao) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tvTabHome = tvTabHome;
    this.tvTabYinghongbao = tvTabYinghongbao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done below so that the inflated
    // root, not the parent, reaches bind. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // If tv_tab_home is missing, the first lookup succeeds, the second breaks out with id still
    // holding R.id.tv_tab_home, and the third is never tried.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tv_tab_home;
      TextView tvTabHome = rootView.findViewById(id);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tv_tab_yinghongbao;
      TextView tvTabYinghongbao = rootView.findViewById(id);
      if (tvTabYinghongbao == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, flContainer, tvTabHome, tvTabYinghongbao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
