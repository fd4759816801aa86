/*
 * Static access to the key that KeyModule provides, made by calling its provide method directly.
 */
package com.caldavio.citypackage.viewmodel;

public final class TaskViewModel_HiltModules_KeyModule_ProvideFactory {
  private TaskViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  public static String provide() {
    return TaskViewModel_HiltModules.KeyModule.provide();
  }
}
