/*
 * Declares the injection method that the activity component exposes for CommonActivity;
 * Hilt_CommonActivity casts its component to this type to inject the activity.
 */
package com.caldavio.citypackage.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CommonActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CommonActivity_GeneratedInjector {
  void injectCommonActivity(CommonActivity commonActivity);
}
