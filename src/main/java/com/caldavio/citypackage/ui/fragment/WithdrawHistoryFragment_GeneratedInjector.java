/*
 * Hilt entry point installed in the fragment component; its single method injects a
 * WithdrawHistoryFragment's dependencies, and OriginatingElement ties this interface to that
 * fragment class.
 */
package com.caldavio.citypackage.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WithdrawHistoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WithdrawHistoryFragment_GeneratedInjector {
  void injectWithdrawHistoryFragment(WithdrawHistoryFragment withdrawHistoryFragment);
}
