/*
 * Renders one workout exercise as a card inside a lazy list row. The class is built once with the
 * exercise list, a matching list of earlier set results, the shared-transition scopes and every
 * edit callback. Calling it with a LazyItemScope and a row index picks the exercise at that index
 * and passes everything on to ExerciseCard unchanged, with trailing icons on and item placement
 * animation applied.
 */
package org.syraro.ui.screens.workout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.syraro.enums.SetMode
import org.syraro.ui.components.ExerciseCard
import org.syraro.ui.models.SetPerformance
import org.syraro.ui.models.UiExerciseWithSets

/**
 * items and previousPerformances are matched by position, so entry i of previousPerformances
 * belongs to items[i]; reordering one list without the other pairs cards with the wrong earlier
 * results.
 */
internal class WorkoutScreenItem(
    private val items: List<UiExerciseWithSets>,
    private val previousPerformances: List<List<SetPerformance>>,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val idSetWithRunningStopwatch: Long?,
    private val addSetToExercise: (Long) -> Unit,
    private val onSelectedExerciseIdChange: (Long) -> Unit,
    private val deleteExercise: (Long) -> Unit,
    private val deleteSet: (Long) -> Unit,
    private val updateExerciseNotes: (String, Long) -> Unit,
    private val updateExerciseRestTime: (Int, Long) -> Unit,
    private val updateExerciseSetMode: (SetMode, Long) -> Unit,
    private val updateSetTime: (Int, Long) -> Unit,
    private val updateSetReps: (Int, Long) -> Unit,
    private val updateSetLoad: (Double, Long) -> Unit,
    private val updateSetCompleted: (Boolean, Long) -> Unit,
    private val showInfo: (Long) -> Unit,
    private val updateIdSetWithRunningStopwatch: (Long?) -> Unit,
    private val applyPreviousSetPerformance: (Long) -> Unit
) {
    /**
     * The index must lie within items, or items[index] throws IndexOutOfBoundsException.
     * with(scope) is needed because Modifier.animateItem is only defined inside LazyItemScope.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) = with(scope) {
        // For example, with three exercises and two previous entries, indexes 0 and 1 get their
        // lists while index 2 gets null through getOrNull.
        val item = items[index]
        // Previous performances may be shorter than the exercise list
        ExerciseCard(
            sharedTransitionScope = sharedTransitionScope,
            modifier = Modifier.animateItem(),
            animatedVisibilityScope = animatedVisibilityScope,
            uiExerciseWithSets = item,
            showTrailingIcons = true,
            idSetWithRunningStopwatch = idSetWithRunningStopwatch,
            addSetToExercise = addSetToExercise,
            onSelectedExerciseIdChange = onSelectedExerciseIdChange,
            deleteExercise = deleteExercise,
            deleteSet = deleteSet,
            updateExerciseNotes = updateExerciseNotes,
            updateExerciseRestTime = updateExerciseRestTime,
            updateExerciseSetMode = updateExerciseSetMode,
            updateSetTime = updateSetTime,
            updateSetReps = updateSetReps,
            updateSetLoad = updateSetLoad,
            updateSetCompleted = updateSetCompleted,
            showInfo = showInfo,
            updateIdSetWithRunningStopwatch = updateIdSetWithRunningStopwatch,
            applyPreviousSetPerformance = applyPreviousSetPerformance,
            previousSetPerformances = previousPerformances.getOrNull(index)
        )
    }
}
