/*
 * Lets the user enter, edit and delete body measurements on one scrolling screen, with an entry
 * card at the top and the past measurements below it. The card's text lives in one
 * MeasurementCardState held by the screen, so the card, the list items and the delete dialog all
 * change the same fields. The list items are handed card::fill and the view model's
 * updateIdMeasurement. The view model's idMeasurement is non-zero while a stored measurement is
 * being edited and zero while a new one is entered. Saving, cancelling, or deleting the
 * measurement being edited clears the card with fill(null).
 */
package org.syraro.ui.screens.measurements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.syraro.R
import org.syraro.db.entity.Measurement
import org.syraro.models.Weight
import org.syraro.ui.components.SyraRoButton
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.dialogs.ConfirmDialog
import org.syraro.util.Formatter

/** The text of the measurement card's fields; [fill] loads a measurement, or clears for a new one. */
private class MeasurementCardState {
    /**
     * The fields hold raw text, so partial input such as "72," can be shown while the user types;
     * toMeasurement parses it.
     */
    var bodyWeight by mutableStateOf("")
    var leanMass by mutableStateOf("")
    var fatMass by mutableStateOf("")
    var notes by mutableStateOf("")
    /**
     * Starts at the current moment and is reset to it by fill(null); the date picker changes only
     * its date part and keeps its time of day.
     */
    var date by mutableStateOf(LocalDateTime.now())

    /**
     * A null measurement, or a stored percentage of 0, gives an empty field rather than "0".
     * toMeasurement turns empty text back into 0, so a 0 survives the round trip.
     */
    fun fill(measurement: Measurement?) {
        bodyWeight = measurement?.bodyWeight?.toString() ?: ""
        // The lean mass field is backed by muscleMassPercentage and the fat mass field by
        // bodyFatPercentage.
        leanMass = measurement?.muscleMassPercentage?.takeIf { it != 0 }?.toString() ?: ""
        fatMass = measurement?.bodyFatPercentage?.takeIf { it != 0 }?.toString() ?: ""
        notes = measurement?.notes ?: ""
        date = measurement?.date ?: LocalDateTime.now()
    }

    /** Null while the body weight is not a positive number. */
    fun toMeasurement(): Measurement? {
        // A comma is accepted as the decimal separator, so "72,5" becomes 72.5. Empty text, "0", a
        // negative number or unparsable text returns null, which keeps the save button disabled.
        val weight = bodyWeight.replace(',', '.').toDoubleOrNull()?.takeIf { it > 0 } ?: return null
        // The percentage fields hold only digits, so toIntOrNull fails only for empty text or a
        // number beyond the Int range; both are stored as 0.
        return Measurement(
            bodyWeight = weight,
            bodyFatPercentage = fatMass.toIntOrNull() ?: 0,
            muscleMassPercentage = leanMass.toIntOrNull() ?: 0,
            date = date,
            notes = notes.trim(),
        )
    }
}

