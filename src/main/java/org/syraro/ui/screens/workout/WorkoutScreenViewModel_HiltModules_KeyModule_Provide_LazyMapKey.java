/*
 * Holds the same fully qualified view model name as a string.
 */
package org.syraro.ui.screens.workout;

public abstract class WorkoutScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.workout.WorkoutScreenViewModel";
}
