/*
 * Turns one exercise's stored workouts into screen state: the exercise, its history and
 * per-workout record points. A single repository flow of completed workouts holding the exercise
 * feeds both history and points, each collected through its own stateIn. Records come from
 * setRecords, which folds completed sets through oneRepMax and the field-wise
 * ExerciseRecords.best. The data helper prices each set's load at the body weight of the workout's
 * completion date.
 */
package org.syraro.ui.screens.infoExercise

import androidx.lifecycle.SavedStateHandle
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.entity.Set
import org.syraro.db.repository.DatasetRepository
import org.syraro.db.repository.WorkoutRepository
import org.syraro.enums.SetMode
import org.syraro.enums.WorkoutState
import org.syraro.helpers.DataHelper
import org.syraro.nav.Route
import org.syraro.ui.components.charts.Point
import org.syraro.ui.models.UiWorkoutWithExercisesAndSets
import org.syraro.ui.models.mappers.toUi

/** Best figures of an exercise: weights and volume in kilograms, time in seconds. */
data class ExerciseRecords(
    val heaviestWeight: Double = 0.0,
    val bestSetVolume: Double = 0.0,
    val oneRepMax: Double = 0.0,
    val mostReps: Int = 0,
    val bestTime: Int = 0,
) {
    /**
     * Takes the field-wise maximum, so one result may mix different sets. For example, 100 kg × 1
     * and 60 kg × 12 give heaviest 100, volume 720, one-rep max 100 and 12 reps.
     */
    fun best(other: ExerciseRecords) = ExerciseRecords(
        maxOf(heaviestWeight, other.heaviestWeight), maxOf(bestSetVolume, other.bestSetVolume),
        maxOf(oneRepMax, other.oneRepMax), maxOf(mostReps, other.mostReps), maxOf(bestTime, other.bestTime),
    )
}

/** The record kinds, in the order of the chart chips. */
enum class RecordKind(val stringId: Int, val isWeight: Boolean, val value: (ExerciseRecords) -> Number) {
    /**
     * Set volume is flagged as a weight too, so it gets the unit conversion and suffix; reps and
     * time are shown raw.
     */
    HEAVIEST_WEIGHT(org.syraro.R.string.heaviest_weight, true, { it.heaviestWeight }),
    ONE_REP_MAX(org.syraro.R.string.one_rep_max, true, { it.oneRepMax }),
    BEST_SET_VOLUME(org.syraro.R.string.best_set_volume, true, { it.bestSetVolume }),
    MOST_REPS(org.syraro.R.string.most_reps, false, { it.mostReps }),
    BEST_TIME(org.syraro.R.string.best_time, false, { it.bestTime }),
}

/** Epley's estimate of the one-rep max; one rep is the load itself, no rep gives 0. */
fun oneRepMax(load: Double, reps: Int): Double = when {
    // Zero or negative reps give 0 rather than a scaled-down load.
    reps <= 0 -> 0.0
    // One rep returns the load unchanged, where the formula would give about 103.3 for 100 kg.
    // Otherwise, 100 kg × 5 gives 100 × (1 + 5/30) ≈ 116.7.
    reps == 1 -> load
    else -> load * (1 + reps / 30.0)
}

/**
 * Records of the completed sets of one exercise; [load] gives a set's load (body weight counted).
 * Duration sets give only a time.
 */
fun setRecords(sets: List<Set>, mode: SetMode, load: (Set) -> Double): ExerciseRecords =
    sets.filter { it.completed }.fold(ExerciseRecords()) { acc, set ->
        val l = load(set)
        // Duration sets contribute only their elapsed time. Other modes contribute load, load ×
        // reps, the one-rep estimate and reps, leaving best time at 0.
        acc.best(
            if (mode == SetMode.DURATION) ExerciseRecords(bestTime = set.elapsedTime)
            else ExerciseRecords(l, l * set.reps, oneRepMax(l, set.reps), set.reps)
        )
    }

class InfoExerciseScreenViewModel(
    savedStateHandle: SavedStateHandle,
    workoutRepository: WorkoutRepository,
    private val dataHelper: DataHelper,
    datasetRepository: DatasetRepository,
) : ViewModel() {
    /**
     * Read once from the navigation route held in the saved state; every flow below is keyed by
     * it.
     */
    val id: String = savedStateHandle.toRoute<Route.InfoExerciseScreen>().id

    /**
     * Null until the first emission. WhileSubscribed(5_000) keeps the upstream running for five
     * seconds after the last collector leaves, so a quick configuration change does not restart
     * it.
     */
    val exercise: StateFlow<ExerciseDC?> = datasetRepository.getExerciseFlowFromId(id)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * The shared source of history and points; each maps it independently.
     */
    private val workouts = workoutRepository.getWorkoutsFromIdExerciseDC(id, WorkoutState.COMPLETED)

    /** Completed workouts holding this exercise, newest first, each keeping only this exercise. */
    val history: StateFlow<List<UiWorkoutWithExercisesAndSets>> = workouts.map { list ->
        list.map { w -> w.copy(exercisesWithSets = w.exercisesWithSets.filter { it.exercise.idExerciseDC == id }).toUi() }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** The records of each workout, oldest first: Point.yValues holds one ExerciseRecords. */
    val points: StateFlow<List<Point>?> = workouts.map { list ->
        list.reversed().map { w ->
            val bodyWeight = dataHelper.bodyWeightAt(w.workout.completed)
            // A workout may hold this exercise in several entries, and their records merge into
            // one per workout.
            val records = w.exercisesWithSets.filter { it.exercise.idExerciseDC == id }
                .map { e -> setRecords(e.sets, e.exercise.setMode) { dataHelper.setLoad(it, e.exercise.setMode, bodyWeight) } }
                .fold(ExerciseRecords(), ExerciseRecords::best)
            // The label is the completion date in the short localized format, and the workout id
            // is kept alongside it.
            Point(listOf(records), w.workout.completed.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)), w.workout.id)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
}
