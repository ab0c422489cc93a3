/*
 * Holds a per-side plate split, leftover weight and closest reachable weight.
 */
package org.syraro.util

import org.syraro.models.Weight

data class PlateBreakdown(
    val platesPerSide: Map<Weight, Int>,
    val remainder: Weight,
    val closestAchievable: Weight
)
