/*
 * Draws the home tab as one lazy list: a card for the running workout or a button to start an
 * empty one, then the routines with reorder, delete and start controls. All data comes from
 * HomeScreenViewModel's flows, and every action that changes stored workouts goes through it.
 * Starting ends in openWorkout once the view model reports the new id, which may detour through
 * the permission screen. Destructive actions first raise a ConfirmDialog driven by local state.
 */
package org.syraro.ui.screens.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.nav.Route
import org.syraro.ui.components.HeadlineText
import org.syraro.ui.components.SyraRoButton
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.dialogs.ConfirmDialog
import org.syraro.ui.models.UiWorkout
import org.syraro.ui.screens.shared.notificationsGranted
import org.syraro.util.Formatter

/** Home tab of MainScreen: start, resume or discard the running workout; the routines. */
@Composable
fun HomeScreen(
    navController: NavHostController,
    contentPadding: PaddingValues,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    viewModel: HomeScreenViewModel = hiltViewModel(),
) {
    // The context is needed to check whether notifications are granted when a workout opens.
    val context = LocalContext.current
    val runningWorkout by viewModel.runningWorkout.collectAsStateWithLifecycle()
    val routines by viewModel.routines.collectAsStateWithLifecycle()
    // User preference on whether to ask for notification permission the next time a workout opens.
    val requestPermissionNextTime by viewModel.requestPermissionNextTime.collectAsStateWithLifecycle()
    // These dialog flags use plain remember, so an open dialog closes when the activity is
    // recreated.
    var showDiscardDialog by remember { mutableStateOf(false) }
    // Holds the id of a routine whose start waits for confirmation because another workout is
    // running; any non-null value shows the dialog.
    var routineToStart by remember { mutableStateOf<Long?>(null) }
    var routineToDelete by remember { mutableStateOf<UiWorkout?>(null) }

    // Passed to the view model and called with the new workout's id. It shows the permission
    // screen first only when the preference asks for it and notifications are not yet granted.
    val openWorkout: (Long) -> Unit = { id ->
        navController.navigate(
            if (requestPermissionNextTime && !notificationsGranted(context)) Route.RequestPermissionScreen(id)
            else Route.WorkoutScreen(id)
        )
    }

    if (showDiscardDialog) {
        ConfirmDialog(
            title = stringResource(R.string.discard_running_workout_question),
            message = stringResource(R.string.delete_running_workout_text),
            okButtonText = stringResource(R.string.discard_dialog),
            onConfirm = { showDiscardDialog = false; viewModel.discardRunningWorkout() },
            onDismiss = { showDiscardDialog = false },
        )
    }
    // Confirming clears the pending id before starting. startWorkout deletes the running workout
    // and then copies the routine.
    routineToStart?.let { id ->
        ConfirmDialog(
            title = stringResource(R.string.discard_running_workout_question),
            message = stringResource(R.string.discard_running_workout_and_select_routine_text),
            okButtonText = stringResource(R.string.discard_dialog),
            onConfirm = { routineToStart = null; viewModel.startWorkout(id, openWorkout) },
            onDismiss = { routineToStart = null },
        )
    }
    // Holds the routine header to delete; it is cleared before the delete runs.
    routineToDelete?.let { routine ->
        ConfirmDialog(
            title = stringResource(R.string.delete_routine_question),
            message = stringResource(R.string.delete_routine_text),
            okButtonText = stringResource(R.string.delete),
            onConfirm = { routineToDelete = null; viewModel.deleteRoutine(routine) },
            onDismiss = { routineToDelete = null },
        )
    }

    SyraRoLazyColumn(contentPadding = contentPadding) {
        item {
            // A local val allows the smart cast that the delegated property does not.
            val running = runningWorkout
            if (running == null) {
                // No routine id is passed, so the view model's default 0 starts an empty workout.
                SyraRoButton(
                    text = stringResource(R.string.start_empty_workout),
                    onClick = { viewModel.startWorkout(onStarted = openWorkout) },
                    modifier = Modifier.fillMaxWidth(),
                    icon = painterResource(R.drawable.ic_add),
                )
            } else {
                ElevatedCard(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.extraLarge) {
                    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // A blank title falls back to the generic workout label.
                        Text(running.title.ifBlank { stringResource(R.string.workout) }, style = MaterialTheme.typography.titleLarge)
                        Text(Formatter.formatDetails(stringResource(R.string.creation_date), Formatter.getDateTimeFromLocalDateTime(running.created)))
                        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                            // Resuming goes straight to the workout screen and never takes the
                            // permission detour.
                            SyraRoButton(
                                text = stringResource(R.string.resume_workout),
                                onClick = { navController.navigate(Route.WorkoutScreen(running.id)) },
                                icon = painterResource(R.drawable.ic_play_arrow),
                            )
                            // This button only opens the confirmation; the discard itself happens
                            // in the dialog.
                            SyraRoButton(
                                text = stringResource(R.string.discard_dialog),
                                onClick = { showDiscardDialog = true },
                                icon = painterResource(R.drawable.ic_delete),
                                elevated = false,
                            )
                        }
                    }
                }
            }
        }
        item { HeadlineText(stringResource(R.string.your_routines)) }
        item {
            SyraRoButton(
                text = stringResource(R.string.create_routine),
                onClick = { navController.navigate(Route.EditWorkoutScreen()) },
                elevated = false,
            )
        }
        // Keys follow the routine ids, so animateItem shows a reorder as movement instead of
        // changed contents.
        items(routines.size, key = { routines[it].workout.id }) { index ->
            val routine = routines[index]
            // A tap opens the edit screen on this routine's id.
            ElevatedCard(
                onClick = { navController.navigate(Route.EditWorkoutScreen(routine.workout.id)) },
                modifier = Modifier.fillMaxWidth().animateItem(),
                shape = MaterialTheme.shapes.extraLarge,
            ) {
                Column(Modifier.padding(start = 20.dp, end = 8.dp, top = 12.dp, bottom = 12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            routine.workout.title,
                            Modifier.weight(1f),
                            style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // The up button exists only from index 1 on. The drop-down icon rotated by
                        // 180 degrees serves as the up arrow, and descriptions count from 1, so
                        // the row at index 0 describes its down button with "1 ↓".
                        if (index > 0) IconButton(onClick = { viewModel.moveRoutine(index, index - 1) }) {
                            Icon(painterResource(R.drawable.ic_drop_down), "${stringResource(R.string.routine)} ${index + 1} ↑", Modifier.rotate(180f))
                        }
                        // The down button is left out on the last row.
                        if (index < routines.lastIndex) IconButton(onClick = { viewModel.moveRoutine(index, index + 1) }) {
                            Icon(painterResource(R.drawable.ic_drop_down), "${stringResource(R.string.routine)} ${index + 1} ↓")
                        }
                        // Opens the delete confirmation for this routine's header.
                        IconButton(onClick = { routineToDelete = routine.workout }) {
                            Icon(painterResource(R.drawable.ic_delete), stringResource(R.string.delete))
                        }
                    }
                    // Exercise names are joined with the default ", " separator and cut off after
                    // two lines.
                    Text(
                        routine.exercisesWithSets.joinToString { it.exerciseDC.name },
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // runningWorkout is read at tap time. If a workout is running, the start waits
                    // for confirmation; otherwise it begins at once.
                    SyraRoButton(
                        text = stringResource(R.string.start_routine),
                        onClick = {
                            if (runningWorkout != null) routineToStart = routine.workout.id
                            else viewModel.startWorkout(routine.workout.id, openWorkout)
                        },
                        modifier = Modifier.padding(top = 8.dp),
                        icon = painterResource(R.drawable.ic_play_arrow),
                    )
                }
            }
        }
    }
}
