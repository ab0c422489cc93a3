/*
 * Holds composable lambdas for the workout screen as properties of one object, so each lambda is
 * created once when the object initializes and every read returns that same instance. The
 * properties share no state and each fits one slot: a lazy list item, an icon, or button group
 * menu content.
 */
package org.syraro.ui.screens.workout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonGroupMenuState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import org.syraro.R
import org.syraro.ui.components.animations.DumbbellLottie

object ComposableSingletonsWorkoutScreen {
    /**
     * The LazyItemScope receiver lets this be passed directly as a lazy list item's content.
     */
    val emptyWorkoutContent: @Composable (LazyItemScope.() -> Unit) = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The column stacks the animation above the text, centering both horizontally.
            DumbbellLottie()
            Text(
                text = stringResource(R.string.add_to_empty_workout),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
            )
         }
     }
    /**
     * The content description gives screen readers a label for this icon-only content.
     */
    val addExerciseIconContent: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.ic_add),
            contentDescription = stringResource(R.string.add_exercise)
        )
     }
    /**
     * This and the next two lambdas take a ButtonGroupMenuState receiver and emit nothing when
     * invoked.
     */
    val reduceRestTimeMenuContent: @Composable (ButtonGroupMenuState.() -> Unit) = {
     }
    val addRestTimeMenuContent: @Composable (ButtonGroupMenuState.() -> Unit) = {
     }
    val restTimeButtonsOverflowIndicator: @Composable (ButtonGroupMenuState.() -> Unit) = {
     }
}
