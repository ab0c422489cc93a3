/*
 * Holds StatisticsScreenViewModel's fully qualified class name as a static string key.
 */
package org.syraro.ui.screens.statistics;

public abstract class StatisticsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.statistics.StatisticsScreenViewModel";
}
