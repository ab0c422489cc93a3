/*
 * Exposes the home screen view model's fully qualified class name as a static string.
 */
package org.syraro.ui.screens.home;

public abstract class HomeScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.home.HomeScreenViewModel";
}
