/*
 * Exposes the edit view model's fully qualified class name as a static string.
 */
package org.syraro.ui.screens.editWorkout;

public abstract class EditWorkoutScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.editWorkout.EditWorkoutScreenViewModel";
}
