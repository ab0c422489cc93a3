/*
 * Picks the icons, content descriptions and step size for an input sheet's +/- buttons from the
 * variant of its state.
 */
package org.syraro.ui.components.modalBottomSheets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.syraro.R
import org.syraro.ui.models.InputModalBottomSheetState

/** Icons, descriptions and step of the +/- buttons beside the pickers of an input sheet. */
data class StepButtonConfig(
    @DrawableRes val incrementIconResId: Int,
    @DrawableRes val decrementIconResId: Int,
    @StringRes val incrementContentDescriptionResId: Int,
    @StringRes val decrementContentDescriptionResId: Int,
    val step: Double,
) {
    /**
     * These are shared instances. Weights reuse the count icons and change only the step, through
     * copy.
     */
    companion object {
        private val count = StepButtonConfig(R.drawable.ic_add, R.drawable.ic_drop_down, R.string.add, R.string.step, 1.0)
        /**
         * One step of 10 serves both time variants because their steppedBy adds seconds, so 1:55
         * becomes 2:05.
         */
        private val time = StepButtonConfig(R.drawable.ic_forward_10, R.drawable.ic_replay_10, R.string.add_ten_seconds, R.string.reduce_ten_seconds, 10.0)

        /** Reps step by 1, weights by 2.5 in the user's unit, times by 10 seconds. */
        fun auto(state: InputModalBottomSheetState): StepButtonConfig = when (state) {
            is InputModalBottomSheetState.Reps -> count
            is InputModalBottomSheetState.Weight -> count.copy(step = 2.5)
            is InputModalBottomSheetState.MinutesSeconds, is InputModalBottomSheetState.HoursMinutesSeconds -> time
        }
    }
}
