package org.syraro.ui.screens.beforeSaving;

public abstract class BeforeSavingScreenViewModel_HiltModules$KeyModule {
  /**
   * Always returns the constant true. The entry carries no other data.
   */
  public static boolean provide() {
    return true;
  }
}
