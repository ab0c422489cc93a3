/*
 * Robolectric tests of app start and crash recovery, run against the real MainApplication and its
 * preferences. The helpers read strings, reach the app's own repository and pump the main looper
 * while waiting, because preference writes finish only when that looper is idled. The first test
 * walks the welcome screen and checks its choice survives a second launch; the second drives the
 * crash handler by hand and follows its restart to the error screen and back.
 */
package org.syraro

import android.content.Intent
import android.os.Looper
import android.os.Process
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.syraro.activities.MainActivity
import org.syraro.db.repository.UserPreferencesRepository
import org.syraro.ui.screens.exercises.graph
import org.syraro.util.GlobalExceptionHandler

/**
 * Cast to MainApplication so tests reach app-level members such as datasetRepository.
 */
internal val app: MainApplication get() = ApplicationProvider.getApplicationContext()

internal fun str(id: Int): String = app.getString(id)

/** Waits, running the main looper (Robolectric runs it only when idled), e.g. for a preference write. */
internal fun ComposeTestRule.idleUntil(condition: () -> Boolean) =
    waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

/** The app's own preferences repository, from its Hilt graph. */
internal fun userPreferences(): UserPreferencesRepository = graph.userPreferencesRepositoryProvider.get()

@RunWith(AndroidJUnit4::class)
class StartTest {
    // An empty rule, because each test launches its activities itself with ActivityScenario,
    // sometimes twice.
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun firstRunShowsWelcome_doNotShowAgainIsKeptForTheNextStart() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText(str(R.string.welcome_to)).assertExists()
            // The do-not-show-again option is reached through the menu.
            compose.onNodeWithText(str(R.string.menu)).performClick()
            compose.onNodeWithText(str(R.string.do_not_show_again)).performClick()
            compose.onNodeWithText(str(R.string.home)).assertExists()
            // Waits until the preference write has landed before checking the import or
            // relaunching.
            compose.idleUntil { !userPreferences().showWelcomeScreen.value }
            // Blocks the test thread for up to 20 s until the dataset import has produced entries.
            val imported = runBlocking { withTimeout(20_000) { app.datasetRepository.getDataset().first { it.isNotEmpty() } } }
            assertTrue(imported.isNotEmpty())
        }
        // A second launch in the same process proves the choice was kept.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText(str(R.string.home)).assertExists()
            compose.onNodeWithText(str(R.string.welcome_to)).assertDoesNotExist()
        }
    }

    @Test
    fun uncaughtExceptionStoresTheLogAndBringsBackMainActivityShowingIt() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // Launching the activity leaves a GlobalExceptionHandler installed as the default
            // handler, which the assertion checks.
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            assertTrue(handler is GlobalExceptionHandler)
            // Called directly on the test thread instead of throwing, and ShadowProcess records
            // the kill rather than ending the test JVM.
            handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom-for-test"))
            // Drains the queue of started activities and keeps the last one, the handler's
            // restart.
            val restart = generateSequence { shadowOf(app).nextStartedActivity }.last()
            assertEquals(MainActivity::class.java.name, restart.component?.className)
            assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            assertTrue(ShadowProcess.wasKilled(Process.myPid()))

            // Waits until the stored crash log is read back before checking the error screen.
            compose.idleUntil { userPreferences().crashLog.value != null }
            compose.onNodeWithText(str(R.string.application_encountered_error)).assertExists()
            compose.onNodeWithText("boom-for-test", substring = true).assertExists()
            compose.onNodeWithText(str(R.string.copy)).assertExists()
            compose.onNodeWithText(str(R.string.report_github)).assertExists()
            // Restarting clears the crash log, and with the welcome screen not yet dismissed in
            // this test the welcome text appears again.
            compose.onNodeWithText(str(R.string.restart_app)).performClick()
            compose.idleUntil { userPreferences().crashLog.value == null }
            compose.onNodeWithText(str(R.string.welcome_to)).assertExists()
        }
    }
}
