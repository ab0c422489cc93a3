/*
 * Wraps a nested KeyModule whose provide method always returns true; the outer class cannot be
 * instantiated.
 */
package org.syraro.ui.screens.editWorkout;

public final class EditWorkoutScreenViewModel_HiltModules {
  private EditWorkoutScreenViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
