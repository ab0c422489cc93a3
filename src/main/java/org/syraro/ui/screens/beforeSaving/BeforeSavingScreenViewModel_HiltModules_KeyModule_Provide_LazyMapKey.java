/*
 * Fully qualified BeforeSavingScreenViewModel class name, kept as a string key for its provision.
 */
package org.syraro.ui.screens.beforeSaving;

public abstract class BeforeSavingScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.beforeSaving.BeforeSavingScreenViewModel";
}
