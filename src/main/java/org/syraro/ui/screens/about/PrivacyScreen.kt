/*
 * Shows the privacy policy screen as a scaffold holding a lazy list: fixed sections first, then a
 * button for the online version, then the bundled policy rendered as markdown. The policy text is
 * read from a raw resource once the screen enters composition and is kept in saveable state. The
 * URL dialog shows only while urlState holds a URL, and dismissing it clears the URL.
 */
package org.syraro.ui.screens.about

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import org.syraro.R
import org.syraro.ui.components.SyraRoButton
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.MarkdownText
import org.syraro.ui.components.dialogs.UrlActionDialog

@Composable
fun PrivacyScreen(onBack: (() -> Unit)? = null) {
    // Starts empty, so the markdown item shows nothing until the effect below has read the file.
    // rememberSaveable keeps the text across configuration changes.
    var privacyPolicyText by rememberSaveable { mutableStateOf("") }

    val resources: Resources = LocalResources.current

    // Keyed on Unit, so it runs once each time the screen enters composition. use closes the
    // reader even if reading throws.
    LaunchedEffect(Unit) {
        resources.openRawResource(R.raw.privacy_policy).bufferedReader().use {
            privacyPolicyText = it.readText()
        }
    }

    // Plain remember, so an open dialog is not restored after recreation.
    val urlState = remember { mutableStateOf<String?>(null) }
    urlState.value?.let {
        UrlActionDialog(
            url = it,
            onDismiss = { urlState.value = null }
        )
    }

    SyraRoScaffold(
        title = AnnotatedString(stringResource(R.string.privacy)),
        onBack = onBack
    ) { paddingValues ->
        SyraRoLazyColumn(contentPadding = paddingValues) {
            item {
                Header()
            }

            item {
                GoogleAppData()
            }

            item {
                Firebase()
            }

            item {
                // Setting urlState recomposes the screen and opens UrlActionDialog with the URL
                // from the string resource.
                SyraRoButton(
                    text = stringResource(R.string.view_online_version),
                    icon = painterResource(id = R.drawable.ic_exit_to_app),

                    onClick = {
                        urlState.value = resources.getString(R.string.url_privacy)
                    }
                )
            }

            item {
                MarkdownText(text = privacyPolicyText)
            }
        }
    }
}
