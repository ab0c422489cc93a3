/*
 * Lists the app's third-party libraries, loaded from the aboutlibraries raw resource, inside a
 * titled scaffold with a back action, and offers a URL action dialog for a tapped library's
 * website. The nullable url state connects the two: a click stores the website, a non-null value
 * composes UrlActionDialog, and the dialog's dismiss callback sets it back to null so the dialog
 * leaves composition.
 */
package org.syraro.ui.screens.about

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.mikepenz.aboutlibraries.ui.compose.android.produceLibraries
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer
import org.syraro.R
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.dialogs.UrlActionDialog

@Composable
fun DependenciesScreen(onBack: () -> Unit) {
    var url by remember { mutableStateOf<String?>(null) }
    url?.let { UrlActionDialog(it) { url = null } }
    val libs by produceLibraries(R.raw.aboutlibraries)
    // A library without a website leaves url null, so no dialog opens; true marks the click handled.
    SyraRoScaffold(AnnotatedString(stringResource(R.string.dependencies)), onBack = onBack) { innerPadding ->
        LibrariesContainer(
            libraries = libs,
            contentPadding = innerPadding,
            onLibraryClick = { url = it.website; true },
        )
    }
}