@Composable
fun MeasurementScreen(
    onNavigateBack: () -> Unit,
    viewModel: MeasurementScreenViewModel = hiltViewModel(),
) {
    val measurements by viewModel.measurements.collectAsStateWithLifecycle()
    val lastSavedBodyWeight by viewModel.lastSavedBodyWeight.collectAsStateWithLifecycle()
    val idMeasurement by viewModel.idMeasurement.collectAsStateWithLifecycle()
    // Because of remember, one card object lasts across recompositions and is the single instance
    // shared by the card, the dialog and the list items.
    val card = remember { MeasurementCardState() }
    // Non-null while the delete confirmation is showing; the list items set it through
    // showConfirmDialog, and both dialog buttons set it back to null.
    var toDelete by remember { mutableStateOf<Measurement?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    val focusRequester = remember { FocusRequester() }

    // If the confirmed measurement is the one loaded in the card, the card is cleared before the
    // deletion, so it stops showing the deleted values.
    toDelete?.let { measurement ->
        ConfirmDialog(
            title = stringResource(R.string.delete_measurement_question),
            message = stringResource(R.string.delete_measurement_text),
            okButtonText = stringResource(R.string.delete),
            onConfirm = {
                if (measurement.id == idMeasurement) card.fill(null)
                viewModel.deleteMeasurement(measurement)
                toDelete = null
            },
            onDismiss = { toDelete = null },
        )
    }

    SyraRoScaffold(
        title = AnnotatedString(stringResource(R.string.measurements)),
        onBack = onNavigateBack,
    ) { padding ->
        SyraRoLazyColumn(
            contentPadding = PaddingValues(
                top = padding.calculateTopPadding() + 8.dp,
                bottom = padding.calculateBottomPadding() + 16.dp,
            ),
            state = lazyListState,
        ) {
            item {
                // editing switches the card's title and shows the cancel button. Cancel clears
                // both the card text and the id. Save hands the parsed measurement to the view
                // model and then clears the card text.
                MeasurementCard(
                    card = card,
                    editing = idMeasurement != 0L,
                    lastSavedBodyWeight = lastSavedBodyWeight,
                    focusRequester = focusRequester,
                    onCancel = {
                        card.fill(null)
                        viewModel.updateIdMeasurement(null)
                    },
                    onSave = { measurement ->
                        viewModel.saveMeasurement(measurement)
                        card.fill(null)
                    },
                )
            }
            // The heading is shown only once at least one measurement exists.
            if (measurements.isNotEmpty()) item {
                Text(
                    text = stringResource(R.string.past_measurement),
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.primary,
                )
            }
            // The item content receives the card's fill, the id setter, the list state, a
            // coroutine scope and the focus requester that is also attached to the body weight
            // field, which ties each item to the card at the top of the list.
            val itemContent = MeasurementItemContent(
                items = measurements,
                updateIdMeasurement = viewModel::updateIdMeasurement,
                updateMeasurementCardState = card::fill,
                coroutineScope = coroutineScope,
                lazyListState = lazyListState,
                showConfirmDialog = { toDelete = it },
                focusRequester = focusRequester,
            )
            // Each item is keyed by its measurement id, and every item gets NullContentType's null
            // content type. The key function is cast to the (Int) -> Any type that items expects.
            @Suppress("UNCHECKED_CAST")
            items(
                count = measurements.size,
                key = ItemKeyFunction({ it?.id }, measurements) as (Int) -> Any,
                contentType = ItemContentTypeFunction(NullContentType, measurements),
            ) { index -> itemContent(this, index) }
        }
    }
}

@Composable
private fun MeasurementCard(
    card: MeasurementCardState,
    editing: Boolean,
    lastSavedBodyWeight: Weight?,
    focusRequester: FocusRequester,
    onCancel: () -> Unit,
    onSave: (Measurement) -> Unit,
) {
    // The dialog and its picker state sit inside this branch. Closing the dialog discards that
    // state, so the next opening starts again from the card's current date.
    var showDatePicker by remember { mutableStateOf(false) }
    if (showDatePicker) {
        // UTC is used both to turn the card's date into picker millis and to turn the picked
        // millis back, so the day the picker shows is the day that gets stored, whatever the
        // device's zone.
        val zone = ZoneOffset.UTC
        val state = rememberDatePickerState(card.date.toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli())
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(onClick = {
                    state.selectedDateMillis?.let {
                        // Only the date changes; the card's time of day is put back on the new
                        // date. A null selection leaves the date as it was.
                        card.date = Instant.ofEpochMilli(it).atZone(zone).toLocalDate().atTime(card.date.toLocalTime())
                    }
                    showDatePicker = false
                }) { Text(stringResource(R.string.ok_dialog)) }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker = false }) { Text(stringResource(R.string.cancel_dialog)) }
            },
        ) { DatePicker(state) }
    }
    // Body weight gets a decimal keyboard and its text is not filtered. The percentage fields get
    // a number keyboard and also drop every non-digit, so pasted "12.5" becomes "125".
    val decimal = KeyboardOptions(keyboardType = KeyboardType.Decimal)
    val number = KeyboardOptions(keyboardType = KeyboardType.Number)
    ElevatedCard(shape = MaterialTheme.shapes.extraLarge) {
        Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(
                text = stringResource(if (editing) R.string.edit_measurement else R.string.new_measurement),
                style = MaterialTheme.typography.titleLarge,
            )
            // The placeholder appears only while the field is empty and shows the last saved body
            // weight's value; with no saved weight there is no placeholder.
            OutlinedTextField(
                value = card.bodyWeight,
                onValueChange = { card.bodyWeight = it },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                label = { Text(stringResource(R.string.body_weight)) },
                placeholder = { lastSavedBodyWeight?.let { Text(it.value.toString()) } },
                suffix = { Text(stringResource(R.string.kg)) },
                keyboardOptions = decimal,
                singleLine = true,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedTextField(
                    value = card.leanMass,
                    onValueChange = { card.leanMass = it.filter(Char::isDigit) },
                    modifier = Modifier.weight(1f),
                    label = { Text(stringResource(R.string.lean_mass)) },
                    suffix = { Text("%") },
                    keyboardOptions = number,
                    singleLine = true,
                )
                OutlinedTextField(
                    value = card.fatMass,
                    onValueChange = { card.fatMass = it.filter(Char::isDigit) },
                    modifier = Modifier.weight(1f),
                    label = { Text(stringResource(R.string.fat_mass)) },
                    suffix = { Text("%") },
                    keyboardOptions = number,
                    singleLine = true,
                )
            }
            OutlinedTextField(
                value = card.notes,
                onValueChange = { card.notes = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.notes)) },
            )
            // The button's text is the card's date and time as formatted by Formatter; a tap opens
            // the date picker.
            SyraRoButton(
                text = Formatter.getDateTimeFromLocalDateTime(card.date),
                onClick = { showDatePicker = true },
                icon = painterResource(R.drawable.ic_date_range),
                elevated = false,
            )
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End),
            ) {
                if (editing) TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel_dialog)) }
                // Recomputed from the card's snapshot state on every recomposition, including
                // after each keystroke, so the enabled flag follows the current text and onClick
                // saves exactly what is shown.
                val measurement = card.toMeasurement()
                SyraRoButton(
                    text = stringResource(R.string.save),
                    onClick = { measurement?.let(onSave) },
                    enabled = measurement != null,
                )
            }
        }
    }
}
