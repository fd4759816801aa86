/*
 * Static access to the key that KeyModule provides, made by calling its provide method directly.
 */
package com.caldavio.citypackage.viewmodel;

public final class MineViewModel_HiltModules_KeyModule_ProvideFactory {
  private MineViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return MineViewModel_HiltModules.KeyModule.provide();
  }
}
