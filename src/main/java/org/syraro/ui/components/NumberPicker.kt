/*
 * A number wheel built on a snapping LazyColumn. The list is three rows tall with one row of
 * padding above and below, so after a snap the first visible item is the centred one and its index
 * plus range.first is the picked number. One effect scrolls the list to match an outside change of
 * value while the user is not scrolling. The other reports scrolling through onPickerChanging and,
 * when a scroll ends, sends the centred number to onValueChange. The highlight follows value
 * rather than the scroll position, so it moves only after the caller passes the new value back in.
 */
package org.syraro.ui.components

import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/** A vertical wheel of the numbers in [range]; the centred row is [value]. */
@Composable
fun NumberPicker(
    value: Int,
    onValueChange: (Int) -> Unit,
    range: IntRange,
    textStyle: TextStyle,
    onPickerChanging: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    format: (Int) -> String = { it.toString() },
) {
    // Each row is 1.5 times the font size, using 24 sp when the style has none. At a font scale of
    // 1, 24 sp gives 36 dp.
    val itemHeight = with(LocalDensity.current) {
        (if (textStyle.fontSize.isSpecified) textStyle.fontSize else 24.sp).toDp() * 1.5f
    }
    // The number of entries, for example 60 for 0..59.
    val count = range.last - range.first + 1
    // The starting index is clamped, so a value outside the range starts the wheel at the nearest
    // end.
    val state = rememberLazyListState((value - range.first).coerceIn(0, count - 1))
    // rememberUpdatedState lets the long-running collector below read the latest value and
    // callbacks without restarting the effect.
    val currentValue by rememberUpdatedState(value)
    val currentOnValueChange by rememberUpdatedState(onValueChange)
    val currentOnPickerChanging by rememberUpdatedState(onPickerChanging)

    LaunchedEffect(value) {
        val index = (value - range.first).coerceIn(0, count - 1)
        // Skipped while the user is scrolling so the wheel does not fight the finger, and skipped
        // when the wheel already shows the value.
        if (!state.isScrollInProgress && state.firstVisibleItemIndex != index) state.scrollToItem(index)
    }
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }.collect { moving ->
            currentOnPickerChanging(moving)
            if (!moving) {
                val picked = range.first + state.firstVisibleItemIndex
                // Reports only an actual change, so a scroll that returns to the same number sends
                // nothing.
                if (picked != currentValue) currentOnValueChange(picked)
            }
        }
    }

    LazyColumn(
        modifier = modifier.height(itemHeight * 3),
        state = state,
        contentPadding = PaddingValues(vertical = itemHeight),
        horizontalAlignment = Alignment.CenterHorizontally,
        flingBehavior = rememberSnapFlingBehavior(state, SnapPosition.Center),
    ) {
        items(count) { index ->
            val number = range.first + index
            Box(Modifier.height(itemHeight), contentAlignment = Alignment.Center) {
                Text(
                    text = format(number),
                    modifier = Modifier.alpha(if (number == value) 1f else 0.4f),
                    style = textStyle,
                )
            }
        }
    }
}
