/*
 * Builds the About page as one scrolling list of fixed header content, the app version, and rows
 * that either navigate to other routes or open a link through UrlActionDialog. Links share one
 * nullable url state. A row sets it from a string resource, the dialog is composed while it is
 * non-null, and the dialog's callback clears it again.
 */
package org.syraro.ui.screens.about

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.nav.Route
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.dialogs.UrlActionDialog

/** App identity, version, links and the entries to the tutorial, support, privacy, license and dependencies. */
@Composable
fun AboutScreen(navController: NavHostController) {
    val context = LocalContext.current
    // This runs once per entry into composition. runCatching absorbs a failed package lookup, and
    // orEmpty turns that failure or a missing versionName into an empty string.
    val version = remember {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()
    }
    var url by remember { mutableStateOf<String?>(null) }
    // The dialog is composed before the scaffold but shown only while url holds a value. Its
    // trailing lambda resets url to null, which removes the dialog.
    url?.let { UrlActionDialog(it) { url = null } }
    // The string resource is resolved only when a row is clicked, and the result is what the
    // dialog receives.
    val openUrl = { id: Int -> url = context.getString(id) }

    // navigateUp pops this screen and returns to whatever opened it.
    SyraRoScaffold(AnnotatedString(stringResource(R.string.about)), onBack = navController::navigateUp) { padding ->
        SyraRoLazyColumn(contentPadding = padding) {
            // Fixed items pass ready-made composable lambdas directly as item content instead of
            // wrapping them in a new block.
            item(content = ComposableSingletonsAboutScreen.appLogoItem)
            item(content = ComposableSingletonsAboutScreen.appNameItem)
            item { Text("${stringResource(R.string.version)} $version") }
            item {
                // This opens the support route with its default arguments. The supporter-version
                // row below opens the same route with supporterInfo set to true.
                Button({ navController.navigate(Route.SupportScreen()) }, Modifier.fillMaxWidth(), content = ComposableSingletonsAboutScreen.supportButtonContent)
            }
            item(content = ComposableSingletonsAboutScreen.infoHeadlineItem)
            item { AboutEntry(R.drawable.ic_globe, stringResource(R.string.website)) { openUrl(R.string.url_website) } }
            item { AboutEntry(R.drawable.ic_github, stringResource(R.string.source_code)) { openUrl(R.string.url_source_code) } }
            item { AboutEntry(R.drawable.ic_bug_report, stringResource(R.string.report_github)) { openUrl(R.string.url_github_search_issue) } }
            item {
                AboutEntry(R.drawable.ic_help, stringResource(R.string.tutorial), stringResource(R.string.tutorial_desc)) {
                    navController.navigate(Route.TutorialScreen())
                }
            }
            item {
                AboutEntry(R.drawable.ic_badge, stringResource(R.string.supporter_version), stringResource(R.string.supporter_version_desc_2)) {
                    navController.navigate(Route.SupportScreen(supporterInfo = true))
                }
            }
            item {
                AboutEntry(R.drawable.ic_policy, stringResource(R.string.privacy), stringResource(R.string.privacy_policy_desc)) {
                    navController.navigate(Route.PrivacyScreen)
                }
            }
            item {
                AboutEntry(R.drawable.ic_license, stringResource(R.string.license), stringResource(R.string.license_desc)) {
                    navController.navigate(Route.LicenseScreen)
                }
            }
            item { AboutEntry(R.drawable.ic_library, stringResource(R.string.dependencies)) { navController.navigate(Route.LibrariesScreen) } }
            item(content = ComposableSingletonsAboutScreen.contributorsHeadlineItem)
            item { AboutEntry(R.drawable.ic_person, stringResource(R.string.founder)) { openUrl(R.string.url_IamDg) } }
            item { AboutEntry(R.drawable.ic_handshake, stringResource(R.string.contribute)) { openUrl(R.string.url_contribute) } }
            item(content = ComposableSingletonsAboutScreen.translatorsHeadlineItem)
            // There is no onClick, so AboutEntry gives this row no click handler.
            item { AboutEntry(R.drawable.ic_translate, stringResource(R.string.language_italian), stringResource(R.string.language_italian_nt)) }
        }
    }
}

/**
 * Draws one list row with a leading icon. A null description leaves the supporting slot empty, and
 * only a non-null onClick makes the row clickable, so rows without one give no press feedback.
 */
@Composable
private fun AboutEntry(icon: Int, title: String, description: String? = null, onClick: (() -> Unit)? = null) {
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = description?.let { { Text(it) } },
        leadingContent = { Icon(painterResource(icon), contentDescription = null) },
        modifier = if (onClick == null) Modifier.fillMaxWidth() else Modifier.fillMaxWidth().clickable(onClick = onClick),
    )
}
