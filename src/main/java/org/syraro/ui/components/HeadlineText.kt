/*
 * Shows a centred headline with an optional info button that opens an info bottom sheet. The
 * sheet's visibility comes from infoState, which starts at InfoMode.DISMISS. The button sets it to
 * the given mode, and the sheet's dismiss callback resets it to DISMISS. When mode is null, no
 * button is drawn, so the sheet only ever gets DISMISS.
 */
package org.syraro.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.syraro.R
import org.syraro.enums.InfoMode
import org.syraro.ui.components.modalBottomSheets.InfoModalBottomSheet

@Composable
fun HeadlineText(
    text: String,
    mode: InfoMode? = null
) {
    // Held locally per headline, so each headline controls its own sheet.
    var infoState by remember { mutableStateOf(InfoMode.DISMISS) }

    InfoModalBottomSheet(
        infoState
    ) {
        infoState = InfoMode.DISMISS
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight with fill = false lets long text shrink to leave room for the icon, but short
        // text does not stretch, so the row stays centred.
        Text(
            text = text,
            modifier = Modifier.weight(1f, fill = false),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmallEmphasized
        )
        // The mode passed in is what the sheet receives as its content selector.
        if (mode != null) IconButton(onClick = { infoState = mode }) {
            Icon(painterResource(R.drawable.ic_info), stringResource(R.string.info))
        }
    }
}
