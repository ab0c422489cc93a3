/*
 * Stores composable lambdas as top-level values, so each is created once rather than on every
 * composition. The headline lambdas take a LazyItemScope receiver, which lets them be passed as
 * lazy list item content, and each looks up its string resource when composed.
 */
package org.syraro.ui.screens.infoWorkout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.syraro.R
import org.syraro.ui.components.HeadlineText

/**
 * Pre-allocated @Composable lambdas used by InfoWorkoutScreen.
 */

internal val pastWorkoutsHeadline: @Composable LazyItemScope.() -> Unit = {
    HeadlineText(stringResource(R.string.past_workouts))
}

internal val linkedRoutineHeadline: @Composable LazyItemScope.() -> Unit = {
    HeadlineText(stringResource(R.string.linked_routine))
}

/**
 * Takes no receiver, unlike the headline lambdas, so it fits a plain composable content slot.
 */
internal val unlinkIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_unlink), contentDescription = stringResource(R.string.delete))
}

internal val exercisesHeadline: @Composable LazyItemScope.() -> Unit = {
    HeadlineText(stringResource(R.string.exercises))
}
