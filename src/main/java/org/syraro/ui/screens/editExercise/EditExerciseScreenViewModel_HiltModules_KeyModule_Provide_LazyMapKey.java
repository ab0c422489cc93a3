/*
 * Fully qualified EditExerciseScreenViewModel class name, kept as a string key for its provision.
 */
package org.syraro.ui.screens.editExercise;

public abstract class EditExerciseScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.editExercise.EditExerciseScreenViewModel";
}
