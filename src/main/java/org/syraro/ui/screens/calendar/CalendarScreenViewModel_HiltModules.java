/*
 * Holds a key module whose provide method returns true; the private constructor keeps the outer
 * class from being instantiated.
 */
package org.syraro.ui.screens.calendar;

public final class CalendarScreenViewModel_HiltModules {
  private CalendarScreenViewModel_HiltModules() {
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
