/*
 * Passes the repository's preference flows through unchanged and runs its save calls.
 */
package org.syraro.ui.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.syraro.db.repository.UserPreferencesRepository

/** The preferences shown on SettingsScreen; each change is written to DataStore. */
class SettingsScreenViewModel(private val userPreferences: UserPreferencesRepository) : ViewModel() {
    val themeMode = userPreferences.themeMode
    val dynamicColor = userPreferences.dynamicColor
    val unitSystem = userPreferences.unitSystem
    val keepScreenOn = userPreferences.keepScreenOn
    val restTimerSoundOn = userPreferences.restTimerSoundOn
    val stickyStatusBar = userPreferences.stickyStatusBar

    /**
     * Runs the given save with the repository as receiver in viewModelScope, so update returns at
     * once and the write is cancelled if the view model is cleared first.
     */
    fun update(save: suspend UserPreferencesRepository.() -> Unit) {
        viewModelScope.launch { userPreferences.save() }
    }
}
