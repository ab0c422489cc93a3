/*
 * Holds the success screen's fixed content as lambdas created once with the object: an empty card
 * body, the row that fills the support button, and a ready-made SuccessScreen for the
 * saved-workout message. The button row centres an icon and a label as one group across the full
 * width. The SuccessScreen here gets a navigation controller made inside its own composition
 * rather than one passed in.
 */
package org.syraro.ui.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.compose.rememberNavController
import org.syraro.R
import org.syraro.enums.SuccessMessage

/** Static composable lambdas shared by the success screen. */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
object ComposableSingletonsSuccessScreen {

    /**
     * ColumnScope content with no body, for a card that needs a content argument but shows nothing
     * inside.
     */
    internal val emptyCardContent: @Composable ColumnScope.() -> Unit = {
    }

    /**
     * fillMaxWidth with Arrangement.Center keeps the icon and label centred together inside the
     * button, whatever width the button is given.
     */
    internal val supportButtonContent: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative icon: a null description makes accessibility services skip it and read
            // only the label.
            Icon(
                painter = painterResource(id = R.drawable.ic_favorite),
                contentDescription = null
            )

            // Standard Material gap between a button's icon and its text.
            Spacer(Modifier.width(ButtonDefaults.IconSpacing))

            Text(
                text = stringResource(R.string.lets_build_it_together),
                style = MaterialTheme.typography.titleSmallEmphasized,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Calls SuccessScreen with WORKOUT_SAVED and a controller from rememberNavController, which is
     * created and remembered within this composition instead of being supplied by a caller.
     */
    internal val workoutSavedScreen: @Composable () -> Unit = {
        SuccessScreen(
            message = SuccessMessage.WORKOUT_SAVED,
            controller = rememberNavController()
        )
    }
}
