/*
 * Holds StatisticsScreenViewModel's fully qualified class name, the same key string as its sibling
 * class.
 */
package org.syraro.ui.screens.statistics;

public abstract class StatisticsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.statistics.StatisticsScreenViewModel";
}
