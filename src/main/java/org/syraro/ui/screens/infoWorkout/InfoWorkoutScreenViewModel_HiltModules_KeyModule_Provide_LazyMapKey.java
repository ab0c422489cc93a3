/*
 * Exposes the info workout view model's fully qualified class name as a static string.
 */
package org.syraro.ui.screens.infoWorkout;

public abstract class InfoWorkoutScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.infoWorkout.InfoWorkoutScreenViewModel";
}
