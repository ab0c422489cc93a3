/*
 * A value type that always holds kilograms, so sums, differences, scaling and ordering need no
 * unit checks. The private constructor forces callers through kilograms, pounds or auto, which
 * convert at the point of input. For example, pounds(100.0) stores 45.359237, and inPounds turns
 * it back into 100.0. In auto, every unit system other than IMPERIAL is read as kilograms.
 */
package org.syraro.models

import androidx.compose.runtime.Immutable
import org.syraro.enums.userPreferences.UnitSystem

/** A weight stored in kilograms ([value]); [inPounds] converts for display. */
@Immutable
data class Weight private constructor(val value: Double) : Comparable<Weight> {
    val inPounds: Double get() = value / KG_PER_POUND

    operator fun plus(other: Weight) = Weight(value + other.value)
    operator fun minus(other: Weight) = Weight(value - other.value)
    operator fun times(factor: Double) = Weight(value * factor)
    override fun compareTo(other: Weight) = value.compareTo(other.value)

    companion object {
        const val KG_PER_POUND = 0.45359237
        val ZERO = Weight(0.0)

        fun kilograms(kilograms: Double) = Weight(kilograms)
        fun pounds(pounds: Double) = Weight(pounds * KG_PER_POUND)

        /** Reads [amount] in the user's unit system. */
        fun auto(amount: Double, unitSystem: UnitSystem = UnitSystem.METRIC) =
            if (unitSystem == UnitSystem.IMPERIAL) pounds(amount) else kilograms(amount)
    }
}
