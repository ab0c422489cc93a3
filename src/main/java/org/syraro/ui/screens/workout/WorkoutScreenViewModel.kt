/*
 * Holds one running workout for the workout screen. Init resolves which workout to show, loads it
 * once, then refreshes the elapsed time every second, while user actions edit the in-memory
 * exercise list by replacing it inside MutableStateFlow.update. runningWorkoutState joins the
 * workout, that list and the elapsed time, and saveRunningWorkout turns each emission into either
 * a full rewrite or a time-only update, refreshing the foreground notification when the set count
 * moves. Completing a set starts the rest countdown, and a single stopwatch id picks which
 * duration set gains a second per tick.
 */
package org.syraro.ui.screens.workout

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Duration
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.db.repository.DatasetRepository
import org.syraro.db.repository.UserPreferencesRepository
import org.syraro.db.repository.WorkoutRepository
import org.syraro.enums.SetMode
import org.syraro.models.Weight
import org.syraro.nav.Route
import org.syraro.services.WorkoutServiceManager
import org.syraro.ui.models.SetPerformance
import org.syraro.ui.models.UiExercise
import org.syraro.ui.models.UiExerciseWithSets
import org.syraro.ui.models.UiSet
import org.syraro.ui.models.UiWorkout
import org.syraro.ui.models.mappers.toEntity
import org.syraro.ui.models.mappers.toSetPerformance
import org.syraro.ui.models.mappers.toUi

