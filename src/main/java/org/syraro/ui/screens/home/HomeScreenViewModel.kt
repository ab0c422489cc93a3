/*
 * Turns repository flows into state for the home tab and runs its actions in viewModelScope. The
 * running workout and the routines are mapped to UI models and shared with WhileSubscribed(5_000),
 * so their database flows stop five seconds after the screen stops collecting. Actions write
 * through WorkoutRepository and rely on those flows to bring the changes back to the screen.
 */
package org.syraro.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.syraro.db.repository.UserPreferencesRepository
import org.syraro.db.repository.WorkoutRepository
import org.syraro.ui.models.UiWorkout
import org.syraro.ui.models.UiWorkoutWithExercisesAndSets
import org.syraro.ui.models.mappers.toEntity
import org.syraro.ui.models.mappers.toUi
import org.syraro.ui.models.moveWorkout

/** The Home tab: the running workout (resume or discard) and the routines (start, delete, reorder). */
@HiltViewModel
class HomeScreenViewModel @Inject constructor(
    userPreferences: UserPreferencesRepository,
    private val workoutRepository: WorkoutRepository,
) : ViewModel() {
    /**
     * Passes the preference flow through unchanged.
     */
    val requestPermissionNextTime: StateFlow<Boolean> = userPreferences.requestPermissionNextTime

    /**
     * Only the header of the running workout is kept; the value is null when no workout runs.
     */
    val runningWorkout: StateFlow<UiWorkout?> = workoutRepository.getRunningWorkout()
        .map { it?.workout?.toUi() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val routines: StateFlow<List<UiWorkoutWithExercisesAndSets>> = workoutRepository.getRoutinesWithExercisesAndSets()
        .map { list -> list.map { it.toUi() } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** Starts a running workout, empty or (with [routineId]) copied from a routine, after discarding any running one. */
    fun startWorkout(routineId: Long = 0L, onStarted: (Long) -> Unit) {
        viewModelScope.launch {
            // Reading the repository with first() avoids the cached runningWorkout value, which
            // may still hold its initial null. The old workout is deleted before the new one is
            // started.
            workoutRepository.getRunningWorkout().first()?.let { workoutRepository.deleteWorkout(it.workout) }
            // routineId 0 starts an empty workout. onStarted receives the new id on the scope's
            // main dispatcher once the insert returns.
            onStarted(if (routineId == 0L) workoutRepository.startEmptyWorkout() else workoutRepository.startWorkoutFromRoutine(routineId))
        }
    }

    fun discardRunningWorkout() {
        // Uses the cached value, so nothing happens while it is null.
        viewModelScope.launch { runningWorkout.value?.let { workoutRepository.deleteWorkout(it.toEntity()) } }
    }

    fun deleteRoutine(routine: UiWorkout) {
        viewModelScope.launch { workoutRepository.deleteRoutine(routine.toEntity()) }
    }

    fun moveRoutine(fromIndex: Int, toIndex: Int) {
        // The new order is computed from the current routines snapshot and sent as the full list
        // of ids. The screen updates only when the routines flow emits again.
        val moved = routines.value.map { it.workout }.moveWorkout(fromIndex, toIndex)
        viewModelScope.launch { workoutRepository.updateRoutineOrder(moved.map { it.id }) }
    }
}
