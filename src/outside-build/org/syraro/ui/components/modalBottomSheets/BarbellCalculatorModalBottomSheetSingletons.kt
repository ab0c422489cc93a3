/*
 * Keeps composable lambdas for the barbell calculator sheet on one object, so each is a single
 * shared instance rather than a new lambda at every use. The LazyItemScope lambdas supply fixed
 * list items: a 24 dp gap, a centred title and a plates-per-side heading. The preview lambdas come
 * in pairs. A content lambda shows the sheet at 100, 225 or 15 with no maximum and callbacks that
 * do nothing. A theme lambda wraps it in the app theme, in dark mode with dynamic colour off.
 */
package org.syraro.ui.components.modalBottomSheets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.syraro.R
import org.syraro.enums.userPreferences.ThemeMode
import org.syraro.models.Weight
import org.syraro.ui.components.HeadlineText
import org.syraro.ui.theme.SyraRoTheme

@Suppress("VariableNaming")
internal object BarbellCalculatorModalBottomSheetSingletons {
    /**
     * Typed on LazyItemScope so it can be passed directly as a lazy list item's content.
     */
    val spacer24: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }

    val barbellTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.barbell_calculator),
            style = MaterialTheme.typography.headlineLargeEmphasized,
            textAlign = TextAlign.Center,
        )
    }

    val platesPerSideLabel: @Composable LazyItemScope.() -> Unit = {
        HeadlineText(stringResource(R.string.plates_per_side))
    }

    /**
     * Both callbacks are empty, so value changes and dismiss requests made in the preview are
     * dropped.
     */
    internal val barbellCalculatorPreviewContent: @Composable () -> Unit = {
        BarbellCalculatorModalBottomSheet(
            selectedAmount = Weight.auto(100.0),
            maxAmount = null,
            onValueChangeFinished = {},
            onDismissRequest = {},
        )
    }

    /**
     * Passes the content lambda itself rather than a new wrapping lambda, so the shared instance
     * is reused.
     */
    internal val barbellCalculatorPreviewTheme: @Composable () -> Unit = {
        SyraRoTheme(dynamicColor = false, themeMode = ThemeMode.DARK, content = barbellCalculatorPreviewContent)
    }

    internal val barbellCalculatorPreview225Content: @Composable () -> Unit = {
        BarbellCalculatorModalBottomSheet(
            selectedAmount = Weight.auto(225.0),
            maxAmount = null,
            onValueChangeFinished = {},
            onDismissRequest = {},
        )
    }

    internal val barbellCalculatorPreview225Theme: @Composable () -> Unit = {
        SyraRoTheme(dynamicColor = false, themeMode = ThemeMode.DARK, content = barbellCalculatorPreview225Content)
    }

    internal val barbellCalculatorPreview15Content: @Composable () -> Unit = {
        BarbellCalculatorModalBottomSheet(
            selectedAmount = Weight.auto(15.0),
            maxAmount = null,
            onValueChangeFinished = {},
            onDismissRequest = {},
        )
    }

    internal val barbellCalculatorPreview15Theme: @Composable () -> Unit = {
        SyraRoTheme(dynamicColor = false, themeMode = ThemeMode.DARK, content = barbellCalculatorPreview15Content)
    }
}
