/*
 * Draws one card of a lazy list of measurements, invoked by the list with its item scope and an
 * index into items. The header row shows the measurement's date and body weight beside a
 * ButtonGroup. The group's content comes from measurementButtonGroupContent, which receives the
 * constructor's callbacks, coroutine scope, list state and focus requester. Under the header, lean
 * mass, fat mass and notes appear only when they hold a value. The class keeps no state of its own
 * beyond remembered values, so any change goes through the callbacks passed in.
 */
package org.syraro.ui.screens.measurements

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ButtonGroup
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import java.util.Locale

import kotlinx.coroutines.CoroutineScope

import org.syraro.R
import org.syraro.db.entity.Measurement
import org.syraro.util.Formatter

/**
 * Lazy list item content for a measurement: a card with the date, the body weight,
 * the action buttons and the optional details.
 */
internal class MeasurementItemContent(
    private val items: List<Measurement>,
    private val updateIdMeasurement: (Measurement) -> Unit,
    private val updateMeasurementCardState: (Measurement) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val showConfirmDialog: (Measurement) -> Unit,
    private val focusRequester: FocusRequester,
): @Composable
    (LazyItemScope, Int) -> Unit {
    // Opt-in is needed because ButtonGroup and its overflow menu belong to the experimental
    // expressive Material 3 API.
    @OptIn(ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within items; an index past its end throws instead of drawing an
        // empty card.
        val item = items[index]
        // animateItem is an extension on LazyItemScope, so the scope is entered with with() to
        // reach it; it animates the card when list items appear, disappear or move.
        ElevatedCard(
            modifier = with(lazyItemScope) { Modifier.animateItem() },
            shape = MaterialTheme.shapes.extraLarge
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // SpaceBetween puts the date and weight column at the start and the button group
                // at the end of the same row.
                Row(
                    Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Only the first character is uppercased, and Locale.ROOT keeps that
                        // result the same on every device locale.
                        Text(
                            text = Formatter.getDateTimeFromLocalDateTime(item.date)
                                .replaceFirstChar { it.uppercase(Locale.ROOT) },
                            style = MaterialTheme.typography.labelMedium,
                        )
                        // The weight is inserted in its own string form with no rounding, followed
                        // by the localized unit.
                        Text(
                            text = "${item.bodyWeight} ${stringResource(id = R.string.kg)}",
                            style = MaterialTheme.typography.displaySmall,
                            color = MaterialTheme.colorScheme.secondary,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // The two interaction sources are created once and kept across recompositions,
                    // so they stay the same objects for the button content.
                    val interactionSources = remember { List(2) { MutableInteractionSource() } }
                    // The button content is rebuilt only when a listed key changes, for example
                    // when a different measurement lands at this index.
                    val buttonGroupContent =
                        remember(
                            interactionSources,
                            updateIdMeasurement,
                            item,
                            updateMeasurementCardState,
                            coroutineScope,
                            lazyListState,
                            showConfirmDialog,
                        ) {
                            measurementButtonGroupContent(
                                interactionSources = interactionSources,
                                updateIdMeasurement = updateIdMeasurement,
                                item = item,
                                updateMeasurementCardState = updateMeasurementCardState,
                                coroutineScope = coroutineScope,
                                lazyListState = lazyListState,
                                focusRequester = focusRequester,
                                showConfirmDialog = showConfirmDialog,
                            )
                        }
                    // The overflow indicator toggles the menu: a tap hides it when showing and
                    // shows it otherwise.
                    ButtonGroup(
                        overflowIndicator = { menuState ->
                            FilledIconButton(
                                onClick = {
                                    if (menuState.isShowing) menuState.dismiss() else menuState.show()
                                }
                            ) {
                                Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                            }
                        },
                        content = buttonGroupContent,
                    )
                }
                // A zero percentage counts as not recorded; with muscle 0 and fat 25 the divider
                // and only the fat line appear.
                if (item.muscleMassPercentage != 0 || item.bodyFatPercentage != 0) HorizontalDivider()
                if (item.muscleMassPercentage != 0)
                    Text(
                        text = Formatter.formatDetails(
                            stringResource(R.string.lean_mass),
                            "${item.muscleMassPercentage} %"
                        )
                    )
                if (item.bodyFatPercentage != 0)
                    Text(
                        text = Formatter.formatDetails(
                            stringResource(R.string.fat_mass),
                            "${item.bodyFatPercentage} %"
                        )
                    )
                // An empty notes string counts as no notes, so neither the divider nor the notes
                // line is drawn.
                if (item.notes != "") HorizontalDivider()
                if (item.notes != "")
                    Text(
                        text = Formatter.formatDetails(
                            stringResource(R.string.notes),
                            item.notes
                        )
                    )
            }
        }
    }
}
