/*
 * Holds the draft exercise and its instructions text for the form, loads the starting values once
 * in init, and writes or removes the exercise through DatasetRepository. Every field edit goes
 * through update, which also clears the name error; save and delete each launch one repository
 * call and run their callback after it.
 */
package org.syraro.ui.screens.editExercise

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.repository.DatasetRepository
import org.syraro.nav.Route

/**
 * Creates or edits a custom exercise. The route's id names the custom exercise to edit; without
 * it a new one is made, filled in from the exercise named by exerciseDCid when given.
 */
class EditExerciseScreenViewModel(
    savedStateHandle: SavedStateHandle,
    private val datasetRepository: DatasetRepository,
) : ViewModel() {
    private val route = savedStateHandle.toRoute<Route.EditExerciseScreen>()

    /**
     * The form starts blank and marked custom; init replaces it only if the repository finds the
     * source exercise.
     */
    private val _exercise = MutableStateFlow(ExerciseDC(id = route.id ?: "", isCustomExercise = true))
    val exercise: StateFlow<ExerciseDC> = _exercise
    private val _instructions = MutableStateFlow("")
    /** The instructions as typed, one step a line. */
    val instructions: StateFlow<String> = _instructions
    private val _nameError = MutableStateFlow(false)
    val nameError: StateFlow<Boolean> = _nameError

    init {
        (route.id ?: route.exerciseDCid)?.let { source ->
            viewModelScope.launch {
                // The loaded exercise takes the route's id, so a copy does not keep its source's
                // id; a source that is not found leaves the form blank.
                datasetRepository.getExerciseFromId(source)?.let { e ->
                    _exercise.value = e.copy(id = route.id ?: "", isCustomExercise = true)
                    // Steps are joined with newlines; save splits them back, trims each and drops
                    // empty ones, so "Stand", an empty line and "  Lift " are stored as [Stand,
                    // Lift].
                    _instructions.value = e.instructions.joinToString("\n")
                }
            }
        }
    }

    fun update(transform: (ExerciseDC) -> ExerciseDC) {
        _exercise.update(transform)
        _nameError.value = false
    }

    fun updateInstructions(text: String) { _instructions.value = text }

    /** Refuses a blank name; otherwise stores the exercise (a new one gets its id from the repository) and calls [onSaved]. */
    fun save(onSaved: () -> Unit) {
        val e = _exercise.value
        // isBlank also catches whitespace-only names; the stored name is trimmed.
        if (e.name.isBlank()) {
            _nameError.value = true
            return
        }
        viewModelScope.launch {
            datasetRepository.upsertExercise(
                e.copy(
                    name = e.name.trim(),
                    instructions = _instructions.value.lines().map { it.trim() }.filter { it.isNotEmpty() },
                    isCustomExercise = true,
                )
            )
            onSaved()
        }
    }

    /** Removes the exercise from the dataset; the workouts' entries of it go with it (cascade). */
    fun delete(onDeleted: () -> Unit) {
        viewModelScope.launch {
            // onDeleted runs only after the repository call returns.
            datasetRepository.deleteExercise(_exercise.value)
            onDeleted()
        }
    }
}
