/*
 * Holds an editable copy of one workout in two state flows, the header in workout and the ordered
 * exercises with their sets in exercises, next to the copy in original that was last loaded or
 * saved. Each edit swaps a flow's value for a changed copy through update, so collectors receive
 * whole new values and hasChanges can compare them with original. save checks the title, turns
 * temporary ids into 0 and list order into positions, and writes through the repository. It then
 * makes the saved state the new baseline and calls back with the workout's state.
 */
package org.syraro.ui.screens.editWorkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.repository.WorkoutRepository
import org.syraro.enums.SetMode
import org.syraro.enums.WorkoutState
import org.syraro.models.Weight
import org.syraro.nav.Route
import org.syraro.ui.models.UiExercise
import org.syraro.ui.models.UiExerciseWithSets
import org.syraro.ui.models.UiSet
import org.syraro.ui.models.UiWorkout
import org.syraro.ui.models.UiWorkoutWithExercisesAndSets
import org.syraro.ui.models.mappers.toEntity
import org.syraro.ui.models.mappers.toUi
import org.syraro.ui.screens.beforeSaving.titleErrorOf

/**
 * Creates a routine (route workoutId 0) or edits a stored routine or past workout. The edits stay
 * here until [save]; new exercises and sets get negative ids until then.
 */
class EditWorkoutScreenViewModel(
    savedStateHandle: SavedStateHandle,
    private val workoutRepository: WorkoutRepository,
) : ViewModel() {
    /**
     * Read once from the navigation arguments held in the saved state; 0 skips the load in init,
     * and any other value is fetched from the repository.
     */
    val workoutId = savedStateHandle.toRoute<Route.EditWorkoutScreen>().workoutId

    /**
     * Baseline for hasChanges. It starts as a bare routine header so that an untouched new routine
     * reports no changes, and it is replaced after the load and after each save.
     */
    private var original = UiWorkoutWithExercisesAndSets(UiWorkout(state = WorkoutState.ROUTINE))
    /**
     * Both flows are seeded from original, so they start out equal to the baseline.
     */
    private val _workout = MutableStateFlow(original.workout)
    val workout: StateFlow<UiWorkout> = _workout
    private val _exercises = MutableStateFlow(original.exercisesWithSets)
    val exercises: StateFlow<List<UiExerciseWithSets>> = _exercises
    private val _titleError = MutableStateFlow<Int?>(null)
    /** The string naming why the title was refused, or null. */
    val titleError: StateFlow<Int?> = _titleError
    /**
     * Counts down from -1 and is shared by exercises and sets, so every item added on this screen
     * gets its own negative id; save later turns each negative id into 0.
     */
    private var nextId = -1L

    init {
        // The load runs asynchronously, and until it finishes the flows still hold the bare
        // routine. Both flows and original are set from the same loaded value, so hasChanges reads
        // false right after.
        if (workoutId != 0L) viewModelScope.launch {
            original = workoutRepository.getWorkoutWithExercisesAndSets(workoutId).toUi()
            _workout.value = original.workout
            _exercises.value = original.exercisesWithSets
        }
    }

    /**
     * Compares by equals, so an edit that is typed back to its stored value counts as no change.
     */
    fun hasChanges() = _workout.value != original.workout || _exercises.value != original.exercisesWithSets

    fun updateTitle(title: String) {
        _workout.update { it.copy(title = title) }
        // Editing clears any shown error; the title is checked again only when save runs.
        _titleError.value = null
    }

    fun updateNotes(notes: String) = _workout.update { it.copy(notes = notes) }

    /**
     * Each picked exercise is appended with one default set whose exerciseId points at its new
     * parent. Starting from nextId -1, adding two exercises gives exercise -1 with set -2, then
     * exercise -3 with set -4, and leaves nextId at -5.
     */
    fun addExercises(list: List<ExerciseDC>) = _exercises.update { old ->
        old + list.map { dc ->
            val id = nextId--
            UiExerciseWithSets(UiExercise(id = id, idExerciseDC = dc.id), listOf(UiSet(id = nextId--, exerciseId = id)), dc.toUi())
        }
    }

    /**
     * The sets live inside each list entry, so they are removed together with their exercise.
     */
    fun deleteExercise(id: Long) = _exercises.update { list -> list.filterNot { it.exercise.id == id } }

    /**
     * Only the header of the matching exercise is transformed; its sets and its exercise data are
     * kept as they are.
     */
    private fun updateExercise(id: Long, transform: (UiExercise) -> UiExercise) = _exercises.update { list ->
        list.map { if (it.exercise.id == id) it.copy(exercise = transform(it.exercise)) else it }
    }

    fun updateExerciseNotes(notes: String, id: Long) = updateExercise(id) { it.copy(notes = notes) }
    fun updateExerciseRestTime(seconds: Int, id: Long) = updateExercise(id) { it.copy(restTime = seconds) }
    fun updateExerciseSetMode(mode: SetMode, id: Long) = updateExercise(id) { it.copy(setMode = mode) }

    /** A new set repeats the values of the exercise's last one. */
    fun addSet(exerciseId: Long) = _exercises.update { list ->
        list.map { e ->
            if (e.exercise.id != exerciseId) e
            else e.copy(sets = e.sets + (e.sets.lastOrNull() ?: UiSet()).copy(id = nextId--, completed = false, exerciseId = exerciseId))
        }
    }

    /**
     * The transform runs on every set of every exercise, so callers pick their set by set id
     * alone. A null result drops that set.
     */
    private fun updateSets(transform: (UiSet) -> UiSet?) = _exercises.update { list ->
        list.map { e -> e.copy(sets = e.sets.mapNotNull(transform)) }
    }

    fun deleteSet(id: Long) = updateSets { if (it.id == id) null else it }
    fun updateSetReps(reps: Int, id: Long) = updateSets { if (it.id == id) it.copy(reps = reps) else it }
    fun updateSetTime(seconds: Int, id: Long) = updateSets { if (it.id == id) it.copy(elapsedTime = seconds) else it }
    /**
     * The entered number is always read as kilograms.
     */
    fun updateSetLoad(kilograms: Double, id: Long) = updateSets { if (it.id == id) it.copy(load = Weight.kilograms(kilograms)) else it }
    fun updateSetCompleted(completed: Boolean, id: Long) = updateSets { if (it.id == id) it.copy(completed = completed) else it }

    /** Refuses an empty title or one over 30 characters; otherwise stores everything and calls [onSaved]. */
    fun save(onSaved: (WorkoutState) -> Unit) {
        // The check runs on the untrimmed title. On error it only stores the message for the
        // screen and returns, leaving all state untouched.
        _titleError.value = titleErrorOf(_workout.value.title)
        if (_titleError.value != null) return
        // The trimmed title is what gets stored and what becomes the new header.
        val workout = _workout.value.copy(title = _workout.value.title.trim())
        // Negative ids become 0 and each exercise takes its list index as its position. Exercise
        // ids [-1, 5, -3] are saved as [0, 5, 0] with positions 0, 1 and 2.
        val exercises = _exercises.value.mapIndexed { index, e ->
            e.copy(exercise = e.exercise.copy(id = e.exercise.id.coerceAtLeast(0), position = index), sets = e.sets.map { it.copy(id = it.id.coerceAtLeast(0)) })
        }
        // The write runs asynchronously, and onSaved is called only after saveWorkout returns. It
        // receives the workout's state, so the caller can tell a routine from a past workout.
        viewModelScope.launch {
            workoutRepository.saveWorkout(UiWorkoutWithExercisesAndSets(workout, exercises).toEntity())
            // Resetting the baseline and the header makes hasChanges read false after a save.
            original = UiWorkoutWithExercisesAndSets(workout, _exercises.value)
            _workout.value = workout
            onSaved(workout.state)
        }
    }
}
