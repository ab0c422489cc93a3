/*
 * Exposes a static class-name key, copied at class initialization from
 * InfoExerciseScreenViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName.
 */
package org.syraro.ui.screens.infoExercise;

public abstract class InfoExerciseScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = InfoExerciseScreenViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName;
}
