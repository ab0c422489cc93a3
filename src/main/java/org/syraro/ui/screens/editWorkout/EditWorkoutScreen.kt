/*
 * Renders the routine or workout draft held by EditWorkoutScreenViewModel and sends every edit to
 * its methods, including per-exercise and per-set changes from ExerciseCard. Exercises are added
 * through the library in picking mode, and the picks come back through SharedViewModel to be
 * handed to the view model. Leaving with unsaved changes asks for confirmation. Saving shows a
 * success message chosen from the saved state, then drops this screen from the back stack.
 */
package org.syraro.ui.screens.editWorkout

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.enums.SuccessMessage
import org.syraro.enums.WorkoutState
import org.syraro.nav.Route
import org.syraro.ui.components.ExerciseCard
import org.syraro.ui.components.SyraRoButton
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.dialogs.ConfirmDialog
import org.syraro.ui.screens.shared.SharedViewModel

/** Creates or edits a routine, or edits a past workout; exercises come from the library. */
@Composable
fun EditWorkoutScreen(
    sharedTransitionScope: SharedTransitionScope,
    sharedViewModel: SharedViewModel,
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    viewModel: EditWorkoutScreenViewModel = hiltViewModel(),
) {
    val workout by viewModel.workout.collectAsStateWithLifecycle()
    val exercises by viewModel.exercises.collectAsStateWithLifecycle()
    val titleError by viewModel.titleError.collectAsStateWithLifecycle()
    val selected by sharedViewModel.selectedExercises.collectAsStateWithLifecycle()
    var showDiscardDialog by rememberSaveable { mutableStateOf(false) }
    // A workoutId of 0 marks a routine being created; it picks the create titles for the toolbar
    // and the discard dialog.
    val isNew = viewModel.workoutId == 0L

    // Exercises picked in the library come back through the shared view model once.
    LaunchedEffect(selected) {
        // Clearing changes the key, so the effect runs again on an empty list and adds nothing.
        if (selected.isNotEmpty()) {
            viewModel.addExercises(selected)
            sharedViewModel.clearSelectedExercises()
        }
    }

    // The toolbar and system back share this check; without changes the screen just navigates up,
    // otherwise the dialog decides.
    val onBack: () -> Unit = { if (viewModel.hasChanges()) showDiscardDialog = true else navController.navigateUp() }
    BackHandler { onBack() }
    if (showDiscardDialog) {
        ConfirmDialog(
            title = stringResource(if (isNew) R.string.quit_routine_creation_question else R.string.discard_changes_question),
            message = stringResource(R.string.discard_changes_text),
            okButtonText = stringResource(R.string.discard_dialog),
            onConfirm = { showDiscardDialog = false; navController.navigateUp() },
            onDismiss = { showDiscardDialog = false },
        )
    }

    SyraRoScaffold(
        title = AnnotatedString(
            stringResource(
                when {
                    // A new routine is checked before the state; an existing one is titled as a
                    // routine, or as a workout in any other state.
                    isNew -> R.string.create_routine
                    workout.state == WorkoutState.ROUTINE -> R.string.edit_routine
                    else -> R.string.edit_workout
                }
            )
        ),
        onBack = onBack,
        actions = listOf<() -> Unit>({
            // The view model reports the saved state, which picks the message; removing this
            // screen inclusively keeps back from the success screen from returning here.
            viewModel.save { state ->
                val message = if (state == WorkoutState.ROUTINE) SuccessMessage.ROUTINE_SAVED else SuccessMessage.WORKOUT_SAVED
                navController.navigate(Route.SuccessScreen(message)) {
                    popUpTo<Route.EditWorkoutScreen> { inclusive = true }
                }
            }
        }),
        buttonLabels = listOf(stringResource(R.string.save)),
    ) { padding ->
        SyraRoLazyColumn(contentPadding = padding) {
            item {
                // The error comes from the view model as a string resource; null means no error
                // and no supporting text.
                OutlinedTextField(
                    value = workout.title,
                    onValueChange = viewModel::updateTitle,
                    modifier = Modifier.fillMaxWidth(),
                    label = titleLabel,
                    isError = titleError != null,
                    supportingText = titleError?.let { id -> { Text(stringResource(id)) } },
                    singleLine = true,
                )
            }
            item {
                OutlinedTextField(
                    value = workout.notes,
                    onValueChange = viewModel::updateNotes,
                    modifier = Modifier.fillMaxWidth(),
                    label = notesLabel,
                )
            }
            // The placeholder appears only when no exercise is left; dividers go only between
            // exercises, never before the first.
            if (exercises.isEmpty()) item(content = emptyExercisesPlaceholder)
            exercises.forEachIndexed { index, e ->
                if (index > 0) item(content = exerciseDivider)
                // Keyed by the exercise entry's id so each card keeps its state when others are
                // added or removed.
                item(key = e.exercise.id) {
                    // Set completion can be changed only for a completed workout; routines and
                    // other states pass null.
                    ExerciseCard(
                        sharedTransitionScope = sharedTransitionScope,
                        animatedVisibilityScope = animatedContentScope,
                        uiExerciseWithSets = e,
                        addSetToExercise = viewModel::addSet,
                        deleteExercise = viewModel::deleteExercise,
                        deleteSet = viewModel::deleteSet,
                        updateExerciseNotes = viewModel::updateExerciseNotes,
                        updateExerciseRestTime = viewModel::updateExerciseRestTime,
                        updateExerciseSetMode = viewModel::updateExerciseSetMode,
                        updateSetTime = viewModel::updateSetTime,
                        updateSetReps = viewModel::updateSetReps,
                        updateSetLoad = viewModel::updateSetLoad,
                        showInfo = { navController.navigate(Route.InfoExerciseScreen(e.exercise.idExerciseDC)) },
                        updateSetCompleted = if (workout.state == WorkoutState.COMPLETED) viewModel::updateSetCompleted else null,
                    )
                }
            }
            item {
                // addExercises = true opens the library for picking; the choice comes back through
                // the shared view model and the effect above.
                SyraRoButton(
                    text = stringResource(R.string.add_exercise),
                    onClick = { navController.navigate(Route.ExercisesScreen(addExercises = true)) },
                    modifier = Modifier.fillMaxWidth(),
                    icon = painterResource(R.drawable.ic_add),
                )
            }
        }
    }
}
