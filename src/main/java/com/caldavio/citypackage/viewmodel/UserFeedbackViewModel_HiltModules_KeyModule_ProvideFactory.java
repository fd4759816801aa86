/*
 * Static access to the key that KeyModule provides, made by calling its provide method directly.
 */
package com.caldavio.citypackage.viewmodel;

public final class UserFeedbackViewModel_HiltModules_KeyModule_ProvideFactory {
  private UserFeedbackViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return UserFeedbackViewModel_HiltModules.KeyModule.provide();
  }
}
