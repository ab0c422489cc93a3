/*
 * Shows a modal bottom sheet for editing one number held in an InputModalBottomSheetState: reps, a
 * weight split into integer and decimal parts, or a time as minutes:seconds or
 * hours:minutes:seconds. The sheet keeps none of the value itself. Number pickers, step buttons
 * and the undo and clear buttons each build a new state and pass it to onStateChange, so a change
 * appears only once the caller passes that state back in. InputModalBottomSheet stacks a title, a
 * card with the decrement StepButtonColumn, the InputPickersRow and the increment
 * StepButtonColumn, then an undo/clear button group. The pickers report whether they are still
 * moving, and when autoHide is set the sheet uses that to close itself after a pause.
 */
package org.syraro.ui.components.modalBottomSheets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonGroup
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import org.syraro.R
import org.syraro.ui.components.SyraRoButton
import org.syraro.ui.components.NumberPicker
import org.syraro.ui.models.InputModalBottomSheetState
import org.syraro.ui.models.autoUnitSuffix

@Composable
fun InputModalBottomSheet(
    onDismissRequest: () -> Unit,
    state: InputModalBottomSheetState,
    onStateChange: (InputModalBottomSheetState) -> Unit,
    autoHide: Boolean,
) {
    // Keyless remember stores the state from the first composition and ignores later ones. It is
    // the target of undo and the baseline that autoHide compares against with != (equals).
    val initialState = remember { state }
    // One flag shared by every picker in the row, so it holds whichever picker reported last.
    // rememberSaveable keeps it across configuration changes.
    var isAnyNumberPickerChanging by rememberSaveable { mutableStateOf(false) }
    // The sheet state starts at SheetValue.Hidden and is passed to ModalBottomSheet, which is also
    // driven from here by hide().
    val sheetState = rememberBottomSheetState(
        initialValue = SheetValue.Hidden
    )

    // The effect exists only while autoHide is true. If autoHide turns false, the effect leaves
    // composition and any pending wait is cancelled.
    if (autoHide) {
        // Hide the sheet shortly after the value was changed and no picker is still moving
        LaunchedEffect(isAnyNumberPickerChanging, state) {
            // Both keys restart the effect, so each new value or picker start cancels the running
            // delay. For example, a picker stops at 0 ms and the timer starts; a step tap at 500
            // ms restarts it; the sheet hides at about 1200 ms. A state equal to initialState,
            // such as after undo, never triggers a hide.
            if (initialState != state && !isAnyNumberPickerChanging) {
                delay(700.milliseconds)
                // hide() suspends until the sheet has animated out. Only then is onDismissRequest
                // called, so the caller removes the sheet after the animation rather than cutting
                // it off.
                sheetState.hide()
                onDismissRequest()
            }
        }
    }

    // Swiping the sheet away or tapping outside calls onDismissRequest directly, without the
    // autoHide delay.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
    ) {
        LazyColumn(
            contentPadding = PaddingValues(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The when is an expression without an else branch, so it compiles only while these
            // branches cover every subtype. A new state subtype must be added here, and the same
            // holds for the clear button and InputPickersRow. Both time layouts share one title.
            item {
                Text(
                    text = when (state) {
                        is InputModalBottomSheetState.Reps -> stringResource(R.string.reps)
                        is InputModalBottomSheetState.Weight -> stringResource(R.string.weight)
                        is InputModalBottomSheetState.MinutesSeconds, is InputModalBottomSheetState.HoursMinutesSeconds -> stringResource(
                            R.string.time
                        )
                    },
                    style = MaterialTheme.typography.headlineLargeEmphasized,
                )
            }

            item {
                val pickerTextStyle = MaterialTheme.typography.displaySmall
                val pickerButtonSize = remember { 36.dp }
                OutlinedCard(
                    shape = MaterialTheme.shapes.largeIncreased,
                ) {
                    Column(
                        modifier = Modifier.padding(10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // SpaceAround places decrement on the left, the pickers in the middle and
                        // increment on the right.
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Step buttons never touch isAnyNumberPickerChanging, so with autoHide
                            // a tap starts the hide timer at once.
                            StepButtonColumn(
                                state = state,
                                increment = false,
                                size = pickerButtonSize,
                                onStateChange = onStateChange
                            )
                            // This is the only writer of the shared moving flag, and every picker
                            // in the row reports through it.
                            InputPickersRow(
                                state = state,
                                style = pickerTextStyle,
                                onStateChange = onStateChange,
                                onPickerChanging = { isAnyNumberPickerChanging = it }
                            )
                            StepButtonColumn(
                                state = state,
                                increment = true,
                                size = pickerButtonSize,
                                onStateChange = onStateChange
                            )
                        }
                    }
                }
            }

            item {
                // There is one interaction source per button: index 0 is undo and 1 is clear. Each
                // is given to both the button and its animateWidth modifier so that a press can
                // animate the widths in the group. remember keeps the sources stable across
                // recompositions.
                val buttonGroupInteractionSources = remember {
                    List(2) { MutableInteractionSource() }
                }
                ButtonGroup(
                    overflowIndicator = InputModalBottomSheetSingletons.undoClearOverflowIndicator
                ) {
                    // Undo restores the state from the first composition, not the previous step,
                    // so several changes are undone in one tap.
                    customItem(
                        buttonGroupContent = {
                            SyraRoButton(
                                modifier = Modifier
                                    .weight(1f)
                                    .animateWidth(buttonGroupInteractionSources[0]),
                                text = stringResource(R.string.undo),
                                icon = painterResource(R.drawable.ic_undo),
                                interactionSource = buttonGroupInteractionSources[0],
                                onClick = {
                                    onStateChange(initialState)
                                }
                            )
                        },
                        menuContent = InputModalBottomSheetSingletons.undoMenuContent
                    )
                    // Clear sets every field of the current subtype to the first value of that
                    // field's range, and keeps the subtype and its ranges.
                    customItem(
                        buttonGroupContent = {
                            SyraRoButton(
                                modifier = Modifier
                                    .weight(1f)
                                    .animateWidth(buttonGroupInteractionSources[1]),
                                text = stringResource(R.string.clear),
                                icon = painterResource(R.drawable.ic_cancel),
                                elevated = false,
                                interactionSource = buttonGroupInteractionSources[1],
                                onClick = {
                                    onStateChange(
                                        when (state) {
                                            is InputModalBottomSheetState.HoursMinutesSeconds ->
                                                state.copy(
                                                    hours = state.hoursRange.first(),
                                                    minutes = state.minutesRange.first(),
                                                    seconds = state.secondsRange.first(),
                                                )

                                            is InputModalBottomSheetState.MinutesSeconds ->
                                                state.copy(
                                                    minutes = state.minutesRange.first(),
                                                    seconds = state.secondsRange.first(),
                                                )

                                            is InputModalBottomSheetState.Reps ->
                                                state.copy(reps = state.repsRange.first())

                                            is InputModalBottomSheetState.Weight -> {
                                                // Weight goes through Weight.safeCopy instead of
                                                // copy, the same path the weight pickers use.
                                                InputModalBottomSheetState.Weight.safeCopy(
                                                    state,
                                                    integerWeight = state.integerWeightRange.first(),
                                                    decimalWeight = state.decimalWeightRange.first()
                                                )
                                            }
                                        }
                                    )
                                }
                            )
                        },
                        menuContent = InputModalBottomSheetSingletons.clearMenuContent
                    )
                }
            }
        }
    }
}

