/*
 * Wraps a nested KeyModule whose provide method always returns true; the outer class cannot be
 * instantiated.
 */
package org.syraro.ui.screens.exercises;

public final class ExercisesScreenViewModel_HiltModules {
  private ExercisesScreenViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
