/*
 * Hilt entry point in the activity component; Hilt_JiHuoActivity casts its component to this type
 * and calls injectJiHuoActivity to fill JiHuoActivity's injected members.
 */
package com.caldavio.citypackage.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = JiHuoActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface JiHuoActivity_GeneratedInjector {
  void injectJiHuoActivity(JiHuoActivity jiHuoActivity);
}
