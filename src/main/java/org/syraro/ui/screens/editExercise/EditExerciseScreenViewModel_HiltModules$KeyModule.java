package org.syraro.ui.screens.editExercise;

public abstract class EditExerciseScreenViewModel_HiltModules$KeyModule {
  /**
   * Always returns the constant true. The entry carries no other data.
   */
  public static boolean provide() {
    return true;
  }
}
