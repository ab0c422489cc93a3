package org.syraro.ui.screens.workout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Cancels the running stopwatch and, if the emitted id matches a set,
 * starts a new stopwatch for that set.
 */

class StopwatchCollector(
    val model: WorkoutScreenViewModel,
    val scope: CoroutineScope
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        // Cancelled first, so a null or unmatched id leaves no stopwatch running and at most one
        // runs at a time.
        model.stopwatchJob?.cancel()
        val setID = value
        if (setID != null) {
            val flattenedSets = model.exercises.value.flatMap { it.sets }
            // Only the first set with this id is used.
            val activeSet = flattenedSets.filter { it.id == setID }.firstOrNull()
            if (activeSet != null) {
                model.stopwatchJob = scope.launch {
                    model.startSetStopwatch(activeSet)
                }
            }
        }
    }
}
