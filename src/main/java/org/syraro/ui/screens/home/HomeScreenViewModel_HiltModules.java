/*
 * A class that cannot be instantiated, holding a key module whose provide method always returns
 * true.
 */
package org.syraro.ui.screens.home;

public final class HomeScreenViewModel_HiltModules {
  private HomeScreenViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
