/*
 * A class that cannot be instantiated, holding a key module whose provide method always returns
 * true.
 */
package org.syraro.ui.screens.infoExercise;

public final class InfoExerciseScreenViewModel_HiltModules {
  private InfoExerciseScreenViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
