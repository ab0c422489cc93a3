/*
 * Turns an Int flow into Float progress by wrapping every collector in a ProgressCollector, which
 * reads initialRestTime at each emission.
 */
package org.syraro.ui.screens.workout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProgressFlow(private val upstream: Flow<Int>, val model: WorkoutScreenViewModel) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(ProgressCollector(collector, model))
    }
}
