/*
 * Shows the form for one custom exercise and sends every edit to the view model, which holds the
 * draft and writes it. Text fields and chip groups read the exercise and instructions flows, and
 * each chip click hands a copy-transform to update. Saving opens the success screen and removes
 * the form from the back stack. Deleting asks for confirmation first, then returns to the exercise
 * library. The id parameter only picks the title and decides whether the delete button appears;
 * what is loaded comes from the view model's own route.
 */
package org.syraro.ui.screens.editExercise

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.enums.SuccessMessage
import org.syraro.enums.exercise.Category
import org.syraro.enums.exercise.Equipment
import org.syraro.enums.exercise.Force
import org.syraro.enums.exercise.Level
import org.syraro.enums.exercise.Mechanic
import org.syraro.enums.exercise.Muscle
import org.syraro.nav.Route
import org.syraro.ui.components.SyraRoButton
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.dialogs.ConfirmDialog
import org.syraro.ui.screens.exercises.Chip
import org.syraro.ui.screens.exercises.NEW_EXERCISE_KEY
import org.syraro.util.Formatter

/** Form of a custom exercise: [id] names the one edited, [exerciseDCid] the one a new one copies. */
@Composable
fun EditExerciseScreen(
    sharedTransitionScope: SharedTransitionScope,
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    id: String?,
    exerciseDCid: String?,
    viewModel: EditExerciseScreenViewModel = hiltViewModel(),
) {
    val exercise by viewModel.exercise.collectAsStateWithLifecycle()
    val instructions by viewModel.instructions.collectAsStateWithLifecycle()
    val nameError by viewModel.nameError.collectAsStateWithLifecycle()
    // rememberSaveable keeps the dialog open across configuration changes.
    var showDeleteDialog by rememberSaveable { mutableStateOf(false) }

    if (showDeleteDialog) {
        ConfirmDialog(
            title = stringResource(R.string.delete_exercise_question),
            message = stringResource(R.string.delete_exercise_from_dataset_desc),
            okButtonText = stringResource(R.string.delete),
            onConfirm = {
                showDeleteDialog = false
                viewModel.delete {
                    // Returns to the exercise library and keeps it when it is on the back stack;
                    // popBackStack returns false when it is not, and the screen then just
                    // navigates up.
                    if (!navController.popBackStack<Route.ExercisesScreen>(inclusive = false)) navController.navigateUp()
                }
            },
            onDismiss = { showDeleteDialog = false },
        )
    }

    SyraRoScaffold(
        title = AnnotatedString(stringResource(if (id == null) R.string.create_exercise else R.string.edit_exercise)),
        onBack = { navController.navigateUp() },
        actions = listOf<() -> Unit>({
            // onSaved runs only after a non-blank name has been stored.
            viewModel.save {
                navController.navigate(Route.SuccessScreen(SuccessMessage.EXERCISE_SAVED)) {
                    // The form is removed inclusively, so back from the success screen skips it.
                    popUpTo<Route.EditExerciseScreen> { inclusive = true }
                }
            }
        }),
        buttonLabels = listOf(stringResource(R.string.save)),
    ) { padding ->
        SyraRoLazyColumn(
            modifier = with(sharedTransitionScope) {
                // The whole list shares bounds under NEW_EXERCISE_KEY, so an element with that key
                // on the previous screen can grow into this form.
                Modifier.fillMaxSize().sharedBounds(rememberSharedContentState(NEW_EXERCISE_KEY), animatedContentScope)
            },
            contentPadding = padding,
        ) {
            item {
                // nameError turns true only when save meets a blank name, and any update resets
                // it, so typing clears the red state.
                OutlinedTextField(
                    value = exercise.name,
                    onValueChange = { name -> viewModel.update { it.copy(name = name) } },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.name)) },
                    isError = nameError,
                    supportingText = if (nameError) { { Text(stringResource(R.string.title_cannot_be_empty)) } } else null,
                    singleLine = true,
                )
            }
            item {
                Group(R.string.category) {
                    // Category is single choice: clicking the chosen chip sets the same value
                    // again, so one stays selected; level works the same way.
                    Category.entries.forEach { v -> EnumChip(v, exercise.category == v) { viewModel.update { it.copy(category = v) } } }
                }
            }
            item {
                Group(R.string.equipment) {
                    Equipment.entries.forEach { v ->
                        EnumChip(v, exercise.equipment == v) { viewModel.update { it.copy(equipment = if (it.equipment == v) null else v) } }
                    }
                }
            }
            item {
                Group(R.string.primary_muscles) {
                    Muscle.entries.forEach { v ->
                        EnumChip(v, v in exercise.primaryMuscles) { viewModel.update { it.copy(primaryMuscles = it.primaryMuscles.toggle(v)) } }
                    }
                }
            }
            item {
                Group(R.string.secondary_muscles) {
                    Muscle.entries.forEach { v ->
                        EnumChip(v, v in exercise.secondaryMuscles) { viewModel.update { it.copy(secondaryMuscles = it.secondaryMuscles.toggle(v)) } }
                    }
                }
            }
            item {
                Group(R.string.level) {
                    Level.entries.forEach { v -> EnumChip(v, exercise.level == v) { viewModel.update { it.copy(level = v) } } }
                }
            }
            item {
                Group(R.string.force) {
                    Force.entries.forEach { v ->
                        EnumChip(v, exercise.force == v) { viewModel.update { it.copy(force = if (it.force == v) null else v) } }
                    }
                }
            }
            item {
                Group(R.string.mechanic) {
                    Mechanic.entries.forEach { v ->
                        EnumChip(v, exercise.mechanic == v) { viewModel.update { it.copy(mechanic = if (it.mechanic == v) null else v) } }
                    }
                }
            }
            item {
                // Instructions stay one string while editing; the view model splits them into
                // lines only on save.
                OutlinedTextField(
                    value = instructions,
                    onValueChange = viewModel::updateInstructions,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.instructions)) },
                    minLines = 3,
                )
            }
            // Delete appears only for an existing exercise; a new one has nothing to remove yet.
            if (id != null) item {
                SyraRoButton(
                    text = stringResource(R.string.delete_exercise_from_dataset),
                    onClick = { showDeleteDialog = true },
                    icon = painterResource(R.drawable.ic_delete),
                    elevated = false,
                )
            }
        }
    }
}

/**
 * Removes the first occurrence when present, otherwise appends at the end: [A, B] toggled with A
 * gives [B], with C gives [A, B, C]. A new list is returned each time.
 */
private fun <T> List<T>.toggle(value: T) = if (value in this) this - value else this + value

/**
 * Labels a block of chips; FlowRow wraps the chips onto more rows when they exceed the width, with
 * 8 dp between chips in a row.
 */
@Composable
private fun Group(label: Int, chips: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text(stringResource(label), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { chips() }
    }
}

/**
 * Works for any exercise enum: Formatter maps the value to its string resource, and the chip
 * itself comes from the exercises screen.
 */
@Composable
private fun EnumChip(value: Enum<*>, selected: Boolean, onClick: () -> Unit) =
    Chip(stringResource(Formatter.exerciseEnumToStringId(value)), selected, onClick)
