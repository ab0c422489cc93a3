/*
 * Holds only KeyModule, whose provide returns true; the private constructor keeps the outer class
 * from being instantiated.
 */
package org.syraro.ui.screens.workout;

public final class WorkoutScreenViewModel_HiltModules {
  private WorkoutScreenViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
