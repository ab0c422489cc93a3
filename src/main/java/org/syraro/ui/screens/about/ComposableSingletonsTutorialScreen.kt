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

    @Suppress("ktlint:standard:property-naming")
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = { ->
        HeadlineText(
            text = stringResource(R.string.create_routine),
        )
    }

    /**
     * Card body for `lambda-3`. It has a ColumnScope receiver because that is what ElevatedCard
     * content takes. The 20.dp padding keeps the text off the card edge.
     */
    @Suppress("ktlint:standard:property-naming")
    val `lambda-2`: @Composable ColumnScope.() -> Unit = { ->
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
     * Refers to `lambda-2` by name, so editing that lambda changes this card.
     */
    @Suppress("ktlint:standard:property-naming")

    val `lambda-3`: @Composable LazyItemScope.() -> Unit = { ->
        ElevatedCard(
            content = `lambda-2`,
            shape = MaterialTheme.shapes.extraLargeIncreased,
        )
    }

    /**
     * Same layout as `lambda-2` with the complete-workout text. Used by `lambda-6`, not by the
     * card above it.
     */
    @Suppress("ktlint:standard:property-naming")

    val `lambda-4`: @Composable ColumnScope.() -> Unit = { ->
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

    @Suppress("ktlint:standard:property-naming")

    val `lambda-5`: @Composable LazyItemScope.() -> Unit = { ->
        HeadlineText(
            text = stringResource(R.string.complete_workout),
        )
    }

    /**
     * Refers to `lambda-4`, so both tutorial cards share one shape and padding but not one body.
     */
    @Suppress("ktlint:standard:property-naming")

    val `lambda-6`: @Composable LazyItemScope.() -> Unit = { ->
        ElevatedCard(
            content = `lambda-4`,
            shape = MaterialTheme.shapes.extraLargeIncreased,
        )
    }

    /**
     * Supplies a fresh controller, so navigation from here does not reach the app's own graph.
     */
    @Suppress("ktlint:standard:property-naming")

    val `lambda-7`: @Composable () -> Unit = { ->
        TutorialScreen(
            controller = rememberNavController(),
        )
    }
}
