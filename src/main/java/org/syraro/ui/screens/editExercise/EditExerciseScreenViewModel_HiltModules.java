/*
 * Holds a key module whose provide method returns true; the private constructor keeps the outer
 * class from being instantiated.
 */
package org.syraro.ui.screens.editExercise;

public final class EditExerciseScreenViewModel_HiltModules {
  private EditExerciseScreenViewModel_HiltModules() {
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
