/*
 * A class that cannot be instantiated, holding a key module whose provide method always returns
 * true.
 */
package org.syraro.ui.screens.infoWorkout;

public final class InfoWorkoutScreenViewModel_HiltModules {
  private InfoWorkoutScreenViewModel_HiltModules() {
  }

  public abstract static class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
