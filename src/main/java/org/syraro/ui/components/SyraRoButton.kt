/*
 * A single button wrapper that switches between Material 3's Button and FilledTonalButton. Both
 * receive the same content lambda, so the icon size, the spacing and the label are identical in
 * both styles.
 */
package org.syraro.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** A labelled button with an optional leading icon; [elevated] picks the filled style, otherwise tonal. */
@Composable
fun SyraRoButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    elevated: Boolean = true,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
) {
    // The icon is 18 dp with an 8 dp gap before the label. It has no content description because
    // the text already names the button.
    val content: @Composable RowScope.() -> Unit = {
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
        }
        Text(text)
    }
    if (elevated) {
        // onClick, modifier and enabled are passed positionally in the same order to both buttons.
        // A null interactionSource leaves each button to create its own.
        Button(onClick, modifier, enabled, interactionSource = interactionSource, content = content)
    } else {
        FilledTonalButton(onClick, modifier, enabled, interactionSource = interactionSource, content = content)
    }
}
