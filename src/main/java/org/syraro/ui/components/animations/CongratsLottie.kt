/*
 * Shows a bundled congratulations animation at full width, played once at reduced speed.
 */
package org.syraro.ui.components.animations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import org.syraro.R

@Composable
fun CongratsLottie() {

    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.congratulations)
    )

    // With the default iteration count, the animation runs once and stops on its last frame; speed
    // 0.4 makes it last 2.5 times its normal length.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        speed = 0.4f,
    )


    // Progress is passed as a lambda, so its value is read when the frame is drawn.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier.fillMaxWidth()
    )
}
