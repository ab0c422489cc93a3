/*
 * Bundles a workout, its exercises with sets and the elapsed value into a Triple, kept in that
 * order.
 */
package org.syraro.ui.screens.workout

import org.syraro.ui.models.UiExerciseWithSets
import org.syraro.ui.models.UiWorkout

internal fun combineRunningWorkout(
    workout: UiWorkout,
    exerciseSets: List<UiExerciseWithSets>,
    elapsed: Int
) = Triple(workout, exerciseSets, elapsed)