/**
 * Draws one NumberPicker per field of the state subtype, separated by ":" for time and "." for
 * weight. Each picker's change copies the state it was composed with, changing only its own field,
 * so another field's value is whatever the caller last passed in. Every picker forwards its moving
 * flag to onPickerChanging unchanged.
 */
@Composable
fun InputPickersRow(
    state: InputModalBottomSheetState,
    style: TextStyle,
    onStateChange: (InputModalBottomSheetState) -> Unit,
    onPickerChanging: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The padding applies only to the colons; the weight's "." is drawn without it.
    val padding = 3.dp

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Subtypes are matched one by one; there is no shared fallback layout.
        when (state) {
            is InputModalBottomSheetState.Reps -> {
                NumberPicker(
                    value = state.reps,
                    onValueChange = { onStateChange(state.copy(reps = it)) },
                    range = state.repsRange,
                    textStyle = style,
                    onPickerChanging = { onPickerChanging(it) },
                )
            }

            is InputModalBottomSheetState.MinutesSeconds -> {
                // Time fields are padded to two digits: 5 shows as "05". padStart never truncates,
                // so 123 stays "123".
                NumberPicker(
                    value = state.minutes,
                    onValueChange = { onStateChange(state.copy(minutes = it)) },
                    range = state.minutesRange,
                    format = { number ->
                        number.toString().padStart(2, '0')
                    },
                    textStyle = style,
                    onPickerChanging = { onPickerChanging(it) },
                )

                // The separator is plain text between the pickers and takes no input.
                Text(":", modifier = Modifier.padding(padding), style = style)

                NumberPicker(
                    value = state.seconds,
                    onValueChange = { onStateChange(state.copy(seconds = it)) },
                    range = state.secondsRange,
                    format = { number ->
                        number.toString().padStart(2, '0')
                    },
                    textStyle = style,
                    onPickerChanging = { onPickerChanging(it) },
                )
            }

            is InputModalBottomSheetState.HoursMinutesSeconds -> {
                // Hours are padded like minutes and seconds, so 1 h 5 min 9 s reads 01:05:09.
                NumberPicker(
                    value = state.hours,
                    onValueChange = { onStateChange(state.copy(hours = it)) },
                    range = state.hoursRange,
                    format = { number ->
                        number.toString().padStart(2, '0')
                    },
                    textStyle = style,
                    onPickerChanging = { onPickerChanging(it) },
                )

                Text(":", modifier = Modifier.padding(padding), style = style)

                NumberPicker(
                    value = state.minutes,
                    onValueChange = { onStateChange(state.copy(minutes = it)) },
                    range = state.minutesRange,
                    format = { number ->
                        number.toString().padStart(2, '0')
                    },
                    textStyle = style,
                    onPickerChanging = { onPickerChanging(it) },
                )

                Text(":", modifier = Modifier.padding(padding), style = style)

                NumberPicker(
                    value = state.seconds,
                    onValueChange = { onStateChange(state.copy(seconds = it)) },
                    range = state.secondsRange,
                    format = { number ->
                        number.toString().padStart(2, '0')
                    },
                    textStyle = style,
                    onPickerChanging = { onPickerChanging(it) },
                )
            }

            is InputModalBottomSheetState.Weight -> {
                // The integer part has no format and shows unpadded, unlike the decimal part. For
                // example, integerWeight 72 with decimalWeight 5 shows as "72.05".
                NumberPicker(
                    value = state.integerWeight,
                    onValueChange = {
                        onStateChange(
                            InputModalBottomSheetState.Weight.safeCopy(
                                state,
                                integerWeight = it,
                            )
                        )
                    },
                    range = state.integerWeightRange,
                    textStyle = style,
                    onPickerChanging = { onPickerChanging(it) }
                )

                Text(".", style = style)

                // Changing this picker keeps the integer part and passes only decimalWeight to
                // safeCopy.
                NumberPicker(
                    value = state.decimalWeight,
                    onValueChange = {
                        onStateChange(
                            InputModalBottomSheetState.Weight.safeCopy(
                                state,
                                decimalWeight = it,
                            )
                        )
                    },
                    range = state.decimalWeightRange,
                    format = { number ->
                        number.toString().padStart(2, '0')
                    },
                    textStyle = style,
                    onPickerChanging = { onPickerChanging(it) }
                )

                Spacer(Modifier.width(10.dp))

                // The unit text comes from autoUnitSuffix, placed after a 10 dp gap from the
                // pickers.
                Text(autoUnitSuffix(), style = style)
            }
        }
    }
}

