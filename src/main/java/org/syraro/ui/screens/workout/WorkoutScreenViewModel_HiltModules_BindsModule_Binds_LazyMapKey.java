/*
 * Holds the view model's fully qualified class name in a static field, assigned once when the
 * class is first initialized.
 */
package org.syraro.ui.screens.workout;

public abstract class WorkoutScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static {
    // Must equal the view model's fully qualified name; update it when renaming.
    WorkoutScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName = "org.syraro.ui.screens.workout.WorkoutScreenViewModel";
  }

  public static String lazyClassKeyName;
}
