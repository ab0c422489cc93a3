/*
 * Holds a KeyModule whose provide always returns true; the outer class cannot be instantiated.
 */
package org.syraro.ui.screens.profile;

public final class ProfileScreenViewModel_HiltModules {
  private ProfileScreenViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
