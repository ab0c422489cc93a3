/*
 * Compose UI for editing one exercise and its sets. ExerciseCard draws the header, an optional
 * settings panel and a SetRow for each set, and it owns a single InputModalBottomSheet that all
 * editable values share. When a value is tapped, its row passes the sheet's starting state up
 * through onEdit. Each change made in the sheet is then written back at once through the matching
 * update callback, keyed by set id, or by exercise id for the rest time. Data changes only travel
 * through callbacks, and the card keeps only UI state: whether the settings panel is open and
 * which value is being edited.
 */
package org.syraro.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.syraro.R
import org.syraro.enums.SetMode
import org.syraro.nav.LocalUnitSystem
import org.syraro.ui.components.modalBottomSheets.InputModalBottomSheet
import org.syraro.ui.models.InputModalBottomSheetState
import org.syraro.ui.models.SetPerformance
import org.syraro.ui.models.UiExerciseWithSets
import org.syraro.ui.models.UiSet
import org.syraro.ui.models.doubleValue
import org.syraro.ui.models.formatToText
import org.syraro.ui.models.toWeight
import org.syraro.util.Formatter

/**
 * One exercise of a workout or routine with its sets. Values are entered through
 * InputModalBottomSheet; the settings (notes, rest time, type of set, delete) open from the
 * menu icon when [showTrailingIcons] is set.
 */
