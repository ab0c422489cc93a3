/*
 * Checks the entry from the system's app-preferences action. Launching MainActivity with it opens
 * Settings, the keep-screen-on switch is stored, and a workout started afterwards sets the
 * keep-screen-on window flag. The activity is launched by hand with ActivityScenario, so the
 * compose rule is empty and only finds that activity's UI.
 */
package org.syraro.ui.screens.settings

import android.Manifest
import android.content.Intent
import android.view.WindowManager
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.syraro.R
import org.syraro.activities.MainActivity
import org.syraro.app
import org.syraro.nav.Route
import org.syraro.nav.deepLinkKeyForAction
import org.syraro.str
import org.syraro.userPreferences
import org.syraro.idleUntil

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun appPreferencesDeepLinkOpensSettings_keepScreenOnAppliesInTheWorkout() {
        // Turns the welcome screen off and waits until the stored value reads back false, so the
        // launch is not held at that screen.
        userPreferences().run { runBlocking { saveShowWelcomeScreen(false); showWelcomeScreen.first { !it } } }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_APPLICATION_PREFERENCES)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            compose.onNodeWithText(str(R.string.appearance)).assertExists()
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(str(R.string.keep_screen_on)))
            compose.onNodeWithText(str(R.string.keep_screen_on)).performClick()
            // Waits until the preference flow reports the switch as on.
            compose.idleUntil { userPreferences().keepScreenOn.value }

            compose.onNodeWithContentDescription(str(R.string.navigate_back)).performClick()
            compose.onNodeWithText(str(R.string.start_empty_workout)).performClick()
            var flags = 0
            // After back leaves Settings and an empty workout starts, the window flags are read on
            // the activity's thread through onActivity and polled until FLAG_KEEP_SCREEN_ON is
            // set.
            compose.idleUntil {
                scenario.onActivity { flags = it.window.attributes.flags }
                flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
            }
        }
    }

    @Test
    fun onlyTheAppPreferencesActionIsADeepLink() {
        // Only ACTION_APPLICATION_PREFERENCES maps to a route; the main action and a null action
        // give none.
        assertEquals(Route.SettingsScreen, deepLinkKeyForAction(Intent.ACTION_APPLICATION_PREFERENCES))
        assertNull(deepLinkKeyForAction(Intent.ACTION_MAIN))
        assertNull(deepLinkKeyForAction(null))
    }
}
