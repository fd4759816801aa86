/*
 * Static access to the key that KeyModule provides, made by calling its provide method directly.
 */
package com.caldavio.citypackage.viewmodel;

public final class WxRelatedViewModel_HiltModules_KeyModule_ProvideFactory {
  private WxRelatedViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return WxRelatedViewModel_HiltModules.KeyModule.provide();
  }
}
