/*
 * Shows a notice and the full license, each read as text from a raw resource, as Markdown in a
 * lazy list inside a titled scaffold with a back action. Both texts start empty, and a one-time
 * effect fills them, so the first frames show blank items until the reads finish.
 */
package org.syraro.ui.screens.about

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import org.syraro.R
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.MarkdownText
import org.syraro.ui.components.dialogs.UrlActionDialog

@Composable
fun LicenseScreen(onBack: () -> Unit) {
    // rememberSaveable keeps the loaded text across configuration changes, but the effect below
    // still runs again and rereads both files.
    var noticeText by rememberSaveable { mutableStateOf("") }
    var licenseText by rememberSaveable { mutableStateOf("") }
    val res = LocalResources.current

    // Keyed on Unit, this runs once each time the screen enters composition; use closes each
    // reader even if readText throws.
    LaunchedEffect(Unit) {
        licenseText = res.openRawResource(R.raw.license).bufferedReader().use { it.readText() }
        noticeText = res.openRawResource(R.raw.license_notice).bufferedReader().use { it.readText() }
    }

    var url by remember { mutableStateOf<String?>(null) }
    url?.let { UrlActionDialog(it) { url = null } }

    SyraRoScaffold(AnnotatedString(stringResource(R.string.license)), onBack = onBack) { innerPadding ->
        SyraRoLazyColumn(contentPadding = innerPadding) {
            item { MarkdownText(noticeText) }
            item { HorizontalDivider() }
            item { MarkdownText(licenseText) }
            item(content = ComposableSingletonsLicenseScreen.bottomSpacerItem)
        }
    }
}
