/*
 * Plays a bundled dumbbell animation once at double speed, sized to half the parent's width, with
 * its fills tinted to the theme's primary color. The color override and the loaded composition are
 * remembered across recompositions and passed to LottieAnimation together.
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
fun DumbbellLottie() {

    // Every content named "Fill 1", at any layer depth, takes the primary color; because the color
    // is read here, the tint follows theme changes.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = MaterialTheme.colorScheme.primary.toArgb(),
            "**", "Fill 1"
        )
    )

    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.dumbbell_lottie)
    )

    // Speed 2 halves the playback time, and with no iteration count given it plays once.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        speed = 2f,
    )


    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier.fillMaxWidth(0.5f),
        dynamicProperties = dynamicProperties
    )
}
