/*
 * Holds the Compose-side copies of the workout, exercise, ExerciseDC and set entities and their
 * nested groupings. Every field has a default, so screens can build empty placeholders.
 */
package org.syraro.ui.models

import androidx.compose.runtime.Immutable
import java.time.LocalDateTime
import org.syraro.enums.SetMode
import org.syraro.enums.WorkoutState
import org.syraro.enums.exercise.Category
import org.syraro.enums.exercise.Equipment
import org.syraro.enums.exercise.Force
import org.syraro.enums.exercise.Level
import org.syraro.enums.exercise.Mechanic
import org.syraro.enums.exercise.Muscle
import org.syraro.models.Weight

/** UI forms of the entities (see mappers/toUi); loads are [Weight]s. */
@Immutable
data class UiWorkout(
    val id: Long = 0,
    val routineId: Long = 0,
    val notes: String = "",
    val title: String = "",
    val state: WorkoutState = WorkoutState.RUNNING,
    val timeElapsed: Int = 0,
    val created: LocalDateTime = LocalDateTime.now(),
    val completed: LocalDateTime = LocalDateTime.now(),
    val position: Int = 0,
)

@Immutable
data class UiExercise(
    val id: Long = 0,
    val idExerciseDC: String = "",
    val notes: String = "",
    val setMode: SetMode = SetMode.LOAD,
    val restTime: Int = 90,
    val workoutId: Long = 0,
    val position: Int = 0,
)

@Immutable
data class UiExerciseDC(
    val id: String = "",
    val name: String = "",
    val force: Force? = null,
    val level: Level = Level.BEGINNER,
    val mechanic: Mechanic? = null,
    val equipment: Equipment? = null,
    val primaryMuscles: List<Muscle> = emptyList(),
    val secondaryMuscles: List<Muscle> = emptyList(),
    val instructions: List<String> = emptyList(),
    val category: Category = Category.STRENGTH,
    val images: List<String> = emptyList(),
    val isCustomExercise: Boolean = false,
)

/**
 * load is a Weight object that the mappers build from the entity's number through
 * Weight.kilograms.
 */
@Immutable
data class UiSet(
    val id: Long = 0,
    val load: Weight = Weight.ZERO,
    val reps: Int = 0,
    val elapsedTime: Int = 0,
    val completed: Boolean = false,
    val exerciseId: Long = 0,
)

/**
 * The default holds one blank set, so a freshly built exercise starts with one set rather than
 * none.
 */
@Immutable
data class UiExerciseWithSets(
    val exercise: UiExercise = UiExercise(),
    val sets: List<UiSet> = listOf(UiSet()),
    val exerciseDC: UiExerciseDC = UiExerciseDC(),
)

@Immutable
data class UiWorkoutWithExercisesAndSets(
    val workout: UiWorkout = UiWorkout(),
    val exercisesWithSets: List<UiExerciseWithSets> = emptyList(),
)

/** What a set achieved the last time its exercise was completed. */
@Immutable
data class SetPerformance(
    val load: Weight = Weight.ZERO,
    val reps: Int = 0,
    val elapsedTime: Int = 0,
)

