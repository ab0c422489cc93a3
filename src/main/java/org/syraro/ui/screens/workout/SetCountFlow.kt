/*
 * Wraps an exercise list flow so its collectors receive set counts, computed by a
 * SetCountCollector.
 */
package org.syraro.ui.screens.workout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.syraro.ui.models.UiExerciseWithSets

/**
 * Produces Pair<completedSets, totalSets>.
 */
class SetCountFlow(
    private val upstream: Flow<List<UiExerciseWithSets>>
) : Flow<Pair<Int, Int>> {
    /**
     * Every collect call builds its own SetCountCollector and collects upstream anew.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Int, Int>>) {
        upstream.collect(SetCountCollector(collector))
    }
}
