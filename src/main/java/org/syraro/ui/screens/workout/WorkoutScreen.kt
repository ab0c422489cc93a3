/*
 * Shows a running workout and wires its interactions to WorkoutScreenViewModel. The composable
 * collects the view model's flows and passes exercises picked in the library from SharedViewModel
 * into the workout, then clears them. It ties the view model's write-back loop and focus flag to
 * this screen's lifecycle. A status line with the elapsed time and completed sets sits over the
 * exercise list and, in sticky mode, slides with scrolling. A bottom bar appears only while a
 * set's stopwatch runs or rest time remains, and Done hands navigation to finish.
 */
package org.syraro.ui.screens.workout

import android.view.WindowManager
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ButtonGroup
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import org.syraro.R
import org.syraro.nav.Route
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.rememberStickyHeaderScrollConnection
import org.syraro.ui.components.rememberStickyHeaderScrollState
import org.syraro.ui.models.UiExerciseWithSets
import org.syraro.ui.screens.shared.SharedViewModel
import org.syraro.util.Formatter

/** The running workout: its exercises and sets, the rest timer, the stopwatch and the finish action. */
@Composable
fun WorkoutScreen(
    sharedTransitionScope: SharedTransitionScope,
    navController: NavHostController,
    sharedViewModel: SharedViewModel,
    animatedContentScope: AnimatedContentScope,
    viewModel: WorkoutScreenViewModel = hiltViewModel(),
) {
    // Every flow is collected with the lifecycle, so collection pauses while the screen is not at
    // least started.
    val workout by viewModel.workout.collectAsStateWithLifecycle()
    val exercises by viewModel.exercises.collectAsStateWithLifecycle()
    val previousPerformances by viewModel.previousPerformances.collectAsStateWithLifecycle()
    val setCount by viewModel.setCount.collectAsStateWithLifecycle()
    val timeElapsed by viewModel.timeElapsed.collectAsStateWithLifecycle()
    val restTimer by viewModel.restTimer.collectAsStateWithLifecycle()
    val restTimerProgress by viewModel.restTimerProgress.collectAsStateWithLifecycle()
    val idSetWithRunningStopwatch by viewModel.idSetWithRunningStopwatch.collectAsStateWithLifecycle()
    val stopwatchPaused by viewModel.stopwatchPaused.collectAsStateWithLifecycle()
    val keepScreenOn by viewModel.userPreferences.keepScreenOn.collectAsStateWithLifecycle()
    val stickyStatusBar by viewModel.stickyStatusBar.collectAsStateWithLifecycle()
    val selectedExercises by sharedViewModel.selectedExercises.collectAsStateWithLifecycle()

    // Exercises picked in the library come back through the shared view model.
    LaunchedEffect(selectedExercises) {
        // Clearing after adding empties the list, which re-runs this effect with nothing to do, so
        // the same picks are never added twice.
        if (selectedExercises.isNotEmpty()) {
            viewModel.addExercises(selectedExercises)
            sharedViewModel.clearSelectedExercises()
        }
    }
    // The workout is written back only while this screen is shown.
    LaunchedEffect(viewModel) { collectRunningWorkout(viewModel) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets its own observer; isFocused is true only
    // between resume and pause.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.isFocused = true
            if (event == Lifecycle.Event.ON_PAUSE) viewModel.isFocused = false
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The effect's dispose result is built from the owner and observer it registered.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
    val window = LocalActivity.current?.window
    // The effect exists only while the preference is on and a window is available; turning the
    // preference off removes it from composition and runs its dispose result.
    if (keepScreenOn && window != null) {
        DisposableEffect(window) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            WindowFlagDisposable(window)
        }
    }

    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // The status line above the list: with "stick status bar" on it slides away while the list scrolls down.
    val headerState = rememberStickyHeaderScrollState()
    val headerConnection = rememberStickyHeaderScrollConnection(headerState, enabled = stickyStatusBar)
    // Emits a pair whenever being at the top or the first item's offset changes: item 3 scrolled
    // by 40 px emits (false, 40).
    LaunchedEffect(listState, stickyStatusBar) {
        // Off, the header is always treated as at the top, so it never moves.
        snapshotFlow { (listState.firstVisibleItemIndex == 0 || !stickyStatusBar) to listState.firstVisibleItemScrollOffset }
            .collect { (atTop, offset) -> headerState.updateScrollPosition(atTop, offset) }
    }
    // Remembered per view model, so each recomposition hands the list items the same function
    // instances.
    val addSetToExercise = remember(viewModel) { AddSetToExerciseRef(viewModel)::invoke }
    val deleteSet = remember(viewModel) { DeleteSetRef(viewModel)::invoke }
    val updateExerciseNotes = remember(viewModel) { UpdateExerciseNotesRef(viewModel)::invoke }
    val updateExerciseRestTime = remember(viewModel) { UpdateExerciseRestTimeRef(viewModel)::invoke }
    val updateExerciseSetMode = remember(viewModel) { UpdateExerciseSetModeRef(viewModel)::invoke }
    val updateSetTime = remember(viewModel) { UpdateSetTimeRef(viewModel)::invoke }
    val updateSetReps = remember(viewModel) { UpdateSetRepsRef(viewModel)::invoke }
    val updateSetLoad = remember(viewModel) { UpdateSetLoadRef(viewModel)::invoke }
    val updateSetCompleted = remember(viewModel) { UpdateSetCompletedRef(viewModel)::invoke }
    val updateIdSetWithRunningStopwatch = remember(viewModel) { UpdateIdSetWithRunningStopwatchRef(viewModel)::invoke }
    val applyPreviousSetPerformance = remember(viewModel) { ApplyPreviousSetPerformanceRef(viewModel)::invoke }
    val modifyRestTime = remember(viewModel) { ModifyRestTimeRef(viewModel)::invoke }
    val toggleStopwatch = remember(viewModel) { ToggleStopwatchRef(viewModel)::invoke }

    // A null or blank title falls back to the generic workout label. The add button opens the
    // library with addExercises = true, and the picks come back through selectedExercises.
    SyraRoScaffold(
        title = AnnotatedString(workout?.title?.ifBlank { null } ?: stringResource(R.string.workout)),
        onBack = navController::navigateUp,
        actions = listOf({
            // Navigation happens only when finish calls back with the workout id.
            viewModel.finish { id -> navController.navigate(Route.BeforeSavingScreen(id)) }
        }),
        buttonLabels = listOf(stringResource(R.string.done)),
        floatingActionButton = {
            FloatingActionButton(
                onClick = { navController.navigate(Route.ExercisesScreen(addExercises = true)) },
                content = ComposableSingletonsWorkoutScreen.addExerciseIconContent,
            )
        },
        bottomBar = {
            if (idSetWithRunningStopwatch != null || restTimer > 0) Surface(tonalElevation = 3.dp) {
                // This column composes only while a set's stopwatch runs or the rest time is above
                // zero.
                Column(
                    Modifier.fillMaxWidth().navigationBarsPadding().padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    if (idSetWithRunningStopwatch != null) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Looks up the running set across all exercises and shows 0 if it is
                            // no longer there.
                            val time = exercises.flatMap { it.sets }.firstOrNull { it.id == idSetWithRunningStopwatch }?.elapsedTime ?: 0
                            Text("${stringResource(R.string.time)}: ${Formatter.formatTime(time)}", Modifier.weight(1f))
                            IconButton(onClick = toggleStopwatch) {
                                Icon(
                                    painterResource(if (stopwatchPaused) R.drawable.ic_play_arrow else R.drawable.ic_pause),
                                    stringResource(if (stopwatchPaused) R.string.resume else R.string.pause),
                                )
                            }
                        }
                    }
                    if (restTimer > 0) {
                        Text("${stringResource(R.string.rest)}: ${Formatter.formatTime(restTimer)}", style = MaterialTheme.typography.titleMedium)
                        LinearProgressIndicator(progress = { restTimerProgress }, modifier = Modifier.fillMaxWidth())
                        ButtonGroup(overflowIndicator = ComposableSingletonsWorkoutScreen.restTimeButtonsOverflowIndicator) {
                            customItem(
                                buttonGroupContent = {
                                    IconButton(onClick = { modifyRestTime(false) }) {
                                        Icon(painterResource(R.drawable.ic_replay_10), stringResource(R.string.reduce_ten_seconds))
                                    }
                                },
                                menuContent = ComposableSingletonsWorkoutScreen.reduceRestTimeMenuContent,
                            )
                            customItem(
                                buttonGroupContent = {
                                    IconButton(onClick = { modifyRestTime(true) }) {
                                        Icon(painterResource(R.drawable.ic_forward_10), stringResource(R.string.add_ten_seconds))
                                    }
                                },
                                menuContent = ComposableSingletonsWorkoutScreen.addRestTimeMenuContent,
                            )
                        }
                    }
                }
            }
        },
    ) { padding ->
        val itemContent = WorkoutScreenItem(
            items = exercises,
            previousPerformances = previousPerformances,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedContentScope,
            idSetWithRunningStopwatch = idSetWithRunningStopwatch,
            addSetToExercise = addSetToExercise,
            onSelectedExerciseIdChange = { id ->
                val index = exercises.indexOfFirst { it.exercise.id == id }
                if (index >= 0) scope.launch { listState.animateScrollToItem(index) }
            },
            deleteExercise = viewModel::deleteExercise,
            deleteSet = deleteSet,
            updateExerciseNotes = updateExerciseNotes,
            updateExerciseRestTime = updateExerciseRestTime,
            updateExerciseSetMode = updateExerciseSetMode,
            updateSetTime = updateSetTime,
            updateSetReps = updateSetReps,
            updateSetLoad = updateSetLoad,
            updateSetCompleted = updateSetCompleted,
            showInfo = { id ->
                exercises.firstOrNull { it.exercise.id == id }?.let { navController.navigate(Route.InfoExerciseScreen(it.exerciseDC.id)) }
            },
            updateIdSetWithRunningStopwatch = updateIdSetWithRunningStopwatch,
            applyPreviousSetPerformance = applyPreviousSetPerformance,
        )
        // Clipped so the status line, when it slides up, is not drawn outside this box.
        Box(Modifier.fillMaxSize().padding(top = padding.calculateTopPadding()).clipToBounds()) {
            // The measured header height in pixels is converted to dp so it can serve as the
            // list's top padding.
            val headerHeight = with(LocalDensity.current) { headerState.headerHeightPx.toDp() }
            // The list's top padding equals the header's height, so the first item starts below
            // the status line. Nested scroll passes the list's scroll deltas to the header
            // connection.
            SyraRoLazyColumn(
                modifier = Modifier.nestedScroll(headerConnection),
                contentPadding = PaddingValues(top = headerHeight, bottom = padding.calculateBottomPadding()),
                state = listState,
            ) {
                if (exercises.isEmpty()) item(content = ComposableSingletonsWorkoutScreen.emptyWorkoutContent)
                // Keyed by exercise id, so item state follows its exercise when items move or are
                // removed. The empty-state item appears only when there are no exercises, so an
                // exercise's index is also its list index, which the scroll-to-exercise callback
                // relies on. An unknown id gives -1 there and no scroll.
                items(
                    count = exercises.size,
                    key = ItemKeyFunction({ _, item -> (item as UiExerciseWithSets).exercise.id }, exercises),
                    contentType = ItemTypeFunction(exercises),
                ) { index -> itemContent(this, index) }
            }
            // Placed after the list in the Box so it is drawn on top; its measured height and its
            // translation both go through headerState.
            Surface(
                Modifier.fillMaxWidth()
                    .onSizeChanged { headerState.onHeaderSizeChanged(it.height) }
                    .graphicsLayer { translationY = headerState.translationY }
                    .testTag("statusHeader"),
                tonalElevation = 3.dp,
            ) {
                // setCount pairs completed and total sets, for example 3/10.
                Text(
                    "${stringResource(R.string.elapsed_time)}: ${Formatter.formatTime(timeElapsed)} · " +
                        "${stringResource(R.string.completed_sets)}: ${setCount.first}/${setCount.second}",
                    Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                )
            }
        }
    }
}
