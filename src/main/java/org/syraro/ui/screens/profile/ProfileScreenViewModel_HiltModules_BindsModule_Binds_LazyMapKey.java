/*
 * Holds ProfileScreenViewModel's fully qualified name as a static lazy map key.
 */
package org.syraro.ui.screens.profile;

public abstract class ProfileScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.profile.ProfileScreenViewModel";
}
