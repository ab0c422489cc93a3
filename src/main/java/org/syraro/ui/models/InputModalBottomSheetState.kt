/*
 * Models the value an input sheet edits as a sealed family: reps, minutes-seconds,
 * hours-minutes-seconds, and a weight split into a whole part and hundredths. Each variant turns a
 * signed step into a new clamped copy through steppedBy. The time and weight variants rebuild
 * themselves through their companion create, which does the clamping and splitting.
 */
package org.syraro.ui.models

import androidx.compose.runtime.Immutable
import kotlin.math.roundToInt

/**
 * What InputModalBottomSheet edits: reps, a weight (in the user's unit) or a time. Every
 * variant keeps its values inside its ranges; [steppedBy] adds a step (reps, display-unit weight
 * or seconds) and clamps.
 */
@Immutable
sealed interface InputModalBottomSheetState {
    fun steppedBy(step: Double): InputModalBottomSheetState
    fun steppedBy(step: Int): InputModalBottomSheetState = steppedBy(step.toDouble())

    data class Reps(val reps: Int = 0, val repsRange: IntRange = 0..999) : InputModalBottomSheetState {
        // The step is rounded to a whole rep first, so 10 stepped by 2.5 gives 13. 0 stepped by -1
        // is clamped back to 0.
        override fun steppedBy(step: Double) = copy(reps = (reps + step.roundToInt()).coerceIn(repsRange))
    }

    data class MinutesSeconds(
        val minutes: Int = 0,
        val seconds: Int = 0,
        val minutesRange: IntRange = 0..59,
        val secondsRange: IntRange = 0..59,
    ) : InputModalBottomSheetState {
        val totalSeconds: Int get() = minutes * 60 + seconds
        /**
         * Steps go through total seconds so a carry crosses the minute. For example, 0:55 plus 10
         * is 65 seconds, which create splits into 1:05.
         */
        override fun steppedBy(step: Double) = create(totalSeconds + step.roundToInt())

        companion object {
            fun create(totalSeconds: Int): MinutesSeconds {
                // The value is clamped between 0 and 3599 seconds (59:59), and the result is built
                // with the default ranges.
                val total = totalSeconds.coerceIn(0, 59 * 60 + 59)
                return MinutesSeconds(total / 60, total % 60)
            }
        }
    }

    data class HoursMinutesSeconds(
        val hours: Int = 0,
        val minutes: Int = 0,
        val seconds: Int = 0,
        val hoursRange: IntRange = 0..23,
        val minutesRange: IntRange = 0..59,
        val secondsRange: IntRange = 0..59,
    ) : InputModalBottomSheetState {
        val totalSeconds: Int get() = hours * 3600 + minutes * 60 + seconds
        override fun steppedBy(step: Double) = create(totalSeconds + step.roundToInt())

        companion object {
            fun create(totalSeconds: Int): HoursMinutesSeconds {
                val total = totalSeconds.coerceIn(0, 23 * 3600 + 59 * 60 + 59)
                // For example, 3725 seconds splits into 1 hour (3725 / 3600), 2 minutes (125 / 60)
                // and 5 seconds, with 23:59:59 as the ceiling.
                return HoursMinutesSeconds(total / 3600, total % 3600 / 60, total % 60)
            }
        }
    }

    /** integerWeight.decimalWeight, the decimal part in hundredths (72 and 5 read 72.05). */
    data class Weight(
        val integerWeight: Int = 0,
        val decimalWeight: Int = 0,
        val integerWeightRange: IntRange = 0..999,
        val decimalWeightRange: IntRange = 0..99,
    ) : InputModalBottomSheetState {
        val value: Double get() = integerWeight + decimalWeight / 100.0
        /**
         * Adds the step to the combined value and rebuilds, keeping the integer range. For
         * example, 72.05 stepped by 2.5 gives 74.55.
         */
        override fun steppedBy(step: Double) = create(value + step, integerWeightRange)

        companion object {
            /** Splits [value] (rounded to hundredths) into the two pickers' values, clamped. */
            fun create(value: Double = 0.0, integerWeightRange: IntRange = 0..999): InputModalBottomSheetState {
                // Working in whole hundredths avoids fractional drift, because 72.05 * 100 rounds
                // to 7205. A 0..999 range allows 0..99999 hundredths, so 1000.5 clamps to 999.99
                // and negatives clamp to 0. NaN makes roundToInt throw.
                val hundredths = (value * 100).roundToInt()
                    .coerceIn(integerWeightRange.first * 100, integerWeightRange.last * 100 + 99)
                return Weight(hundredths / 100, hundredths % 100, integerWeightRange)
            }

            /** copy that keeps both parts inside their ranges. */
            fun safeCopy(state: Weight, integerWeight: Int = state.integerWeight, decimalWeight: Int = state.decimalWeight) =
                state.copy(
                    integerWeight = integerWeight.coerceIn(state.integerWeightRange),
                    decimalWeight = decimalWeight.coerceIn(state.decimalWeightRange),
                )
        }
    }
}
