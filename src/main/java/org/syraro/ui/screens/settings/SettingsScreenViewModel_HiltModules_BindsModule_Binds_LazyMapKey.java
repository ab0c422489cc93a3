/*
 * Holds SettingsScreenViewModel's fully qualified name as a static lazy map key.
 */
package org.syraro.ui.screens.settings;

public abstract class SettingsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.settings.SettingsScreenViewModel";
}
