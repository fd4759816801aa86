/*
 * Static access to the key that KeyModule provides, made by calling its provide method directly.
 */
package com.caldavio.citypackage.viewmodel;

public final class MobileBindViewModel_HiltModules_KeyModule_ProvideFactory {
  private MobileBindViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return MobileBindViewModel_HiltModules.KeyModule.provide();
  }
}
