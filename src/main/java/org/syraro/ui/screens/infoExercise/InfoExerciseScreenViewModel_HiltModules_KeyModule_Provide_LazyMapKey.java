/*
 * Exposes the info exercise view model's fully qualified class name as a static string.
 */
package org.syraro.ui.screens.infoExercise;

public abstract class InfoExerciseScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.infoExercise.InfoExerciseScreenViewModel";
}
