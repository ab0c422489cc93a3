/*
 * Suspends while collecting runningWorkoutState, saving each emitted value through the same view
 * model.
 */
package org.syraro.ui.screens.workout

internal suspend fun collectRunningWorkout(
    viewModel: WorkoutScreenViewModel
) {
    viewModel.runningWorkoutState
        .collect(RunningWorkoutCollector(viewModel))
}
