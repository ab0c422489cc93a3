/*
 * Builds one WorkoutInfo from two repository flows and exposes actions on it. Every emission of
 * completed workouts or routines searches both lists for the route's id. A match yields its UI
 * model, its totals, the routine it links to (a routineId of 0 means no link) and, for a routine,
 * the completed workouts pointing at it. The state starts eagerly and stays null until the id is
 * found. Unlink and delete read the current value and do nothing while it is null.
 */
package org.syraro.ui.screens.infoWorkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.syraro.db.repository.WorkoutRepository
import org.syraro.enums.WorkoutState
import org.syraro.helpers.DataHelper
import org.syraro.helpers.WorkoutTotals
import org.syraro.nav.Route
import org.syraro.ui.models.UiWorkout
import org.syraro.ui.models.UiWorkoutWithExercisesAndSets
import org.syraro.ui.models.mappers.toEntity
import org.syraro.ui.models.mappers.toUi

/** A stored workout or routine with its totals, its linked routine and (for a routine) the workouts done from it. */
data class WorkoutInfo(
    val workout: UiWorkoutWithExercisesAndSets,
    val totals: WorkoutTotals,
    val linkedRoutine: UiWorkout?,
    val pastWorkouts: List<UiWorkout>,
)

class InfoWorkoutScreenViewModel(
    savedStateHandle: SavedStateHandle,
    private val workoutRepository: WorkoutRepository,
    private val dataHelper: DataHelper,
) : ViewModel() {
    /**
     * Read once from the navigation route held in the saved state.
     */
    private val workoutId = savedStateHandle.toRoute<Route.InfoWorkoutScreen>().workoutId

    /** Null while loading and once the workout is gone. */
    val info: StateFlow<WorkoutInfo?> = combine(
        workoutRepository.getWorkoutsWithExercisesAndSetsByStateAndOrderedByCompleted(WorkoutState.COMPLETED),
        workoutRepository.getRoutinesWithExercisesAndSets(),
    ) { done, routines ->
        (done + routines).firstOrNull { it.workout.id == workoutId }?.let { w ->
            WorkoutInfo(
                workout = w.toUi(),
                totals = dataHelper.workoutTotals(w),
                linkedRoutine = routines.firstOrNull { w.workout.routineId != 0L && it.workout.id == w.workout.routineId }?.workout?.toUi(),
                pastWorkouts = if (w.workout.state == WorkoutState.ROUTINE) done.filter { it.workout.routineId == workoutId }.map { it.workout.toUi() } else emptyList(),
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Works on the workout currently shown; before info loads, the call is ignored.
     */
    fun unlink() {
        val w = info.value?.workout?.workout ?: return
        viewModelScope.launch { workoutRepository.unlinkWorkout(w.toEntity()) }
    }

    /** Deletes the workout, or the routine (its workouts kept, unlinked), then calls [onDeleted]. */
    fun delete(onDeleted: () -> Unit) {
        val w = info.value?.workout?.workout?.toEntity() ?: return
        viewModelScope.launch {
            // Routines and workouts go to different repository deletes.
            if (w.state == WorkoutState.ROUTINE) workoutRepository.deleteRoutine(w) else workoutRepository.deleteWorkout(w)
            // Runs in the view model scope after the delete returns, so the caller navigates away
            // only after deletion. If the scope is cancelled first, it never runs.
            onDeleted()
        }
    }
}
