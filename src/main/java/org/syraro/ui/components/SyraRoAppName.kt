/*
 * Writes the app name into an AnnotatedString as two spans. The first five characters use the
 * primary colour and the rest use the plain style.
 */
package org.syraro.ui.components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import org.syraro.R

@Composable
fun GetAppNameInAnnotatedBuilder(
    builder: AnnotatedString.Builder,
    style: TextStyle = MaterialTheme.typography.displaySmallEmphasized
) {
    builder.withStyle(style.copy(color = MaterialTheme.colorScheme.primary).toSpanStyle()) {
        // Keeps index 0 to 4 plus anything from index 8 on. For "ABCDEFGH" this gives "ABCDE".
        // Names shorter than 8 characters throw.
        append(stringResource(R.string.app_name).removeRange(5, 8))
    }
    builder.withStyle(style.toSpanStyle()) {
        // For "ABCDEFGH" this gives "FGH".
        append(stringResource(R.string.app_name).removeRange(0, 5))
    }
}


@Composable
fun AppNameText(style: TextStyle = LocalTextStyle.current) {
    val text = buildAnnotatedString {
        // The builder receiver is passed on, so both spans land in this string.
        GetAppNameInAnnotatedBuilder(this, style)
    }
    Text(text, style = style)
}
