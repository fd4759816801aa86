/*
 * Static access to the key that KeyModule provides, made by calling its provide method directly.
 */
package com.caldavio.citypackage.viewmodel;

public final class SplashViewModel_HiltModules_KeyModule_ProvideFactory {
  private SplashViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return SplashViewModel_HiltModules.KeyModule.provide();
  }
}
