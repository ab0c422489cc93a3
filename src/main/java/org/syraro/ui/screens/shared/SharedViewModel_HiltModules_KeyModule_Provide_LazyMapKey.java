/*
 * Holds SharedViewModel's fully qualified class name, the same key string as its sibling class.
 */
package org.syraro.ui.screens.shared;

public abstract class SharedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.shared.SharedViewModel";
}
