/*
 * Exposes the library view model's fully qualified class name as a static string.
 */
package org.syraro.ui.screens.exercises;

public abstract class ExercisesScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.exercises.ExercisesScreenViewModel";
}
