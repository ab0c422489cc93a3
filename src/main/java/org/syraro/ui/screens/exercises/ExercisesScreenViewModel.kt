/*
 * Filters the exercise library for the library screen. The dataset's exercise flow is combined
 * with the search text and the filter set, so a change to any of them runs filterExercises again.
 * The screen writes the text and filters through updateQuery and updateFilters and keeps its
 * add-mode picks in selected, which the filtering never touches.
 */
package org.syraro.ui.screens.exercises

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.repository.DatasetRepository
import org.syraro.db.repository.UserPreferencesRepository
import org.syraro.enums.exercise.Category
import org.syraro.enums.exercise.Equipment
import org.syraro.enums.exercise.Force
import org.syraro.enums.exercise.Level
import org.syraro.enums.exercise.Mechanic
import org.syraro.enums.exercise.Muscle

/** The library filters; a null field matches any value. */
data class ExerciseFilters(
    val category: Category? = null,
    val equipment: Equipment? = null,
    val muscle: Muscle? = null,
    val level: Level? = null,
    val force: Force? = null,
    val mechanic: Mechanic? = null,
    val onlyCustom: Boolean = false,
)

/** Keeps the exercises whose name holds every word of [query] and that pass every filter, sorted by name. */
fun filterExercises(exercises: List<ExerciseDC>, query: String, filters: ExerciseFilters): List<ExerciseDC> {
    /**
     * A blank query yields no words, so all() is true and every exercise passes. "  bench  press "
     * becomes ["bench", "press"], which matches both "Incline Bench Press" and "Press Bench",
     * because word order is ignored.
     */
    val words = query.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    /**
     * Every condition must hold. The muscle filter looks only at primary muscles, and with
     * onlyCustom false both custom and built-in exercises pass.
     */
    return exercises.filter { e ->
        words.all { e.name.contains(it, ignoreCase = true) } &&
            (filters.category == null || e.category == filters.category) &&
            (filters.equipment == null || e.equipment == filters.equipment) &&
            (filters.muscle == null || filters.muscle in e.primaryMuscles) &&
            (filters.level == null || e.level == filters.level) &&
            (filters.force == null || e.force == filters.force) &&
            (filters.mechanic == null || e.mechanic == filters.mechanic) &&
            (!filters.onlyCustom || e.isCustomExercise)
    }.sortedBy { it.name.lowercase() }
}

class ExercisesScreenViewModel(
    datasetRepository: DatasetRepository,
    userPreferencesRepository: UserPreferencesRepository,
) : ViewModel() {
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query
    private val _filters = MutableStateFlow(ExerciseFilters())
    val filters: StateFlow<ExerciseFilters> = _filters
    private val _selected = MutableStateFlow<List<ExerciseDC>>(emptyList())
    /** Exercises picked in add mode, in the order they were picked. */
    val selected: StateFlow<List<ExerciseDC>> = _selected

    /**
     * Starts as null until the first filtered list arrives. WhileSubscribed(5_000) keeps the
     * upstream running for five seconds after the last collector leaves, so a rotation does not
     * restart it.
     */
    val exercises: StateFlow<List<ExerciseDC>?> =
        combine(datasetRepository.getAllExercises(), _query, _filters, ::filterExercises)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun updateQuery(query: String) { _query.value = query }

    fun updateFilters(transform: (ExerciseFilters) -> ExerciseFilters) = _filters.update(transform)

    /**
     * Matching is by id. Toggling a picked exercise removes it and keeps the rest in order; an
     * unpicked one is appended, so picks [A, B] plus C become [A, B, C], and toggling A then gives
     * [B, C].
     */
    fun toggleSelected(exercise: ExerciseDC) = _selected.update { list ->
        if (list.any { it.id == exercise.id }) list.filter { it.id != exercise.id } else list + exercise
    }
}
