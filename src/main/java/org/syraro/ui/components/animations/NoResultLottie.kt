/*
 * Shows a bundled no-result animation that loops endlessly, with its fills tinted to the theme's
 * primary color.
 */
package org.syraro.ui.components.animations

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.toArgb
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import org.syraro.R

@Composable
fun NoResultLottie() {

    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.no_result_lottie)
    )

    // Every "Fill 1" content under any layer takes the primary color as an ARGB Int.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = MaterialTheme.colorScheme.primary.toArgb(),
            "**", "Fill 1"
        )
    )

    // IterateForever starts progress again from the beginning after each run, so the animation
    // never stops while it is shown.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )

    LottieAnimation(
        composition = composition,
        progress = { progress },
        dynamicProperties = dynamicProperties
    )
}
