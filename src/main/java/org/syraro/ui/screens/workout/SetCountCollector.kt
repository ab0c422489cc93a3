/*
 * Reduces each exercise list to a (completed, total) set count pair and passes it downstream.
 */
package org.syraro.ui.screens.workout

import kotlinx.coroutines.flow.FlowCollector
import org.syraro.ui.models.UiExerciseWithSets

/** Counts completed and total sets across all exercises. */
class SetCountCollector(
    private val downstream: FlowCollector<Pair<Int, Int>>
) : FlowCollector<List<UiExerciseWithSets>> {
    override suspend fun emit(value: List<UiExerciseWithSets>) {
        val total = value.sumOf { it.sets.size }
        // For exercises with 3 and 2 sets and 4 sets completed, this emits 4 to 5; an empty list
        // gives 0 to 0.
        val completed = value.sumOf { it.sets.count { set -> set.completed } }

        downstream.emit(completed to total)
    }
}
