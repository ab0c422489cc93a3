package org.syraro.ui.screens.calendar;

public abstract class CalendarScreenViewModel_HiltModules$KeyModule {
  /**
   * Always returns the constant true. The entry carries no other data.
   */
  public static boolean provide() {
    return true;
  }
}
