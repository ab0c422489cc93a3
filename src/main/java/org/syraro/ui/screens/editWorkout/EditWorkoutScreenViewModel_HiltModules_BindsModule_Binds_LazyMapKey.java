/*
 * Holds the edit view model's fully qualified class name in a static field, which the static block
 * assigns when the class loads.
 */
package org.syraro.ui.screens.editWorkout;

public abstract class EditWorkoutScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static {
    // Must equal the view model's fully qualified name; update it when renaming.
    EditWorkoutScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName = "org.syraro.ui.screens.editWorkout.EditWorkoutScreenViewModel";
  }

  public static String lazyClassKeyName;
}
