/*
 * Loops a bundled heart animation endlessly, leaving its size and placement to the caller's
 * modifier.
 */
package org.syraro.ui.components.animations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import org.syraro.R

@Composable
fun PulsingHeartLottie(modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.pulsing_heart_lottie))
    // Endless iterations send progress back to 0 each time it reaches 1, so this state never
    // settles while it is in composition.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever,
    )

    // No dynamic properties are passed, so the animation keeps the colors stored in its file.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
    )

}
