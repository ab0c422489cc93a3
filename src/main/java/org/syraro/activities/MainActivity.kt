/*
 * Shows either the stored crash log or the app's navigation, inside a theme and unit system taken
 * from the user's stored preferences. The crash log is checked first: while the preferences hold
 * one, CrashLogScreen replaces navigation, and clearing it is what brings the normal UI back.
 * Launch and new intents are turned into a deep-link route kept in Compose state, so
 * NavigationHost recomposes with each new target. Copying, reporting and restarting all happen on
 * the crash screen, which keeps its pending report link in local state.
 */
package org.syraro.activities

import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.syraro.R
import org.syraro.db.repository.UserPreferencesRepository
import org.syraro.nav.LocalUnitSystem
import org.syraro.nav.NavigationHost
import org.syraro.nav.Route
import org.syraro.nav.deepLinkKeyForAction
import org.syraro.services.WorkoutServiceManager
import org.syraro.ui.components.SyraRoButton
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.dialogs.UrlActionDialog
import org.syraro.ui.theme.SyraRoTheme

class MainActivity : Hilt_MainActivity() {
    /**
     * Supplies the theme, colour, unit-system and crash-log flows read in setContent, and the
     * clearing of the crash log.
     */
    @Inject lateinit var userPreferences: UserPreferencesRepository

    @Inject lateinit var workoutServiceManager: WorkoutServiceManager

    /** Destination asked for by the launching intent (e.g. the system's app-preferences link). */
    private var deepLink by mutableStateOf<Route?>(null)

    /**
     * The flows are collected inside setContent, so a change to any preference recomposes the
     * whole tree below it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // On recreation the launching intent is not read again, so the same action does not set
        // the deep link a second time; deepLink itself is not saved, so it starts as null then.
        if (savedInstanceState == null) deepLink = deepLinkKeyForAction(intent?.action)
        setContent {
            // The no-argument collectAsStateWithLifecycle works only on StateFlows, so each of
            // these has a current value at the first composition and is collected only while the
            // activity is at least started.
            val themeMode by userPreferences.themeMode.collectAsStateWithLifecycle()
            val dynamicColor by userPreferences.dynamicColor.collectAsStateWithLifecycle()
            val unitSystem by userPreferences.unitSystem.collectAsStateWithLifecycle()
            val crashLog by userPreferences.crashLog.collectAsStateWithLifecycle()
            SyraRoTheme(dynamicColor = dynamicColor, themeMode = themeMode) {
                // Every composable below reads the chosen unit system from LocalUnitSystem instead
                // of taking it as a parameter.
                CompositionLocalProvider(LocalUnitSystem provides unitSystem) {
                    Surface(Modifier.fillMaxSize()) {
                        // Copied into a local val because a delegated property cannot be
                        // smart-cast to non-null.
                        val log = crashLog
                        if (log != null) {
                            // Clearing is asynchronous, so the crash screen stays until the
                            // crashLog flow emits null and recomposition switches to
                            // NavigationHost.
                            CrashLogScreen(log) { lifecycleScope.launch { userPreferences.clearCrashLog() } }
                        } else {
                            // deepLink is snapshot state, so a later assignment from onNewIntent
                            // recomposes this call with the new route.
                            NavigationHost(deepLink)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs when an existing instance receives a new intent; an action that maps to no route leaves
     * the current deepLink unchanged instead of setting it to null.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        deepLinkKeyForAction(intent.action)?.let { deepLink = it }
    }
}

/** Shown at the start after a crash: the stored log, to copy or report, and a restart into the app. */
@Composable
private fun CrashLogScreen(log: String, onRestart: () -> Unit) {
    // Setting a clip entry is a suspend call, so the copy button launches it on the composition's
    // coroutine scope.
    val clipboard = LocalClipboard.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // While non-null, the URL dialog is shown; its dismiss callback sets it back to null, which
    // removes the dialog.
    var reportUrl by remember { mutableStateOf<String?>(null) }
    reportUrl?.let { UrlActionDialog(it) { reportUrl = null } }
    // A log that is empty or only whitespace is replaced by a message saying no stack trace is
    // available; the copy button copies this same text.
    val text = log.ifBlank { stringResource(R.string.stack_trace_not_available) }
    SyraRoScaffold(AnnotatedString(stringResource(R.string.application_encountered_error))) { padding ->
        SyraRoLazyColumn(contentPadding = padding) {
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    SyraRoButton(stringResource(R.string.copy), {
                        scope.launch { clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("crash log", text))) }
                    }, icon = painterResource(R.drawable.ic_copy), elevated = false)
                    SyraRoButton(stringResource(R.string.report_github), {
                        // Read through the context because onClick is not a composable scope,
                        // where stringResource could not be called.
                        reportUrl = context.getString(R.string.url_github_search_issue)
                    }, icon = painterResource(R.drawable.ic_bug_report), elevated = false)
                }
            }
            // Restart only calls onRestart; in MainActivity that clears the stored log, after
            // which the normal navigation is shown.
            item { SyraRoButton(stringResource(R.string.restart_app), onRestart, icon = painterResource(R.drawable.ic_refresh)) }
            item { Text(stringResource(R.string.crash_log), style = MaterialTheme.typography.titleLarge) }
            item {
                ElevatedCard {
                    // Monospace keeps the columns of the stack trace lined up.
                    Text(text, Modifier.padding(12.dp), fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
