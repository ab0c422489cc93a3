/*
 * Turns the repository's completed workouts into two screen states: a list of UI workouts and the
 * summed overview figures. Both come from the same completed query flow. Each stays active for
 * five seconds after its last collector stops, so a quick configuration change does not restart
 * the query.
 */
package org.syraro.ui.screens.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.syraro.db.repository.WorkoutRepository
import org.syraro.enums.WorkoutState
import org.syraro.helpers.DataHelper
import org.syraro.ui.models.UiWorkout
import org.syraro.ui.models.mappers.toUi

/** Figures over all past workouts: volume in kilograms, time in seconds. */
data class ProfileOverview(
    val workouts: Int = 0,
    val weekStreak: Int = 0,
    val time: Int = 0,
    val volume: Double = 0.0,
    val sets: Int = 0,
    val reps: Int = 0,
)

class ProfileScreenViewModel(
    private val workoutRepository: WorkoutRepository,
    private val dataHelper: DataHelper,
) : ViewModel() {
    /**
     * Workouts in the COMPLETED state, ordered by completion, with their exercises and sets
     * attached so totals can be computed.
     */
    private val completed = workoutRepository.getWorkoutsWithExercisesAndSetsByStateAndOrderedByCompleted(WorkoutState.COMPLETED)

    /** Past workouts, newest first. */
    val workouts: StateFlow<List<UiWorkout>> = completed.map { list -> list.map { it.workout.toUi() } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Each workout's totals come from DataHelper.workoutTotals and are summed, while the streak
     * uses only the completion times. An empty list gives all zeros, the same as the initial
     * value.
     */
    val overview: StateFlow<ProfileOverview> = completed.map { list ->
        val totals = list.map { dataHelper.workoutTotals(it) }
        ProfileOverview(
            workouts = list.size,
            weekStreak = dataHelper.weekStreak(list.map { it.workout.completed }),
            time = totals.sumOf { it.time },
            volume = totals.sumOf { it.volume },
            sets = totals.sumOf { it.completedSets },
            reps = totals.sumOf { it.reps },
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ProfileOverview())
}
