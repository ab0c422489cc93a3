/*
 * Keeps the About screen's fixed pieces of UI as composable lambda values in a singleton object,
 * so each piece is built once and every read returns the same instance. Most are LazyItemScope
 * extensions, meant to be passed as lazy-list item content. supportButtonContent is a RowScope
 * extension, which is the receiver a Material button's content lambda takes. Labels are looked up
 * with stringResource during composition, so they follow the current configuration.
 */
package org.syraro.ui.screens.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import org.syraro.R
import org.syraro.ui.components.HeadlineText
import org.syraro.ui.components.AppNameText

/**
 * Composable lambdas used by [AboutScreen].
 */
@Suppress("ktlint:standard:function-naming")

object ComposableSingletonsAboutScreen {
    /**
     * The inner Row fills the width it is given and centres its children, so the icon and label
     * stay together in the middle of the button.
     */
    val supportButtonContent: @Composable RowScope.() -> Unit = { ->
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the heart as decorative, so accessibility services
            // read only the label beside it.
            Icon(
                painter = painterResource(R.drawable.ic_favorite),
                contentDescription = null,
            )
            // ButtonDefaults.IconSpacing is Material's standard gap between a button icon and its
            // label.
            Spacer(Modifier.width(ButtonDefaults.IconSpacing))
            Text(
                text = stringResource(R.string.lets_build_it_together),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmallEmphasized,
            )
        }
    }

    /**
     * Modifier order matters here. The box is sized to 220.dp and then clipped to a circle, so the
     * background fill after the clip is round, and the 1.dp border uses the same CircleShape to
     * trace that edge.
     */
    val appLogoItem: @Composable LazyItemScope.() -> Unit = { ->
        Image(
            painter = painterResource(R.drawable.ic_launcher_foreground),
            contentDescription = stringResource(R.string.app_name),
            modifier =
                Modifier
                    .size(220.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.ic_launcher_background))
                    .border(1.dp, MaterialTheme.colorScheme.surfaceContainer, CircleShape),
        )
    }

    val appNameItem: @Composable LazyItemScope.() -> Unit = { ->
        AppNameText(
            style = MaterialTheme.typography.displayLargeEmphasized,
        )
    }

    /**
     * This headline item and the next two differ only in their string resource.
     */
    val infoHeadlineItem: @Composable LazyItemScope.() -> Unit = { ->
        HeadlineText(
            text = stringResource(R.string.info),
        )
    }

    val contributorsHeadlineItem: @Composable LazyItemScope.() -> Unit = { ->
        HeadlineText(
            text = stringResource(R.string.contributors),
        )
    }

    val translatorsHeadlineItem: @Composable LazyItemScope.() -> Unit = { ->
        HeadlineText(
            text = stringResource(R.string.translators),
        )
    }

    /**
     * rememberNavController supplies a controller that survives recomposition, which is enough for
     * AboutScreen to compose in a preview.
     */
    val aboutScreenPreview: @Composable () -> Unit = { ->
        AboutScreen(rememberNavController())
    }
}
