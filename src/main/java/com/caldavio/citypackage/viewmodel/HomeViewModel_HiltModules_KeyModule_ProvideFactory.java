/*
 * Static access to the key that KeyModule provides, made by calling its provide method directly.
 */
package com.caldavio.citypackage.viewmodel;

public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory {
  private HomeViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return HomeViewModel_HiltModules.KeyModule.provide();
  }
}
