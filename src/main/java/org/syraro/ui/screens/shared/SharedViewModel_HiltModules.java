/*
 * The nested KeyModule's provide always returns true, and the outer class cannot be instantiated.
 */
package org.syraro.ui.screens.shared;

public final class SharedViewModel_HiltModules {
  private SharedViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
