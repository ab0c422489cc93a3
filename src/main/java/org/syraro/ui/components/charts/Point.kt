/*
 * Holds one chart point: y values, x label, optional workout id.
 */
package org.syraro.ui.components.charts

data class Point(val yValues: List<*>, val xValue: String = "", val workoutId: Long? = null)
