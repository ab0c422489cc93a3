/*
 * The nested KeyModule's provide always returns true, and the outer class cannot be instantiated.
 */
package org.syraro.ui.screens.statistics;

public final class StatisticsScreenViewModel_HiltModules {
  private StatisticsScreenViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
