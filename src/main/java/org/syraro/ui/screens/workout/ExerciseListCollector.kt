package org.syraro.ui.screens.workout

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import org.syraro.db.entity.ExerciseDC
import org.syraro.ui.models.UiExerciseWithSets
import org.syraro.ui.models.mappers.toUi

/**
 * Refreshes the [UiExerciseWithSets.exerciseDC] of custom exercises from the emitted list
 * and drops custom exercises that are no longer present in it.
 */

class ExerciseListCollector(
    val model: WorkoutScreenViewModel
) : FlowCollector<List<ExerciseDC>> {

    override suspend fun emit(value: List<ExerciseDC>) {
        val exerciseList = value
        // Rebuilds the current list inside update, so exercise order is kept.
        model._exercises.update { oldList ->
            oldList.mapNotNull { exerciseWithSets ->
                val freshExerciseDC = if (exerciseWithSets.exerciseDC.isCustomExercise) {
                    // A custom exercise absent from the emitted list becomes null here and
                    // mapNotNull drops it.
                    exerciseList.firstOrNull { it.id == exerciseWithSets.exerciseDC.id }?.toUi()
                } else {
                    // Non-custom exercises are kept unchanged, whatever the emitted list holds.
                    exerciseWithSets.exerciseDC
                }
                freshExerciseDC?.let { exerciseWithSets.copy(exerciseDC = it) }
            }
        }


    }
}
