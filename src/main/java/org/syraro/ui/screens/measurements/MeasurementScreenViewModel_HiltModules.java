/*
 * Holds a KeyModule whose provide always returns true; the outer class cannot be instantiated.
 */
package org.syraro.ui.screens.measurements;

public final class MeasurementScreenViewModel_HiltModules {
  private MeasurementScreenViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
