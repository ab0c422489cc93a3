/*
 * Plays a bundled alarm animation once, with its strokes recolored to the theme's primary color.
 * The composition loads from raw resources and a separate state animates its progress. Both are
 * passed to LottieAnimation together with the color override.
 */
package org.syraro.ui.components.animations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import org.syraro.R

@Composable
fun AlarmLottie() {

    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.alarm_lottie)
    )
    val progress by animateLottieCompositionAsState(composition = composition)

    // The keypath "**" matches any layer depth, so every content named "Stroke 1" gets the primary
    // color, converted to the ARGB Int that Lottie expects.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.STROKE_COLOR,
            value = MaterialTheme.colorScheme.primary.toArgb(),
            "**", "Stroke 1"
        )
    )

    // The animation takes 60% of the parent's width, with 20 dp of padding applied inside that
    // width.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        dynamicProperties = dynamicProperties,
        modifier = Modifier
            .fillMaxWidth(0.60f)
            .padding(20.dp)
    )
}
