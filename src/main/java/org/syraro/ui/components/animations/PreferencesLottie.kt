/*
 * Plays a bundled Lottie animation once at half the available width, recoloring its fill layers
 * with the theme's primary color. The composition loads from a raw resource, the progress state is
 * derived from it, and both feed the drawing call.
 */
package org.syraro.ui.components.animations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import org.syraro.R

@Composable
fun PreferencesLottie() {
    // The composition stays null until the raw resource has loaded, and nothing is drawn until
    // then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.preferences_lottie))
    // With the default iteration count, progress runs from 0 to 1 a single time and then stays at
    // the last frame.
    val progress by animateLottieCompositionAsState(composition = composition)

    // Tints the animation's fills with the theme's primary color
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = MaterialTheme.colorScheme.primary.toArgb(),
            keyPath = arrayOf("**", "Fill 1"),
        )
    )

    // The fraction applies to the incoming maximum width, so a 400-pixel parent gives a
    // 200-pixel-wide animation.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier.fillMaxWidth(0.5f),
        dynamicProperties = dynamicProperties,
    )

}
