/*
 * Shows a stored workout or routine from a single nullable view-model state, with two confirm
 * dialogs driven by saveable flags. A completed workout lists its date, duration and totals, while
 * a routine lists its creation date. Both show notes, a linked routine with an unlink button, the
 * past workouts of a routine and one card per exercise. Linked and past workouts open this same
 * screen for their own id through WorkoutLink. Delete and unlink only raise a dialog; the view
 * model does the work once the dialog is confirmed.
 */
package org.syraro.ui.screens.infoWorkout

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.enums.WorkoutState
import org.syraro.models.Weight
import org.syraro.nav.Route
import org.syraro.ui.components.ExerciseSetsCard
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.dialogs.ConfirmDialog
import org.syraro.ui.models.UiWorkout
import org.syraro.ui.models.formatToText
import org.syraro.util.Formatter

/** Details of a past workout (or a routine): figures, linked routine with unlink, exercises; edit and delete. */
@Composable
fun InfoWorkoutScreen(
    sharedTransitionScope: SharedTransitionScope,
    navController: NavHostController,
    workoutId: Long,
    animatedContentScope: AnimatedContentScope,
    viewModel: InfoWorkoutScreenViewModel = hiltViewModel(),
) {
    val info by viewModel.info.collectAsStateWithLifecycle()
    var showDeleteDialog by rememberSaveable { mutableStateOf(false) }
    var showUnlinkDialog by rememberSaveable { mutableStateOf(false) }
    // Null info makes this false, so while loading, the title and dialogs use the workout wording.
    val isRoutine = info?.workout?.workout?.state == WorkoutState.ROUTINE

    // The flag is saveable, so an open dialog survives recreation. On confirm, the dialog closes
    // first and navigation happens only in the callback that runs after the delete completes.
    if (showDeleteDialog) {
        ConfirmDialog(
            title = stringResource(if (isRoutine) R.string.delete_routine_question else R.string.delete_workout_question),
            message = stringResource(if (isRoutine) R.string.delete_routine_text else R.string.delete_workout_text),
            okButtonText = stringResource(R.string.delete),
            onConfirm = { showDeleteDialog = false; viewModel.delete { navController.navigateUp() } },
            onDismiss = { showDeleteDialog = false },
        )
    }
    // Confirming unlink stays on this screen and only closes the dialog here.
    if (showUnlinkDialog) {
        ConfirmDialog(
            title = stringResource(R.string.unlink_routine_question),
            message = stringResource(R.string.unlink_routine_text),
            okButtonText = stringResource(R.string.unlink_dialog),
            onConfirm = { showUnlinkDialog = false; viewModel.unlink() },
            onDismiss = { showUnlinkDialog = false },
        )
    }

    // Actions and labels are paired by index: edit, then delete. Edit uses the route's workoutId,
    // so it works even before info loads.
    SyraRoScaffold(
        title = AnnotatedString(stringResource(if (isRoutine) R.string.routine else R.string.workout)),
        onBack = { navController.navigateUp() },
        actions = listOf({ navController.navigate(Route.EditWorkoutScreen(workoutId)) }, { showDeleteDialog = true }),
        buttonLabels = listOf(stringResource(R.string.edit), stringResource(R.string.delete)),
    ) { padding ->
        val current = info ?: return@SyraRoScaffold
        // Reached only once info is non-null; before that, the scaffold body is empty.
        val workout = current.workout.workout
        with(sharedTransitionScope) {
            // The whole list shares bounds keyed by the numeric workout id.
            SyraRoLazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .sharedBounds(rememberSharedContentState(key = workoutId), animatedVisibilityScope = animatedContentScope),
                contentPadding = padding,
            ) {
                item {
                    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        // The title is a shared element keyed by id plus title, so workout 7
                        // titled Push uses the key 7Push.
                        Text(
                            text = workout.title,
                            modifier = Modifier.sharedElement(
                                rememberSharedContentState(key = workout.id.toString() + workout.title),
                                animatedVisibilityScope = animatedContentScope,
                            ),
                            style = MaterialTheme.typography.headlineMedium,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // A routine shows only its creation date; a completed workout shows when
                        // it was done, how long it took, and the totals computed by the view
                        // model.
                        if (isRoutine) {
                            Text(Formatter.formatDetails(stringResource(R.string.creation_date), Formatter.getFullDateFromLocalDate(workout.created)))
                        } else {
                            Text(Formatter.formatDetails(stringResource(R.string.label_when), Formatter.getDateTimeFromLocalDateTime(workout.completed)))
                            Text(Formatter.formatDetails(stringResource(R.string.duration), Formatter.formatTime(workout.timeElapsed)))
                            // Total volume is in kilograms and is converted for display by
                            // formatToText.
                            Text(Formatter.formatDetails(stringResource(R.string.total_volume), formatToText(Weight.kilograms(current.totals.volume))))
                            Text(Formatter.formatDetails(stringResource(R.string.total_reps), current.totals.reps.toString()))
                            // Shown as completed over total, for example 8/10 when two of ten sets
                            // are not completed.
                            Text(Formatter.formatDetails(stringResource(R.string.completed_sets), "${current.totals.completedSets}/${current.totals.sets}"))
                        }
                        // Blank notes, including whitespace-only notes, print nothing.
                        if (workout.notes.isNotBlank()) Text(Formatter.formatDetails(stringResource(R.string.notes), workout.notes))
                    }
                }
                // Present only when the workout links to a routine; the trailing button opens the
                // unlink dialog.
                current.linkedRoutine?.let { routine ->
                    item(content = linkedRoutineHeadline)
                    item {
                        WorkoutLink(routine, navController) {
                            IconButton(onClick = { showUnlinkDialog = true }, content = unlinkIcon)
                        }
                    }
                }
                // Only routines list the workouts done from them, and each row is keyed by its
                // workout id.
                if (isRoutine && current.pastWorkouts.isNotEmpty()) {
                    item(content = pastWorkoutsHeadline)
                    current.pastWorkouts.forEach { past -> item(key = past.id) { WorkoutLink(past, navController) {} } }
                }
                item(content = exercisesHeadline)
                // One card per exercise, in list order.
                current.workout.exercisesWithSets.forEach { e ->
                    item {
                        OutlinedCard(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.extraLarge) { ExerciseSetsCard(e) }
                    }
                }
            }
        }
    }
}

/** A card naming another workout (or routine) that opens its details; [trailing] sits at its end. */
@Composable
private fun WorkoutLink(workout: UiWorkout, navController: NavHostController, trailing: @Composable () -> Unit) {
    // The click pushes this same info screen for the linked workout, so these screens can stack.
    ElevatedCard(
        onClick = { navController.navigate(Route.InfoWorkoutScreen(workout.id)) },
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
    ) {
        Row(Modifier.padding(start = 20.dp, end = 8.dp, top = 8.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f).padding(vertical = 8.dp)) {
                Text(workout.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                // Only completed workouts show a date; a routine shows its title alone.
                if (workout.state == WorkoutState.COMPLETED) Text(Formatter.getFullDateFromLocalDate(workout.completed))
            }
            // Trailing content sits after the weighted column; past workouts pass an empty slot.
            trailing()
        }
    }
}
