/*
 * Exposes the before-saving view model's fully qualified class name as a plain string, assigned by
 * the static initializer when the class loads.
 */
package org.syraro.ui.screens.beforeSaving;

public abstract class BeforeSavingScreenViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  static {
    BeforeSavingScreenViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName = "org.syraro.ui.screens.beforeSaving.BeforeSavingScreenViewModel";
  }

  public static String lazyClassKeyName;
}