@Composable
fun ExerciseCard(
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    uiExerciseWithSets: UiExerciseWithSets,
    addSetToExercise: (Long) -> Unit,
    deleteExercise: (Long) -> Unit,
    deleteSet: (Long) -> Unit,
    updateExerciseNotes: (String, Long) -> Unit,
    updateExerciseRestTime: (Int, Long) -> Unit,
    updateExerciseSetMode: (SetMode, Long) -> Unit,
    updateSetTime: (Int, Long) -> Unit,
    updateSetReps: (Int, Long) -> Unit,
    updateSetLoad: (Double, Long) -> Unit,
    showInfo: (Long) -> Unit,
    modifier: Modifier = Modifier,
    showTrailingIcons: Boolean = true,
    idSetWithRunningStopwatch: Long? = null,
    onSelectedExerciseIdChange: (Long) -> Unit = {},
    updateSetCompleted: ((Boolean, Long) -> Unit)? = null,
    updateIdSetWithRunningStopwatch: ((Long?) -> Unit)? = null,
    applyPreviousSetPerformance: (Long) -> Unit = {},
    previousSetPerformances: List<SetPerformance>? = null,
) {
    val exercise = uiExerciseWithSets.exercise
    // The user's unit system is needed to turn a weight typed in the sheet into kilograms before
    // it is stored.
    val unitSystem = LocalUnitSystem.current
    // rememberSaveable keeps the settings panel open across configuration changes. The editing
    // state below uses plain remember, so an open sheet closes when the activity is recreated.
    var showSettings by rememberSaveable { mutableStateOf(false) }
    // The sheet edits one value: a set's (id) or, with a null id, the exercise's rest time.
    var editing by remember { mutableStateOf<Pair<Long?, InputModalBottomSheetState>?>(null) }

    // The sheet is shown exactly while editing is non-null, and dismissing it sets editing back to
    // null.
    editing?.let { (setId, state) ->
        InputModalBottomSheet(
            onDismissRequest = { editing = null },
            state = state,
            onStateChange = { new ->
                editing = setId to new
                when (new) {
                    is InputModalBottomSheetState.Reps -> updateSetReps(new.reps, setId!!)
                    is InputModalBottomSheetState.Weight -> updateSetLoad(new.value.toWeight(unitSystem).value, setId!!)
                    is InputModalBottomSheetState.MinutesSeconds ->
                        if (setId == null) updateExerciseRestTime(new.totalSeconds, exercise.id) else updateSetTime(new.totalSeconds, setId)
                    is InputModalBottomSheetState.HoursMinutesSeconds -> updateSetTime(new.totalSeconds, setId!!)
                }
            },
            autoHide = false,
        )
    }

    // The shared-bounds key is built from the exercise id, so this card animates together with an
    // element on another screen that registers the same key.
    with(sharedTransitionScope) {
        ElevatedCard(
            modifier = modifier
                .fillMaxWidth()
                .sharedBounds(rememberSharedContentState("exercise${exercise.id}"), animatedVisibilityScope),
            shape = MaterialTheme.shapes.extraLarge,
        ) {
            Column(Modifier.padding(15.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = uiExerciseWithSets.exerciseDC.name,
                        modifier = Modifier
                            .weight(1f)
                            .clickable { showInfo(exercise.id) },
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // Without trailing icons the menu button is absent, so showSettings stays
                    // false and the settings panel can never open.
                    if (showTrailingIcons) {
                        // Toggling also reports this exercise's id to the caller, for both opening
                        // and closing.
                        IconButton(onClick = {
                            showSettings = !showSettings
                            onSelectedExerciseIdChange(exercise.id)
                        }) {
                            Icon(painterResource(R.drawable.ic_settings), stringResource(R.string.menu))
                        }
                    }
                }
                // Notes appear as plain text only while the panel is closed, because the open
                // panel shows them in an editable field.
                if (exercise.notes.isNotBlank() && !showSettings) Text(exercise.notes)

                if (showSettings) {
                    // Each keystroke goes straight to updateExerciseNotes, and the field shows
                    // exercise.notes. The typed text therefore appears only once the caller passes
                    // the updated exercise back in.
                    OutlinedTextField(
                        value = exercise.notes,
                        onValueChange = { updateExerciseNotes(it, exercise.id) },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.notes)) },
                    )
                    // The null id marks the sheet as editing the exercise's rest time rather than
                    // a set.
                    TextButton(onClick = { editing = null to InputModalBottomSheetState.MinutesSeconds.create(exercise.restTime) }) {
                        Text("${stringResource(R.string.rest_time)}: ${Formatter.formatTime(exercise.restTime)}")
                    }
                    Text(stringResource(R.string.type_of_set), style = MaterialTheme.typography.labelLarge)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // One chip for each SetMode entry; the chip equal to the exercise's
                        // current mode is shown as selected.
                        SetMode.entries.forEach { mode ->
                            FilterChip(
                                selected = exercise.setMode == mode,
                                onClick = { updateExerciseSetMode(mode, exercise.id) },
                                label = { Text(stringResource(Formatter.exerciseEnumToStringId(mode))) },
                            )
                        }
                    }
                    TextButton(onClick = { deleteExercise(exercise.id) }) {
                        Icon(painterResource(R.drawable.ic_delete), null)
                        Text(stringResource(R.string.delete))
                    }
                }

                // Previous performances are matched to sets by position: set i gets the i-th
                // entry. getOrNull returns null when there are fewer entries, or none, and SetRow
                // then shows "-".
                uiExerciseWithSets.sets.forEachIndexed { index, set ->
                    SetRow(
                        index = index,
                        set = set,
                        setMode = exercise.setMode,
                        previous = previousSetPerformances?.getOrNull(index),
                        stopwatchRunning = idSetWithRunningStopwatch == set.id,
                        showTrailingIcons = showTrailingIcons,
                        onEdit = { editing = set.id to it },
                        deleteSet = deleteSet,
                        updateSetCompleted = updateSetCompleted,
                        updateIdSetWithRunningStopwatch = updateIdSetWithRunningStopwatch,
                        applyPreviousSetPerformance = applyPreviousSetPerformance,
                    )
                }
                SyraRoButton(
                    text = stringResource(R.string.add_set),
                    onClick = { addSetToExercise(exercise.id) },
                    modifier = Modifier.fillMaxWidth(),
                    icon = painterResource(R.drawable.ic_add),
                    elevated = false,
                )
            }
        }
    }
}

