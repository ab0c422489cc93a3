/*
 * A static block sets the class-name key; the field below has no initializer, so the assigned
 * value stands.
 */
package org.syraro.ui.screens.infoWorkout;

public abstract class InfoWorkoutScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static {
    // Must equal the view model's fully qualified name; update it when renaming.
    InfoWorkoutScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName = "org.syraro.ui.screens.infoWorkout.InfoWorkoutScreenViewModel";
  }

  public static String lazyClassKeyName;
}
