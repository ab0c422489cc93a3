/*
 * Exposes the info-exercise view model's fully qualified class name as a plain string, assigned by
 * the static initializer when the class loads.
 */
package org.syraro.ui.screens.infoExercise;

public abstract class InfoExerciseScreenViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  static {
    InfoExerciseScreenViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName = "org.syraro.ui.screens.infoExercise.InfoExerciseScreenViewModel";
  }

  public static String lazyClassKeyName;
}
