/*
 * Loads a finished workout by the id in the navigation route so the user can set its title and
 * notes before it is stored as completed. The init coroutine fills workout, the title and notes
 * flows and the totals from DataHelper. Until it finishes, workout is null and the flows hold
 * empty text and null totals. Edits go through updateTitle and updateNotes. save checks the title
 * with titleErrorOf, then writes the workout, stops the workout service and calls the callback, in
 * that order.
 */
package org.syraro.ui.screens.beforeSaving

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.syraro.R
import org.syraro.db.entity.Workout
import org.syraro.db.repository.WorkoutRepository
import org.syraro.enums.WorkoutState
import org.syraro.helpers.DataHelper
import org.syraro.helpers.WorkoutTotals
import org.syraro.nav.Route
import org.syraro.services.WorkoutServiceManager

/** The message refusing [title], or null when it can be saved (1 to 30 characters, not blank). */
@StringRes
fun titleErrorOf(title: String): Int? = when {
    title.isBlank() -> R.string.title_cannot_be_empty
    // The length is measured before trimming, while save stores the trimmed title: a 29-letter
    // title with a space on each side is 31 characters and is refused.
    title.length > 30 -> R.string.title_length_exceeded_30
    else -> null
}

/** Title and notes of a finished workout; saving marks it completed and stops the workout service. */
@HiltViewModel
class BeforeSavingScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val workoutRepository: WorkoutRepository,
    private val workoutServiceManager: WorkoutServiceManager,
    private val dataHelper: DataHelper,
) : ViewModel() {
    private val workoutId = savedStateHandle.toRoute<Route.BeforeSavingScreen>().workoutId
    /**
     * Null until the init coroutine has loaded the row; save does nothing while it is null.
     */
    private var workout: Workout? = null

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title.asStateFlow()
    private val _notes = MutableStateFlow("")
    val notes: StateFlow<String> = _notes.asStateFlow()
    private val _titleError = MutableStateFlow<Int?>(null)
    val titleError: StateFlow<Int?> = _titleError.asStateFlow()
    private val _totals = MutableStateFlow<WorkoutTotals?>(null)
    val totals: StateFlow<WorkoutTotals?> = _totals.asStateFlow()

    init {
        viewModelScope.launch {
            val ws = workoutRepository.getWorkoutWithExercisesAndSets(workoutId)
            workout = ws.workout
            _title.value = ws.workout.title
            _notes.value = ws.workout.notes
            // The totals are set only here, once, from the loaded exercises and sets.
            _totals.value = dataHelper.workoutTotals(ws)
        }
    }

    fun updateTitle(value: String) {
        _title.value = value
        // Any edit clears the shown message; the title is checked again only when save runs.
        _titleError.value = null
    }

    fun updateNotes(value: String) {
        _notes.value = value
    }

    /** Refuses an invalid title (its message goes to [titleError]); otherwise saves and calls [onSaved]. */
    fun save(onSaved: () -> Unit) {
        val error = titleErrorOf(_title.value)
        // The message is published before the loaded check, so it appears even when the workout
        // has not loaded yet.
        _titleError.value = error
        val current = workout ?: return
        if (error != null) return
        viewModelScope.launch {
            // The copy keeps the loaded row's other fields, stores the trimmed title and the notes
            // as typed, and stamps the completion with the device's local time.
            workoutRepository.updateWorkout(
                current.copy(
                    title = _title.value.trim(),
                    notes = _notes.value,
                    state = WorkoutState.COMPLETED,
                    completed = LocalDateTime.now(),
                )
            )
            // The service stops only after the update call returns, and onSaved runs last on
            // viewModelScope, so it is skipped if that scope is cancelled first.
            workoutServiceManager.stopWorkoutService()
            onSaved()
        }
    }
}
