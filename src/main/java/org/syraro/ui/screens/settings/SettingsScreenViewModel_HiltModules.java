/*
 * Holds a KeyModule whose provide always returns true; the outer class cannot be instantiated.
 */
package org.syraro.ui.screens.settings;

public final class SettingsScreenViewModel_HiltModules {
  private SettingsScreenViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
