/*
 * Holds typed references to the views of the activity_ji_huo layout, so callers reach them without
 * repeated id lookups. Callers either use one of the two inflate methods, which inflate the layout
 * and pass its root to bind, or call bind directly on a root that is already inflated. bind looks
 * up each required view by id in a fixed order. It stops at the first view that is missing and
 * throws with that id's resource name. Otherwise it passes every view to the private constructor,
 * so each public field of a returned instance is non-null and fixed.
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

public final class ActivityJiHuoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which ViewBinding requires; it is the same view
   * that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cv;

  @NonNull
  public final TextView ivDakai;

  @NonNull
  public final TextView ivLijilingqu;

  @NonNull
  public final TextView ivLingqujiangli;

  @NonNull
  public final TextView ivQueren;

  @NonNull
  public final LinearLayout llLingquShuoming1;

  @NonNull
  public final LinearLayout llLingquShuoming2;

  @NonNull
  public final LinearLayout llTitleContainerState1;

  @NonNull
  public final LinearLayout llTitleContainerState2;

  @NonNull
  public final TextView tvGoldQty;

  @NonNull
  public final TextView tvReject;

  private ActivityJiHuoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cv,
      @NonNull TextView ivDakai, @NonNull TextView ivLijilingqu, @NonNull TextView ivLingqujiangli,
      @NonNull TextView ivQueren, @NonNull LinearLayout llLingquShuoming1,
      @NonNull LinearLayout llLingquShuoming2, @NonNull LinearLayout llTitleContainerState1,
      @NonNull LinearLayout llTitleContainerState2, @NonNull TextView tvGoldQty,
      @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivDakai = ivDakai;
    this.ivLijilingqu = ivLijilingqu;
    this.ivLingqujiangli = ivLingqujiangli;
    this.ivQueren = ivQueren;
    this.llLingquShuoming1 = llLingquShuoming1;
    this.llLingquShuoming2 = llLingquShuoming2;
    this.llTitleContainerState1 = llTitleContainerState1;
    this.llTitleContainerState2 = llTitleContainerState2;
    this.tvGoldQty = tvGoldQty;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJiHuoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJiHuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params for the root, but the returned view stays the layout's own root rather than
    // the parent, which bind needs. Attaching by hand afterwards keeps that; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ji_huo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJiHuoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup leave through one exit, with id still holding the
    // id that failed. For example, if iv_queren is absent, the first four lookups succeed, the
    // fifth breaks out and the message names iv_queren; the later ids are never looked up.
    missingId: {
      id = R.id.cv;
      // findViewById searches the root and all its descendants, and its result type follows the
      // declared variable. A view of another class under this id therefore throws
      // ClassCastException instead of being reported as missing.
      LinearLayout cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv_dakai;
      TextView ivDakai = rootView.findViewById(id);
      if (ivDakai == null) {
        break missingId;
      }

      id = R.id.iv_lijilingqu;
      TextView ivLijilingqu = rootView.findViewById(id);
      if (ivLijilingqu == null) {
        break missingId;
      }

      id = R.id.iv_lingqujiangli;
      TextView ivLingqujiangli = rootView.findViewById(id);
      if (ivLingqujiangli == null) {
        break missingId;
      }

      id = R.id.iv_queren;
      TextView ivQueren = rootView.findViewById(id);
      if (ivQueren == null) {
        break missingId;
      }

      id = R.id.ll_lingqu_shuoming1;
      LinearLayout llLingquShuoming1 = rootView.findViewById(id);
      if (llLingquShuoming1 == null) {
        break missingId;
      }

      id = R.id.ll_lingqu_shuoming2;
      LinearLayout llLingquShuoming2 = rootView.findViewById(id);
      if (llLingquShuoming2 == null) {
        break missingId;
      }

      id = R.id.ll_title_container_state1;
      LinearLayout llTitleContainerState1 = rootView.findViewById(id);
      if (llTitleContainerState1 == null) {
        break missingId;
      }

      id = R.id.ll_title_container_state2;
      LinearLayout llTitleContainerState2 = rootView.findViewById(id);
      if (llTitleContainerState2 == null) {
        break missingId;
      }

      id = R.id.tv_gold_qty;
      TextView tvGoldQty = rootView.findViewById(id);
      if (tvGoldQty == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityJiHuoBinding((LinearLayout) rootView, cv, ivDakai, ivLijilingqu,
          ivLingqujiangli, ivQueren, llLingquShuoming1, llLingquShuoming2, llTitleContainerState1,
          llTitleContainerState2, tvGoldQty, tvReject);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it runs only when a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
