/*
 * Turns a Weight into display numbers and text in the unit system read from LocalUnitSystem:
 * kilograms for metric and pounds for imperial, each cut down to a fixed number of decimals. The
 * composable wrappers cache their results with remember, keyed on the weight and unit system. The
 * plain extensions do the arithmetic and map a unit system to its suffix string resource, and
 * Double.toWeight converts back through Weight.auto.
 */
package org.syraro.ui.models

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import java.util.Locale
import kotlin.math.floor
import kotlin.math.pow
import org.syraro.R
import org.syraro.enums.userPreferences.UnitSystem
import org.syraro.models.Weight
import org.syraro.nav.LocalUnitSystem

@Composable
fun formatToText(weight: Weight, decimals: Int = 2): String {
    val unitSystem = LocalUnitSystem.current
    return remember(unitSystem, weight) {
        val measureFormat = MeasureFormat.getInstance(
            Locale.getDefault(),
            MeasureFormat.FormatWidth.SHORT
        )

        // The value is truncated, not rounded: with decimals 2 the divisor is 100, so 72.456 kg
        // gives floor(7245.6) = 7245, which formats as 72.45.
        val divisor = 10.0.pow(decimals)
        // The small offset guards against floating-point error before flooring
        if (unitSystem == UnitSystem.METRIC) {
            val rounded =
                (floor(weight.value * divisor + 1e-6) / divisor)
            measureFormat.format(Measure(rounded, MeasureUnit.KILOGRAM))
        } else {
            val rounded =
                floor(weight.inPounds * divisor + 1e-6) / divisor
            measureFormat.format(
                Measure(
                    rounded, MeasureUnit.POUND
                )
            )
        }
    }
}

@Composable
fun doubleValue(weight: Weight): Double {
    val unitSystem = LocalUnitSystem.current
    return remember (weight, unitSystem) {
        weight.doubleValue(unitSystem)
    }
}

/**
 * Uses the same truncation as formatToText; only IMPERIAL switches to pounds.
 */
fun Weight.doubleValue(unitSystem: UnitSystem, decimals: Int = 2): Double {
    val divisor = 10.0.pow(decimals)
    val valueInDisplayUnit = if (unitSystem == UnitSystem.IMPERIAL) {
        inPounds
    } else {
        value
    }
    return floor(valueInDisplayUnit * divisor + 1e-6) / divisor
}

@Composable
fun autoUnitSuffix(): String {
    val unitSystem = LocalUnitSystem.current
    // Only the resource id is saved, and stringResource resolves the text on every recomposition.
    val unitStringResource = rememberSaveable(unitSystem) {
        unitSystem.autoUnitSuffix()
    }
    return stringResource(unitStringResource)
}

@Composable
fun doubleValueAsString(weight: Weight): String {
    return doubleValue(weight).toString()
}

fun Double.toWeight(userUnitSystem: UnitSystem) = Weight.auto(this, userUnitSystem)

fun UnitSystem.autoUnitSuffix() = when (this) {
    UnitSystem.METRIC -> R.string.kg
    UnitSystem.IMPERIAL -> R.string.lb
}
