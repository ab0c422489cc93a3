/*
 * Holds state that outlives a single screen. The welcome, permission and supporter flags come
 * straight from UserPreferencesRepository, and the exercise selection is an in-memory flow.
 * Preference writes are launched in viewModelScope and return at once, so callers see a new value
 * only when the repository's flow emits it. The receiving screen reads the selected exercises and
 * then clears them.
 */
package org.syraro.ui.screens.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.repository.UserPreferencesRepository

/** State shared by the navigation host and the screens of a running workout or routine. */
class SharedViewModel(private val userPreferences: UserPreferencesRepository) : ViewModel() {
    val showWelcomeScreen: StateFlow<Boolean> = userPreferences.showWelcomeScreen
    val requestPermissionNextTime: StateFlow<Boolean> = userPreferences.requestPermissionNextTime
    val isSupporter: StateFlow<Boolean> = userPreferences.isSupporter

    private val _selectedExercises = MutableStateFlow<List<ExerciseDC>>(emptyList())
    /** Exercises picked in the library for the workout or routine being edited. */
    val selectedExercises: StateFlow<List<ExerciseDC>> = _selectedExercises.asStateFlow()

    /**
     * Replaces the whole list; an empty list means nothing is waiting to be added.
     */
    fun setSelectedExercises(list: List<ExerciseDC>) { _selectedExercises.value = list }

    fun clearSelectedExercises() { _selectedExercises.value = emptyList() }

    fun saveRequestPermissionAgainPreference(value: Boolean) {
        viewModelScope.launch { userPreferences.saveRequestPermissionNextTime(value) }
    }

    /** Called only after a supporter code passed the check on SupportScreen. */
    fun updateIsSupporter(value: Boolean) {
        viewModelScope.launch { userPreferences.saveIsSupporter(value) }
    }

    fun doNotShowWelcomeScreenAgain() {
        viewModelScope.launch { userPreferences.saveShowWelcomeScreen(false) }
    }
}
