package org.syraro.ui.screens.workout

import kotlinx.coroutines.flow.FlowCollector

internal class RunningWorkoutCollector(
    private val viewModel: WorkoutScreenViewModel
) : FlowCollector<Triple<TimedSet?, TimedSet?, Pair<Exercise?, Exercise?>>> {
    /**
     * Every emission goes straight to saveRunningWorkout; nothing is filtered or deduplicated
     * here.
     */
    override suspend fun emit(value: Triple<TimedSet?, TimedSet?, Pair<Exercise?, Exercise?>>) {
        viewModel.saveRunningWorkout(value)
    }
}
