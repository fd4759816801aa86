/*
 * Entry point installed in Hilt's fragment component; calling injectMobileBindFragment supplies
 * MobileBindFragment with its injected dependencies.
 */
package com.caldavio.citypackage.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MobileBindFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MobileBindFragment_GeneratedInjector {
  void injectMobileBindFragment(MobileBindFragment mobileBindFragment);
}