/**
 * One row for a set: its 1-based number, the previous performance, value buttons chosen by
 * setMode, an optional stopwatch toggle, a completion checkbox and a delete button. Tapping a
 * value only reports the sheet state to open through onEdit; the sheet itself belongs to
 * ExerciseCard.
 */
@Composable
private fun SetRow(
    index: Int,
    set: UiSet,
    setMode: SetMode,
    previous: SetPerformance?,
    stopwatchRunning: Boolean,
    showTrailingIcons: Boolean,
    onEdit: (InputModalBottomSheetState) -> Unit,
    deleteSet: (Long) -> Unit,
    updateSetCompleted: ((Boolean, Long) -> Unit)?,
    updateIdSetWithRunningStopwatch: ((Long?) -> Unit)?,
    applyPreviousSetPerformance: (Long) -> Unit,
) {
    // The load as a Double, used as the weight sheet's starting value.
    val load = doubleValue(set.load)
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("${index + 1}", Modifier.width(20.dp), fontWeight = FontWeight.SemiBold)
        if (previous != null) {
            // The previous performance is wrapped in a UiSet so that setSummary formats it the
            // same way as current sets. Tapping it asks the caller to copy that performance into
            // this set.
            val text = setSummary(UiSet(load = previous.load, reps = previous.reps, elapsedTime = previous.elapsedTime), setMode)
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClickLabel = stringResource(R.string.previous)) { applyPreviousSetPerformance(set.id) },
                color = MaterialTheme.colorScheme.outline,
            )
        } else {
            Text("-", Modifier.weight(1f), color = MaterialTheme.colorScheme.outline)
        }
        // Only the load modes get a weight button. The reps button in the else branch below
        // appears for every mode except DURATION, so LOAD shows weight and reps, while BODYWEIGHT
        // shows reps only.
        if (setMode == SetMode.LOAD || setMode == SetMode.BODYWEIGHT_WITH_LOAD) {
            TextButton(onClick = { onEdit(InputModalBottomSheetState.Weight.create(load)) }) { Text(formatToText(set.load)) }
        }
        if (setMode == SetMode.DURATION) {
            // Times under 3600 seconds open the minutes/seconds sheet, and longer ones the
            // hours/minutes/seconds sheet. For example, 90 opens MinutesSeconds and 3600 opens
            // HoursMinutesSeconds.
            TextButton(onClick = {
                onEdit(
                    if (set.elapsedTime < 3600) InputModalBottomSheetState.MinutesSeconds.create(set.elapsedTime)
                    else InputModalBottomSheetState.HoursMinutesSeconds.create(set.elapsedTime)
                )
            }) { Text(Formatter.formatTime(set.elapsedTime)) }
            if (updateIdSetWithRunningStopwatch != null) {
                // Sending null stops this set's stopwatch, and sending the set id starts it.
                // Because the caller holds a single id, starting one set's stopwatch takes it from
                // any other set.
                IconButton(onClick = { updateIdSetWithRunningStopwatch(if (stopwatchRunning) null else set.id) }) {
                    Icon(
                        painterResource(if (stopwatchRunning) R.drawable.ic_pause else R.drawable.ic_play_arrow),
                        stringResource(if (stopwatchRunning) R.string.pause else R.string.resume),
                    )
                }
            }
        } else {
            TextButton(onClick = { onEdit(InputModalBottomSheetState.Reps(set.reps)) }) {
                Text("${set.reps} ${stringResource(R.string.reps)}")
            }
        }
        // Sets can only be marked completed when a callback is supplied, which lets read-only or
        // planning contexts hide the checkbox.
        if (updateSetCompleted != null) {
            Checkbox(checked = set.completed, onCheckedChange = { updateSetCompleted(it, set.id) })
        }
        if (showTrailingIcons) {
            IconButton(onClick = { deleteSet(set.id) }) {
                Icon(painterResource(R.drawable.ic_delete), stringResource(R.string.delete))
            }
        }
    }
}
