/*
 * Exposes the edit-exercise view model's fully qualified class name as a plain string, assigned by
 * the static initializer when the class loads.
 */
package org.syraro.ui.screens.editExercise;

public abstract class EditExerciseScreenViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  static {
    EditExerciseScreenViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName = "org.syraro.ui.screens.editExercise.EditExerciseScreenViewModel";
  }

  public static String lazyClassKeyName;
}
