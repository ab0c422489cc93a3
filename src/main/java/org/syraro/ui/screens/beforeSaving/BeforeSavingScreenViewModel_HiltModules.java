/*
 * Holds a key module whose provide method returns true; the private constructor keeps the outer
 * class from being instantiated.
 */
package org.syraro.ui.screens.beforeSaving;

public final class BeforeSavingScreenViewModel_HiltModules {
  private BeforeSavingScreenViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    /**
     * Always returns the constant true. The entry carries no other data.
     */
    public static boolean provide() {
      return true;
    }
  }
}
