/*
 * Holds composable lambdas at top level, so each is created once and the same instance is reused
 * wherever the profile screen needs menu, headline or icon content. The receiver type decides
 * where each fits: ButtonGroupMenuState for button group menus, LazyItemScope for lazy list items,
 * and none for plain icon slots.
 */
package org.syraro.ui.screens.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonGroupMenuState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.syraro.R
import org.syraro.ui.components.HeadlineText

internal val workoutsFigureMenu: @Composable ButtonGroupMenuState.() -> Unit = @Composable {
}

internal val weekStreakFigureMenu: @Composable ButtonGroupMenuState.() -> Unit = @Composable {
}

internal val totalTimeFigureMenu: @Composable ButtonGroupMenuState.() -> Unit = @Composable {
}

internal val totalVolumeFigureMenu: @Composable ButtonGroupMenuState.() -> Unit = @Composable {
}

internal val totalSetsFigureMenu: @Composable ButtonGroupMenuState.() -> Unit = @Composable {
}

internal val totalRepsFigureMenu: @Composable ButtonGroupMenuState.() -> Unit = @Composable {
}

/**
 * The LazyItemScope receiver lets this be passed straight in as item content of a lazy list.
 */
internal val overviewHeadline: @Composable LazyItemScope.() -> Unit =
    @Composable {
        HeadlineText(
            stringResource(R.string.overview)
        )
    }

internal val yourWorkoutsHeadline: @Composable LazyItemScope.() -> Unit =
    @Composable {
        HeadlineText(
            stringResource(R.string.your_workouts)
        )
    }

/**
 * The localized help string serves as the icon's content description, so screen readers announce
 * it.
 */
internal val helpIcon: @Composable () -> Unit =
    @Composable {
        Icon(
            painterResource(R.drawable.ic_help), stringResource(R.string.help)
        )
    }

internal val aboutIcon: @Composable () -> Unit =
    @Composable {
        Icon(
            painterResource(R.drawable.ic_info), stringResource(R.string.about)
        )
    }
