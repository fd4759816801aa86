/*
 * Static access to the key that KeyModule provides, made by calling its provide method directly.
 */
package com.caldavio.citypackage.viewmodel;

public final class RankViewModel_HiltModules_KeyModule_ProvideFactory {
  private RankViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return RankViewModel_HiltModules.KeyModule.provide();
  }
}
