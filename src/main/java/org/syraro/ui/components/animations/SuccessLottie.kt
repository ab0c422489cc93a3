/*
 * Plays the bundled success animation from a raw resource once.
 */
package org.syraro.ui.components.animations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import org.syraro.R

@Composable
fun SuccessLottie(modifier: Modifier = Modifier) {
    // The composition loads asynchronously and is null until it is ready. The progress animation
    // and LottieAnimation both accept a null composition and start once it arrives.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.success_lottie))
    // Plays once and holds the last frame.
    val progress by animateLottieCompositionAsState(composition = composition)
    LottieAnimation(composition = composition, progress = { progress }, modifier = modifier)
}
