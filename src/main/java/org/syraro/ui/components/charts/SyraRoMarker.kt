/*
 * Builds a Vico cartesian marker styled from the current Material color scheme. It combines a
 * pill-shaped outlined label, an axis guideline and a value formatter that uses the given decimal
 * count and suffix. When showIndicator is true, it also adds a layered dot indicator drawn in each
 * series' color. Components are remembered, so recomposition reuses them. The indicator lambda is
 * rebuilt only when the surface color or the front component changes.
 */
package org.syraro.ui.components.charts

import android.util.Log
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberAxisGuidelineComponent
import com.patrykandpatrick.vico.compose.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.compose.cartesian.marker.DefaultCartesianMarker
import com.patrykandpatrick.vico.compose.cartesian.marker.rememberDefaultCartesianMarker
import com.patrykandpatrick.vico.compose.common.Fill
import com.patrykandpatrick.vico.compose.common.Insets
import com.patrykandpatrick.vico.compose.common.LayeredComponent
import com.patrykandpatrick.vico.compose.common.component.Component
import com.patrykandpatrick.vico.compose.common.component.ShapeComponent
import com.patrykandpatrick.vico.compose.common.component.rememberShapeComponent
import com.patrykandpatrick.vico.compose.common.component.rememberTextComponent

@Composable
fun rememberSyraRoMarker(
    decimalCount: Int = 2,
    suffix: String = "",
    showIndicator: Boolean = true,
    textStyle: TextStyle
): CartesianMarker {
    // A 50 percent corner radius fully rounds the short sides into a pill, which gets a 1 dp
    // stroke in the theme outline color.
    val labelBackground =
        rememberShapeComponent(
            fill = Fill(MaterialTheme.colorScheme.background),
            shape = RoundedCornerShape(50),
            strokeFill = Fill(MaterialTheme.colorScheme.outline),
            strokeThickness = 1.dp
        )

    // The label sits on the pill background with 8 dp horizontal and 4 dp vertical padding, so the
    // text does not touch the rounded edges.
    val label =
        rememberTextComponent(
            style = textStyle,
            background = labelBackground,
            padding = Insets(horizontal = 8.dp, vertical = 4.dp)
        )

    val indicatorFrontComponent = rememberShapeComponent(
        fill = Fill(MaterialTheme.colorScheme.surfaceContainerHigh),
        shape = RoundedCornerShape(50)
    )
    val guideline = rememberAxisGuidelineComponent()
    // The surface color is read here, outside the remember block, so it can serve as a key and a
    // theme change rebuilds the indicator.
    val markerBackgroundBorderColor = MaterialTheme.colorScheme.surface

    // The formatter is keyed on decimalCount and suffix, so it is recreated only when either
    // changes. The suffix is appended after the formatted value.
    val valueFormatter = remember(decimalCount, suffix) {
        Log.d("Marker", "Suffix value:`$suffix`")
        DefaultCartesianMarker.ValueFormatter.default(
            decimalCount = decimalCount,
            suffix = suffix
        )
    }
    // When showIndicator is false, null is passed, so the marker draws no indicator at the touched
    // point.
    val indicator: ((Color) -> Component)? =
        if (showIndicator) {
            // The indicator is built as three nested layers. The outer one is a 15 percent alpha
            // halo of the series color, inset by 6 dp. Inside it is a solid series-color circle
            // with a 3 dp surface-colored stroke, inset by 5 dp. The center is the
            // surfaceContainerHigh circle. With the 26 dp indicatorSize, the middle circle is
            // roughly 26 - 12 = 14 dp wide and the center roughly 14 - 10 = 4 dp.
            remember(markerBackgroundBorderColor, indicatorFrontComponent) {
                { color: Color ->
                    LayeredComponent(
                        back =
                            ShapeComponent(
                                fill = Fill(color.copy(alpha = 0.15f)),
                                shape = RoundedCornerShape(50)
                            ),
                        front =
                            LayeredComponent(
                                back =
                                    ShapeComponent(
                                        fill = Fill(color),
                                        shape = RoundedCornerShape(50),
                                        strokeFill = Fill(markerBackgroundBorderColor),
                                        strokeThickness = 3.dp
                                    ),
                                front = indicatorFrontComponent,
                                padding = Insets(5.dp)
                            ),
                        padding = Insets(6.dp)
                    )
                }
            }
        } else null
    // The 26 dp indicatorSize is the outer size from which the nested insets above are subtracted.
    return rememberDefaultCartesianMarker(
        label = label,
        valueFormatter = valueFormatter,
        indicator = indicator,
        indicatorSize = 26.dp,
        guideline = guideline
    )
}
