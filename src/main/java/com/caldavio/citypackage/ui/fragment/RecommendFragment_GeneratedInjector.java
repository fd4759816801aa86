/*
 * Entry point installed in Hilt's fragment component; calling injectRecommendFragment supplies
 * RecommendFragment with its injected dependencies.
 */
package com.caldavio.citypackage.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RecommendFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RecommendFragment_GeneratedInjector {
  void injectRecommendFragment(RecommendFragment recommendFragment);
}
