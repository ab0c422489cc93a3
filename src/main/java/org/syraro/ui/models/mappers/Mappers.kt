/*
 * Converts database entities and relations to their UI models and back, field for field, recursing
 * through the nested workout, exercise and set groupings.
 */
package org.syraro.ui.models.mappers

import org.syraro.db.entity.Exercise
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.entity.Set
import org.syraro.db.entity.Workout
import org.syraro.db.relations.ExerciseWithSets
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.models.Weight
import org.syraro.ui.models.SetPerformance
import org.syraro.ui.models.UiExercise
import org.syraro.ui.models.UiExerciseDC
import org.syraro.ui.models.UiExerciseWithSets
import org.syraro.ui.models.UiSet
import org.syraro.ui.models.UiWorkout
import org.syraro.ui.models.UiWorkoutWithExercisesAndSets

/**
 * Arguments are positional, so they must follow the constructors' parameter order. A reordered or
 * added field of the same type would still compile and silently swap values.
 */
fun Workout.toUi() = UiWorkout(id, routineId, notes, title, state, timeElapsed, created, completed, position)
fun UiWorkout.toEntity() = Workout(id, routineId, notes, title, state, timeElapsed, created, completed, position)

fun Exercise.toUi() = UiExercise(id, idExerciseDC, notes, setMode, restTime, workoutId, position)
fun UiExercise.toEntity() = Exercise(id, idExerciseDC, notes, setMode, restTime, workoutId, position)

fun ExerciseDC.toUi() = UiExerciseDC(
    id, name, force, level, mechanic, equipment, primaryMuscles, secondaryMuscles, instructions, category, images, isCustomExercise
)
fun UiExerciseDC.toEntity() = ExerciseDC(
    id, name, force, level, mechanic, equipment, primaryMuscles, secondaryMuscles, instructions, category, images, isCustomExercise
)

/**
 * The entity stores load as a plain number. toUi wraps it with Weight.kilograms, and toEntity
 * writes back load.value.
 */
fun Set.toUi() = UiSet(id, Weight.kilograms(load), reps, elapsedTime, completed, exerciseId)
fun UiSet.toEntity() = Set(id, load.value, reps, elapsedTime, completed, exerciseId)
/**
 * Keeps only what the set achieved and drops its ids and completed flag.
 */
fun Set.toSetPerformance() = SetPerformance(Weight.kilograms(load), reps, elapsedTime)

/**
 * Nested lists are mapped element by element, which keeps their order.
 */
fun ExerciseWithSets.toUi() = UiExerciseWithSets(exercise.toUi(), sets.map { it.toUi() }, exerciseDC.toUi())
fun UiExerciseWithSets.toEntity() = ExerciseWithSets(exercise.toEntity(), sets.map { it.toEntity() }, exerciseDC.toEntity())

fun WorkoutWithExercisesAndSets.toUi() = UiWorkoutWithExercisesAndSets(workout.toUi(), exercisesWithSets.map { it.toUi() })
fun UiWorkoutWithExercisesAndSets.toEntity() =
    WorkoutWithExercisesAndSets(workout.toEntity(), exercisesWithSets.map { it.toEntity() })
