/*
 * Divides each emitted rest value by the model's initialRestTime and forwards the float, so 30 of
 * 60 becomes 0.5.
 */
package org.syraro.ui.screens.workout

import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(
    private val downstream: FlowCollector<Float>,
    private val model: WorkoutScreenViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        downstream.emit(value.toFloat() / model.initialRestTime)
    }
}
