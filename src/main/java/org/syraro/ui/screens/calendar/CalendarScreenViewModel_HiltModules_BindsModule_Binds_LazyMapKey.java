/*
 * Fully qualified CalendarScreenViewModel class name, kept as a string binding key.
 */
package org.syraro.ui.screens.calendar;

public abstract class CalendarScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.calendar.CalendarScreenViewModel";
}