/**
 * Draws a single icon button that moves the state by one step. StepButtonConfig.auto supplies
 * icons, content descriptions and a step size for both directions based on the state. increment
 * picks which icon and description to use and the sign of the step; for example, a config step of
 * 5 gives steppedBy(5) on the increment side and steppedBy(-5) on the decrement side. The result
 * of steppedBy goes straight to onStateChange.
 */
@Composable
fun StepButtonColumn(
    state: InputModalBottomSheetState,
    increment: Boolean,
    size: Dp,
    onStateChange: (InputModalBottomSheetState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The config is rebuilt on every composition, so it follows the current subtype.
    val config = StepButtonConfig.auto(state = state)
    val iconResId = if (increment) config.incrementIconResId else config.decrementIconResId
    val contentDescriptionResId =
        if (increment) config.incrementContentDescriptionResId else config.decrementContentDescriptionResId
    val step = if (increment) config.step else -config.step

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The click uses the state from the last composition. Two taps before the caller passes a
        // new state back both step from the same value.
        IconButton(
            onClick = { onStateChange(state.steppedBy(step)) },
            shapes = IconButtonDefaults.shapes()
        ) {
            Icon(
                painter = painterResource(iconResId),
                contentDescription = stringResource(contentDescriptionResId),
                modifier = Modifier.size(size)
            )
        }
    }
}
