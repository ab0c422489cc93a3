/*
 * Builds the content of a measurement card's button group: an edit action and a delete action.
 * Each is added as a custom item with a tonal icon button and a matching overflow menu entry that
 * share one click handler. interactionSources is indexed by action, 0 for edit and 1 for delete,
 * so it needs at least two entries; each source also drives its button's width animation. A menu
 * entry dismisses the menu before running its action.
 */
package org.syraro.ui.screens.measurements

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ButtonGroupScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.syraro.R
import org.syraro.db.entity.Measurement

/**
 * The edit and delete buttons of a measurement card. Edit loads [item] into the card at the top of
 * the list, scrolls there and focuses its first field; delete asks for confirmation first.
 */
internal fun measurementButtonGroupContent(
    interactionSources: List<MutableInteractionSource>,
    updateIdMeasurement: (Measurement) -> Unit,
    item: Measurement,
    updateMeasurementCardState: (Measurement) -> Unit,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState,
    focusRequester: FocusRequester,
    showConfirmDialog: (Measurement) -> Unit,
): ButtonGroupScope.() -> Unit = {
    val edit = {
        updateIdMeasurement(item)
        updateMeasurementCardState(item)
        coroutineScope.launch {
            // Index 0 is the top item, where the card being edited sits; the edit id and card
            // state are set before this coroutine starts.
            lazyListState.animateScrollToItem(0)
            // Runs only after the scroll animation returns, so focus goes to a field that is back
            // in view.
            focusRequester.requestFocus()
        }
        Unit
    }
    val actions = listOf(
        Triple(R.string.edit, R.drawable.ic_edit, edit),
        Triple(R.string.delete, R.drawable.ic_delete) { showConfirmDialog(item) },
    )
    actions.forEachIndexed { index, (label, icon, onClick) ->
        customItem(
            buttonGroupContent = {
                FilledTonalIconButton(
                    onClick = onClick,
                    modifier = Modifier.animateWidth(interactionSources[index]),
                    interactionSource = interactionSources[index],
                ) { Icon(painterResource(icon), contentDescription = stringResource(label)) }
            },
            menuContent = { menuState ->
                DropdownMenuItem(
                    text = { Text(stringResource(label)) },
                    onClick = { menuState.dismiss(); onClick() },
                    leadingIcon = { Icon(painterResource(icon), contentDescription = null) },
                )
            },
        )
    }
}
