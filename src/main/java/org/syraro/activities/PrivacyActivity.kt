/*
 * Hosts PrivacyScreen on its own, themed like the main app from the stored theme mode and
 * dynamic-colour choice; the back action simply finishes this activity.
 */
package org.syraro.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import javax.inject.Inject
import org.syraro.db.repository.UserPreferencesRepository
import org.syraro.ui.screens.about.PrivacyScreen
import org.syraro.ui.theme.SyraRoTheme

/** Shows the privacy screen on its own, e.g. when the system asks why a permission is used. */
class PrivacyActivity : Hilt_PrivacyActivity() {
    /**
     * Only the theme mode and dynamic-colour flows are read here; unit system and crash log play
     * no part.
     */
    @Inject lateinit var userPreferences: UserPreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val themeMode by userPreferences.themeMode.collectAsStateWithLifecycle()
            val dynamicColor by userPreferences.dynamicColor.collectAsStateWithLifecycle()
            SyraRoTheme(dynamicColor = dynamicColor, themeMode = themeMode) {
                // A method reference to finish, so leaving the screen closes the activity itself
                // rather than navigating inside it.
                PrivacyScreen(onBack = ::finish)
            }
        }
    }
}
