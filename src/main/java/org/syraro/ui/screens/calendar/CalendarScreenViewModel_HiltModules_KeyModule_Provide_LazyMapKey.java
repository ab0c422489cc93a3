/*
 * Fully qualified CalendarScreenViewModel class name, kept as a string provision key.
 */
package org.syraro.ui.screens.calendar;

public abstract class CalendarScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.calendar.CalendarScreenViewModel";
}
