/*
 * Reorders UiWorkout lists and keeps each position equal to its list index.
 */
package org.syraro.ui.models

fun List<UiWorkout>.withNormalizedWorkoutPositions(): List<UiWorkout> =
    mapIndexed { index, workout ->
        workout.copy(position = index)
    }

fun List<UiWorkout>.moveWorkout(fromIndex: Int, toIndex: Int): List<UiWorkout> {
    // Invalid or equal indices return the list as is, without renumbering.
    if (fromIndex == toIndex || fromIndex !in indices || toIndex !in indices) return this
    val reordered = toMutableList()
    val workout = reordered.removeAt(fromIndex)
    reordered.add(toIndex, workout)
    return reordered.withNormalizedWorkoutPositions()
}
