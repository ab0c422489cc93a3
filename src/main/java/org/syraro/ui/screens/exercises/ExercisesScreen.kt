/*
 * Shows the exercise library as one lazy list: a search row, an optional filter card, and a card
 * for each exercise, all read from ExercisesScreenViewModel's flows. Search text and filter
 * changes go back to the view model, which recomputes the list. In add mode a card tap toggles the
 * exercise in the view model's selection instead of opening its info screen, and leaving with
 * picks made asks for confirmation first. The add action copies the selection into the shared view
 * model and pops this screen.
 */
package org.syraro.ui.screens.exercises

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.nav.Route
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.dialogs.ConfirmDialog
import org.syraro.ui.screens.shared.SharedViewModel
import org.syraro.util.Formatter

/**
 * The exercise library. With [addExercises] a tap picks exercises, and the add action hands them to
 * the workout or routine being edited through [sharedViewModel].
 */
@Composable
fun ExercisesScreen(
    sharedTransitionScope: SharedTransitionScope,
    addExercises: Boolean,
    navController: NavHostController,
    sharedViewModel: SharedViewModel,
    animatedContentScope: AnimatedContentScope,
    viewModel: ExercisesScreenViewModel = hiltViewModel(),
) {
    // Each flow is collected only while the lifecycle is at least STARTED.
    val query by viewModel.query.collectAsStateWithLifecycle()
    val filters by viewModel.filters.collectAsStateWithLifecycle()
    val exercises by viewModel.exercises.collectAsStateWithLifecycle()
    val selected by viewModel.selected.collectAsStateWithLifecycle()
    // rememberSaveable keeps the filter card open and the quit dialog showing across activity
    // recreation.
    var showFilters by rememberSaveable { mutableStateOf(false) }
    var showQuitDialog by rememberSaveable { mutableStateOf(false) }

    // The top-bar back follows the same rule as the system back below. With nothing picked there
    // is nothing to lose, so it leaves at once.
    val onBack: () -> Unit = { if (addExercises && selected.isNotEmpty()) showQuitDialog = true else navController.navigateUp() }
    // The handler is disabled otherwise, which lets the system back pop the screen normally.
    BackHandler(enabled = addExercises && selected.isNotEmpty()) { showQuitDialog = true }
    if (showQuitDialog) {
        // Confirming leaves with the picks unsaved, because they live only in this screen's view
        // model, which is dropped with its back-stack entry.
        ConfirmDialog(
            title = stringResource(R.string.quit_adding_exercises_question),
            message = stringResource(R.string.quit_adding_exercises_text),
            okButtonText = stringResource(R.string.quit_dialog),
            onConfirm = { showQuitDialog = false; navController.navigateUp() },
            onDismiss = { showQuitDialog = false },
        )
    }

    // With three exercises picked, the add text gets " (3)" appended.
    val addLabel = stringResource(R.string.add) + " (${selected.size})"
    SyraRoScaffold(
        title = AnnotatedString(stringResource(if (addExercises) R.string.add_exercise else R.string.exercises)),
        onBack = onBack,
        actions = if (addExercises && selected.isNotEmpty()) listOf<() -> Unit>({
            // The selection must be copied before navigateUp, since this screen's view model goes
            // away with its entry.
            sharedViewModel.setSelectedExercises(selected)
            navController.navigateUp()
        }) else emptyList(),
        buttonLabels = listOf(addLabel),
        floatingActionButton = {
            FloatingActionButton(
                onClick = { navController.navigate(Route.EditExerciseScreen()) },
                modifier = with(sharedTransitionScope) {
                    // The button's bounds morph into the next screen only if that screen uses the
                    // same key.
                    Modifier.sharedBounds(rememberSharedContentState(NEW_EXERCISE_KEY), animatedContentScope)
                },
            ) { Icon(painterResource(R.drawable.ic_add), stringResource(R.string.create_exercise)) }
        },
    ) { padding ->
        SyraRoLazyColumn(contentPadding = padding) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Every keystroke goes to the view model. The clear icon appears only while
                    // there is text and resets the query to "".
                    OutlinedTextField(
                        value = query,
                        onValueChange = viewModel::updateQuery,
                        modifier = Modifier.weight(1f),
                        placeholder = searchPlaceholder,
                        leadingIcon = searchIcon,
                        trailingIcon = if (query.isNotEmpty()) {
                            { IconButton(onClick = { viewModel.updateQuery("") }) { clearSearchIcon() } }
                        } else null,
                        singleLine = true,
                        shape = MaterialTheme.shapes.extraLarge,
                    )
                    // The toggle only shows or hides the card; the chosen filters stay in effect
                    // while it is hidden.
                    IconToggleButton(checked = showFilters, onCheckedChange = { showFilters = it }) {
                        Icon(painterResource(R.drawable.ic_filter), stringResource(R.string.filters))
                    }
                }
            }
            if (showFilters) item { FiltersCard(filters = filters, onFiltersChange = viewModel::updateFilters) }
            // Copying into a local val lets the compiler smart-cast the delegated property. null
            // means the first result has not arrived yet, so neither the empty message nor any
            // rows show while loading.
            val list = exercises
            if (list != null && list.isEmpty()) item(content = noExerciseFoundItem)
            // Rows are keyed by exercise id, which must be unique within the list, because
            // LazyColumn rejects duplicate keys.
            if (list != null) items(list, key = { it.id }) { exercise ->
                val isSelected = selected.any { it.id == exercise.id }
                val openInfo = { navController.navigate(Route.InfoExerciseScreen(exercise.id)) }
                // In add mode a tap toggles the pick; otherwise it opens the info screen.
                ElevatedCard(
                    onClick = { if (addExercises) viewModel.toggleSelected(exercise) else openInfo() },
                    modifier = with(sharedTransitionScope) {
                        Modifier
                            .fillMaxWidth()
                            .sharedBounds(rememberSharedContentState(exerciseKey(exercise.id)), animatedContentScope)
                    },
                    shape = MaterialTheme.shapes.extraLarge,
                ) {
                    Row(Modifier.padding(start = 20.dp, end = 8.dp, top = 8.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(exercise.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                            // Lists only the primary muscles, each turned into a string resource
                            // through Formatter and joined with commas.
                            Text(
                                exercise.primaryMuscles.map { stringResource(Formatter.exerciseEnumToStringId(it)) }
                                    .joinToString(", "),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // The checkbox and the card both call toggleSelected, so either one flips
                        // the pick.
                        if (addExercises) Checkbox(checked = isSelected, onCheckedChange = { viewModel.toggleSelected(exercise) })
                        // The details button always opens the info screen, so exercises can still
                        // be viewed while picking.
                        IconButton(onClick = openInfo, content = detailsIcon)
                    }
                }
            }
        }
    }
}

/**
 * Shared-bounds key of the create-exercise button.
 */
internal const val NEW_EXERCISE_KEY = "new_exercise"

/** Shared-bounds key of an exercise's card in the library and of its info screen. */
internal fun exerciseKey(id: String) = "exercise_$id"
