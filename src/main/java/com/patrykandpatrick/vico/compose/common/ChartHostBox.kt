/*
 * Makes a box that fills the available width and gives its content exactly one height, picked by
 * the chartAreaHeight modifier, with the content pinned at the top-left. If the parent fixes the
 * height, that height is used. Otherwise the height is a fixed dp amount plus an optional pixel
 * amount computed from the width, clamped to the parent's min and max height.
 */
package com.patrykandpatrick.vico.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

@Composable
public fun ChartHostBox(
    modifier: Modifier,
    extraHeight: Dp,
    extraHeightForWidth: ((Int) -> Number)?,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .chartAreaHeight(extraHeight, extraHeightForWidth),
        contentAlignment = Alignment.TopStart,
        content = content,
    )
}

internal fun Modifier.chartAreaHeight(
    extraHeight: Dp,
    extraHeightForWidth: ((Int) -> Number)?,
): Modifier =
    layout { measurable, constraints ->
        val extraHeightPx =
            if (extraHeightForWidth != null && constraints.hasBoundedWidth) {
                // The callback gets the max width in pixels and may return any Number, so a return
                // of 12.6 becomes 13 px.
                extraHeightForWidth(constraints.maxWidth).toFloat().roundToInt()
            } else {
                // If there is no callback, or the width is unbounded (as in a horizontal scroll),
                // nothing is added.
                0
            }
        // For example, 100 px from extraHeight plus 50 px from the callback, with parent limits of
        // 0..120, gives 120.
        val chartAreaHeight =
            if (constraints.hasFixedHeight) {
                // A fixed parent height overrides both extra-height inputs.
                constraints.maxHeight
            } else {
                (extraHeight.roundToPx() + extraHeightPx).coerceIn(constraints.minHeight, constraints.maxHeight)
            }
        // Min and max height are both set to the chosen height, so the content can't pick its own.
        // Width constraints pass through unchanged.
        val placeable =
            measurable.measure(
                constraints.copy(
                    minHeight = chartAreaHeight,
                    maxHeight = chartAreaHeight,
                ),
            )

        layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
