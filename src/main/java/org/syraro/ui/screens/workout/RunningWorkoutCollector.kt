/*
 * Flow collector that hands each emitted triple of a workout, its exercises with sets and an Int
 * to saveRunningWorkout, suspending until that call returns.
 */
package org.syraro.ui.screens.workout

import kotlinx.coroutines.flow.FlowCollector
import org.syraro.ui.models.UiExerciseWithSets
import org.syraro.ui.models.UiWorkout

internal class RunningWorkoutCollector(
    private val viewModel: WorkoutScreenViewModel
) : FlowCollector<Triple<UiWorkout, List<UiExerciseWithSets>, Int>> {
    override suspend fun emit(value: Triple<UiWorkout, List<UiExerciseWithSets>, Int>) {
        viewModel.saveRunningWorkout(value)
    }
}
