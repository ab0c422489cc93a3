/*
 * Builds the fixed parts of the request-permission screen as lambdas that are created once with
 * the object, so every recomposition receives the same instances. Two of them are lazy-list items:
 * a header with an animation and a title, and a note that the app works without the permission.
 * Two fill RowScope button slots with the skip and continue labels. Three take a
 * ButtonGroupMenuState and draw nothing. All wording comes from string resources at composition
 * time.
 */
package org.syraro.ui.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonGroupMenuState
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import org.syraro.R
import org.syraro.ui.components.animations.PreferencesLottie

/** Static composable lambdas shared by the request-permission screen. */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
object ComposableSingletonsRequestPermissionScreen {

    /**
     * Full-width column that stacks the animation above the title, both centred horizontally;
     * Arrangement.Top keeps them at the top if the item is given more height than they need.
     */
    internal val headerContent: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PreferencesLottie()

            // TextAlign.Center centres each wrapped line, which the column's horizontalAlignment
            // alone would not do for multi-line text.
            Text(
                text = stringResource(id = R.string.before_starting_the_workout),
                style = MaterialTheme.typography.displaySmall,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Placed straight into the item with no column of its own, so its horizontal position comes
     * from the enclosing list; TextAlign.Center only centres the lines within the text's own
     * width.
     */
    internal val worksWithoutPermissionContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.app_works_without_permission),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Takes the menu state, ignores it and draws nothing, for a slot that requires an overflow
     * indicator.
     */
    internal val emptyOverflowIndicator: @Composable (ButtonGroupMenuState) -> Unit = { _: ButtonGroupMenuState -> }

    /**
     * Label for the skip button; the RowScope receiver matches a button's content slot.
     */
    internal val skipButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.skip_for_now),
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * Same no-op shape as emptyOverflowIndicator.
     */
    internal val skipMenuContent: @Composable (ButtonGroupMenuState) -> Unit = { _: ButtonGroupMenuState -> }

    internal val continueButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.label_continue),
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * Same no-op shape as emptyOverflowIndicator.
     */
    internal val continueMenuContent: @Composable (ButtonGroupMenuState) -> Unit = { _: ButtonGroupMenuState -> }
}
