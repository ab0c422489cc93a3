/*
 * Holds MeasurementScreenViewModel's fully qualified name as the key module's lazy map key.
 */
package org.syraro.ui.screens.measurements;

public abstract class MeasurementScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "org.syraro.ui.screens.measurements.MeasurementScreenViewModel";
}
