package org.syraro.ui.screens.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import org.syraro.R
import org.syraro.ui.components.HeadlineText

/**
 * Composable lambdas used by [TutorialScreen].
 */



object ComposableSingletonsTutorialScreen {

    val createRoutineHeadlineItem: @Composable LazyItemScope.() -> Unit = { ->
        HeadlineText(
            text = stringResource(R.string.create_routine),
        )
    }

    /**
     * Card body for `createRoutineCardItem`. It has a ColumnScope receiver because that is what
     * ElevatedCard content takes. The 20.dp padding keeps the text off the card edge.
     */
    val createRoutineCardContent: @Composable ColumnScope.() -> Unit = { ->
        Column(
            Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.tut_create_routine_headline),
            )
        }
    }

    /**
     * Refers to `createRoutineCardContent` by name, so editing that lambda changes this card.
     */
    val createRoutineCardItem: @Composable LazyItemScope.() -> Unit = { ->
        ElevatedCard(
            content = createRoutineCardContent,
            shape = MaterialTheme.shapes.extraLargeIncreased,
        )
    }

    /**
     * Same layout as `createRoutineCardContent` with the complete-workout text. Used by
     * `completeWorkoutCardItem`, not by the card above it.
     */
    val completeWorkoutCardContent: @Composable ColumnScope.() -> Unit = { ->
        Column(
            Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.tut_complete_workout_headline),
            )
        }
    }

    val completeWorkoutHeadlineItem: @Composable LazyItemScope.() -> Unit = { ->
        HeadlineText(
            text = stringResource(R.string.complete_workout),
        )
    }

    /**
     * Refers to `completeWorkoutCardContent`, so both tutorial cards share one shape and padding but
     * not one body.
     */
    val completeWorkoutCardItem: @Composable LazyItemScope.() -> Unit = { ->
        ElevatedCard(
            content = completeWorkoutCardContent,
            shape = MaterialTheme.shapes.extraLargeIncreased,
        )
    }

    /**
     * Supplies a fresh controller, so navigation from here does not reach the app's own graph.
     */
    val tutorialScreenPreview: @Composable () -> Unit = { ->
        TutorialScreen(
            controller = rememberNavController(),
        )
    }
}