/**
 * The running workout. Its exercises and sets live in [_exercises] and are written back to the
 * database on every change (collectRunningWorkout, while the screen is shown); exercises and sets
 * added here get negative ids until the workout is loaded again.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class WorkoutScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext val context: Context,
    val userPreferences: UserPreferencesRepository,
    private val workoutServiceManager: WorkoutServiceManager,
    private val workoutRepository: WorkoutRepository,
    datasetRepository: DatasetRepository,
) : ViewModel() {
    /**
     * Falls back to 0 when the saved state holds no WorkoutScreen route arguments and toRoute
     * throws; init reads 0 as no workout named.
     */
    private val routeWorkoutId = runCatching { savedStateHandle.toRoute<Route.WorkoutScreen>().workoutId }.getOrDefault(0L)

    /** The "stick status bar" setting: whether the status header slides away while the exercises scroll down. */
    val stickyStatusBar: StateFlow<Boolean> = userPreferences.stickyStatusBar

    /**
     * Null until init has loaded the workout; runningWorkoutState drops the null, so nothing is
     * saved before the load.
     */
    private val _workout = MutableStateFlow<UiWorkout?>(null)
    val workout: StateFlow<UiWorkout?> = _workout.asStateFlow()

    /**
     * Edits in this class replace the list with a new one through update rather than changing it
     * in place, so the equality checks in saveRunningWorkout and previousPerformances see each
     * change.
     */
    val _exercises = MutableStateFlow<List<UiExerciseWithSets>>(emptyList())
    val exercises: StateFlow<List<UiExerciseWithSets>> = _exercises.asStateFlow()

    /**
     * Whole seconds since the workout's creation time, recomputed by init on each tick rather than
     * counted up, so late ticks do not drift.
     */
    private val _timeElapsed = MutableStateFlow(0)
    val timeElapsed: StateFlow<Int> = _timeElapsed.asStateFlow()

    /** (completed sets, all sets). */
    val setCount: StateFlow<Pair<Int, Int>> =
        SetCountFlow(_exercises).stateIn(viewModelScope, SharingStarted.Eagerly, 0 to 0)

    private val _restTimer = MutableStateFlow(0)
    /** Seconds of rest left; 0 when no rest runs. */
    val restTimer: StateFlow<Int> = _restTimer.asStateFlow()
    /** The rest's length: the progress divisor; 1 once the rest-over alert was handled. */
    var initialRestTime = 1
    val restTimerProgress: StateFlow<Float> =
        ProgressFlow(_restTimer, this).stateIn(viewModelScope, SharingStarted.Eagerly, 0f)
    /**
     * At most one countdown runs: startRestTimer cancels this job before launching another, so two
     * loops never decrement _restTimer together.
     */
    private var restJob: Job? = null

    /** True while the workout screen is resumed (in front of the user). */
    var isFocused = false

    /**
     * Id of the one set whose stopwatch runs, or null for none; StopwatchCollector reacts to each
     * change.
     */
    private val _idSetWithRunningStopwatch = MutableStateFlow<Long?>(null)
    val idSetWithRunningStopwatch: StateFlow<Long?> = _idSetWithRunningStopwatch.asStateFlow()
    var stopwatchJob: Job? = null
    /**
     * Reset to false on every start or stop, so a new stopwatch does not begin paused.
     */
    private val _stopwatchPaused = MutableStateFlow(false)
    val stopwatchPaused: StateFlow<Boolean> = _stopwatchPaused.asStateFlow()

    /** Per exercise (same order), the sets of its latest completed workout. */
    val previousPerformances: StateFlow<List<List<SetPerformance>>> = _exercises
        .map { list -> list.map { it.exerciseDC.id } }
        .distinctUntilChanged()
        .mapLatest { ids ->
            ids.map { id -> workoutRepository.getLastCompletedExercise(id)?.sets?.map { it.toSetPerformance() } ?: emptyList() }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Emits nothing until the workout is loaded, then again on every change of any source, so the
     * one-second tick alone yields an emission each second.
     */
    val runningWorkoutState = combine(_workout.filterNotNull(), _exercises, _timeElapsed, ::combineRunningWorkout)

    /**
     * Ids for rows created here count down from -1, one per exercise and one per set: adding two
     * exercises gives exercise -1 with set -2 and exercise -3 with set -4.
     */
    private var nextLocalId = -1L
    /**
     * The list as last written in full, compared with == in saveRunningWorkout to pick a full
     * rewrite or a time-only update.
     */
    private var lastSavedExercises: List<UiExerciseWithSets>? = null
    /**
     * Set count last sent to the notification; starting as null makes the first save always start
     * the service.
     */
    private var lastNotified: Pair<Int, Int>? = null

    init {
        viewModelScope.launch {
            // Takes the route's id when non-zero, else the running workout's id, else the id of a
            // newly started empty workout.
            val id = routeWorkoutId.takeIf { it != 0L }
                ?: workoutRepository.getRunningWorkout().first()?.workout?.id
                ?: workoutRepository.startEmptyWorkout()
            val loaded = workoutRepository.getWorkoutWithExercisesAndSets(id).toUi()
            // The list and lastSavedExercises are set before _workout, so the first emission of
            // runningWorkoutState, which waits for the workout, finds them equal and saves only
            // the time.
            _exercises.value = loaded.exercisesWithSets
            lastSavedExercises = loaded.exercisesWithSets
            _timeElapsed.value = elapsedSince(loaded.workout.created)
            _workout.value = loaded.workout
            // Runs until viewModelScope is cancelled when the view model is cleared.
            while (true) {
                delay(1000)
                _timeElapsed.value = elapsedSince(loaded.workout.created)
            }
        }
        viewModelScope.launch { datasetRepository.getCustomExercises().collect(ExerciseListCollector(this@WorkoutScreenViewModel)) }
        viewModelScope.launch { _restTimer.collect(RestTimerCollector(this@WorkoutScreenViewModel)) }
        viewModelScope.launch { _idSetWithRunningStopwatch.collect(StopwatchCollector(this@WorkoutScreenViewModel, viewModelScope)) }
    }

    /**
     * Truncates to whole seconds and clamps a future creation time to 0: created at 10:00:00 with
     * now at 10:01:05.9 gives 65.
     */
    private fun elapsedSince(created: LocalDateTime) =
        Duration.between(created, LocalDateTime.now()).seconds.toInt().coerceAtLeast(0)

    /**
     * Writes the running workout: the whole tree when its exercises changed, otherwise only the
     * elapsed time; keeps the workout notification's set count current.
     */
    suspend fun saveRunningWorkout(value: Triple<UiWorkout, List<UiExerciseWithSets>, Int>) {
        val (workout, exercises, elapsed) = value
        // The emission's elapsed seconds overwrite the workout's stored value before either write.
        val current = workout.copy(timeElapsed = elapsed)
        if (exercises != lastSavedExercises) {
            // Every exercise and set goes in with id 0, so the local negative ids do not reach the
            // database, and position is the list index: the third exercise gets position 2.
            workoutRepository.saveWorkout(
                WorkoutWithExercisesAndSets(
                    current.toEntity(),
                    exercises.mapIndexed { index, e ->
                        e.toEntity().let { entity ->
                            entity.copy(
                                exercise = entity.exercise.copy(id = 0, position = index),
                                sets = entity.sets.map { it.copy(id = 0) },
                            )
                        }
                    },
                )
            )
            // Recorded only after saveWorkout returns, so a save that throws leaves the list
            // counted as unsaved.
            lastSavedExercises = exercises
        } else {
            workoutRepository.updateWorkout(current.toEntity())
        }
        // setCount is started eagerly, so its current value can be read here without collecting.
        val count = setCount.value
        if (count != lastNotified) {
            lastNotified = count
            // startedAt is back-dated by the elapsed time: 90 elapsed seconds put it 90000 ms
            // before now; multiplying by 1000L keeps the product a Long.
            workoutServiceManager.startWorkoutService(
                title = workout.title,
                startedAt = System.currentTimeMillis() - elapsed * 1000L,
                completedSets = count.first,
                totalSets = count.second,
            )
        }
    }

    /** Saves the workout as it is now, then runs [then] (e.g. to open BeforeSavingScreen). */
    fun finish(then: (Long) -> Unit) {
        // Before the workout is loaded this returns without saving or calling then.
        val workout = _workout.value ?: return
        viewModelScope.launch {
            // then runs only after this save returns, so the next screen reads the latest state
            // from the database.
            saveRunningWorkout(Triple(workout, _exercises.value, _timeElapsed.value))
            then(workout.id)
        }
    }

    fun addExercises(list: List<ExerciseDC>) {
        // Each added exercise starts with one empty set; both ids come from nextLocalId, the
        // exercise's first.
        _exercises.update { old ->
            old + list.map { dc ->
                val exerciseId = nextLocalId--
                UiExerciseWithSets(
                    exercise = UiExercise(id = exerciseId, idExerciseDC = dc.id),
                    sets = listOf(UiSet(id = nextLocalId--, exerciseId = exerciseId)),
                    exerciseDC = dc.toUi(),
                )
            }
        }
    }

    /**
     * An unknown id leaves the list equal to before.
     */
    fun deleteExercise(exerciseId: Long) = _exercises.update { list -> list.filterNot { it.exercise.id == exerciseId } }

    private fun updateExercise(exerciseId: Long, change: (UiExercise) -> UiExercise) = _exercises.update { list ->
        list.map { if (it.exercise.id == exerciseId) it.copy(exercise = change(it.exercise)) else it }
    }

    /**
     * Only the exercise holding the set is copied; all others stay the same instances.
     */
    private fun updateSet(setId: Long, change: (UiSet) -> UiSet) = _exercises.update { list ->
        list.map { e -> if (e.sets.any { it.id == setId }) e.copy(sets = e.sets.map { if (it.id == setId) change(it) else it }) else e }
    }

    /** Adds a set that repeats the exercise's last set (not completed). */
    fun addSetToExercise(exerciseId: Long) = _exercises.update { list ->
        list.map { e ->
            if (e.exercise.id != exerciseId) e
            else e.copy(sets = e.sets + (e.sets.lastOrNull() ?: UiSet()).copy(id = nextLocalId--, completed = false, exerciseId = exerciseId))
        }
    }

    /**
     * The stopwatch is cleared first so none stays on a set that no longer exists; an exercise may
     * be left with no sets.
     */
    fun deleteSet(setId: Long) {
        if (_idSetWithRunningStopwatch.value == setId) _idSetWithRunningStopwatch.value = null
        _exercises.update { list -> list.map { e -> e.copy(sets = e.sets.filterNot { it.id == setId }) } }
    }

    fun updateExerciseNotes(notes: String, exerciseId: Long) = updateExercise(exerciseId) { it.copy(notes = notes) }
    fun updateExerciseRestTime(restTime: Int, exerciseId: Long) = updateExercise(exerciseId) { it.copy(restTime = restTime) }
    fun updateExerciseSetMode(setMode: SetMode, exerciseId: Long) = updateExercise(exerciseId) { it.copy(setMode = setMode) }

    fun updateSetLoad(load: Double, setId: Long) = updateSet(setId) { it.copy(load = Weight.kilograms(load)) }
    fun updateSetReps(reps: Int, setId: Long) = updateSet(setId) { it.copy(reps = reps) }
    /**
     * In seconds, the unit startSetStopwatch counts in.
     */
    fun updateSetTime(time: Int, setId: Long) = updateSet(setId) { it.copy(elapsedTime = time) }

    /** Completing a set stops its stopwatch and starts the exercise's rest timer. */
    fun updateSetCompleted(completed: Boolean, setId: Long) {
        updateSet(setId) { it.copy(completed = completed) }
        // Unchecking a set changes only its flag; the stopwatch and rest timer stay as they are.
        if (!completed) return
        if (_idSetWithRunningStopwatch.value == setId) _idSetWithRunningStopwatch.value = null
        // The rest length comes from the exercise holding the set; a missing set or a rest of 0
        // makes startRestTimer cancel the running countdown and start none.
        val restTime = _exercises.value.firstOrNull { e -> e.sets.any { it.id == setId } }?.exercise?.restTime ?: 0
        startRestTimer(restTime)
    }

    private fun startRestTimer(seconds: Int) {
        restJob?.cancel()
        if (seconds <= 0) return
        // Set before the countdown starts, so the progress divisor matches the new rest.
        initialRestTime = seconds
        _restTimer.value = seconds
        restJob = viewModelScope.launch {
            // The value is re-read each second, so modifyRestTime can lengthen or shorten the
            // loop; lowering it to 0 ends it at the next tick.
            while (_restTimer.value > 0) {
                delay(1000)
                _restTimer.update { (it - 1).coerceAtLeast(0) }
            }
            // Reached only when the countdown runs out: a cancel during delay throws out of the
            // loop, so a replaced rest sends no alert.
            if (!isFocused) workoutServiceManager.notifyRestOver()
        }
    }

    /** Adds ([add]) or removes 10 seconds of the running rest. */
    fun modifyRestTime(add: Boolean) {
        // With no rest running this does nothing.
        if (_restTimer.value <= 0) return
        // Only adding grows the divisor: with a 60 s rest and 30 s left, adding makes them 70 and
        // 40; removing at 5 s left gives 0, ending the rest at the next tick.
        if (add) initialRestTime += 10
        _restTimer.update { (it + if (add) 10 else -10).coerceAtLeast(0) }
    }

    /** Copies the previous workout's values of the same set position into this set. */
    fun applyPreviousSetPerformance(setId: Long) {
        val list = _exercises.value
        // previousPerformances is index-aligned with the exercise list, so the set is found by its
        // exercise's position and its own: the third set of the second exercise takes entry
        // [1][2].
        val exerciseIndex = list.indexOfFirst { e -> e.sets.any { it.id == setId } }
        if (exerciseIndex < 0) return
        val setIndex = list[exerciseIndex].sets.indexOfFirst { it.id == setId }
        // No previous workout, or one with fewer sets at that position, leaves the set unchanged.
        val previous = previousPerformances.value.getOrNull(exerciseIndex)?.getOrNull(setIndex) ?: return
        updateSet(setId) { it.copy(load = previous.load, reps = previous.reps, elapsedTime = previous.elapsedTime) }
    }

    /** Starts the stopwatch of a duration set, or stops it (null, or the running set again). */
    fun updateIdSetWithRunningStopwatch(setId: Long?) {
        // Any newly chosen stopwatch, or none, starts unpaused.
        _stopwatchPaused.value = false
        _idSetWithRunningStopwatch.value = setId
    }

    /** Pauses or resumes the running stopwatch. */
    fun toggleStopwatch() = _stopwatchPaused.update { !it }

    /** Counts the set's time up by one every second while not paused (cancelled by StopwatchCollector). */
    suspend fun startSetStopwatch(set: UiSet) {
        while (true) {
            // Pausing only skips the increment while the one-second delay keeps running, so a
            // resumed stopwatch counts again at its next tick; the loop never returns and ends
            // only when its coroutine is cancelled.
            delay(1000)
            if (!_stopwatchPaused.value) updateSet(set.id) { it.copy(elapsedTime = it.elapsedTime + 1) }
        }
    }

    override fun onCleared() {
        workoutServiceManager.stopWorkoutService()
    }
}
