/*
 * Supplies the welcome screen's animated logo, three no-op menu lambdas and a preview as singleton
 * composable values. The logo item stacks a static image over an AnimatedMorphShapes drawing in a
 * centred Box. The shape list is put in a random order once each time the item enters composition.
 * The menu lambdas accept a ButtonGroupMenuState and draw nothing, so whatever they are passed to
 * gets empty content.
 */
package org.syraro.ui.screens.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonGroupMenuState
import androidx.compose.material3.MaterialShapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import org.syraro.R
import org.syraro.ui.components.animations.morphShape.AnimatedMorphShapes

/**
 * Composable lambdas used by the welcome screen.
 */
@Suppress("ktlint:standard:function-naming")

object ComposableSingletonsWelcomeScreen {

    /**
     * The Box fills its space and centres both children. The 400.dp animation is larger than the
     * 220.dp logo, so the shapes show around it.
     */
    val animatedLogoItem: @Composable LazyItemScope.() -> Unit = { ->
        // Shapes are shuffled once and kept across recompositions
        val shapes =
            remember {
                // shuffled() returns a new random order of the eight shapes. Because remember
                // lasts only while the item stays composed, scrolling it out of a lazy list and
                // back in draws a fresh order.
                listOf(
                    MaterialShapes.SoftBurst,
                    MaterialShapes.Cookie6Sided,
                    MaterialShapes.Pentagon,
                    MaterialShapes.Pill,
                    MaterialShapes.Diamond,
                    MaterialShapes.Slanted,
                    MaterialShapes.Gem,
                    MaterialShapes.Oval,
                ).shuffled()
            }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The slow duration is twice the normal one (12000 vs 6000 ms). Note the types differ:
            // the first is a Long, the second an Int. A single-colour list keeps every shape in
            // the launcher background colour, and the colour callback does nothing.
            AnimatedMorphShapes(
                morphIntervalMillis = 6000L,
                globalRotationDurationMillis = 12000,
                size = 400.dp,
                colors =
                    listOf(
                        colorResource(
                            id = R.color.ic_launcher_background,
                        ),
                    ),
                shapes = shapes,
                onColorUpdate = { },
            )
            // Declared after the animation, so it is drawn on top of the morphing shapes.
            Image(
                painter = painterResource(R.drawable.ic_logo),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.size(220.dp),
            )
        }
    }


    /**
     * Takes the menu state, ignores it and produces no UI, the same as the two lambdas below.
     */
    val emptyOverflowIndicator: @Composable (ButtonGroupMenuState) -> Unit = { _ -> }

    val tutorialButtonMenuContent: @Composable (ButtonGroupMenuState) -> Unit = { _ -> }

    val continueButtonMenuContent: @Composable (ButtonGroupMenuState) -> Unit = { _ -> }


    /**
     * showMenu is an empty lambda, so a request to open the menu does nothing in the preview.
     */
    val welcomeScreenContentPreview: @Composable () -> Unit = { ->
        WelcomeScreenContent(
            navController = rememberNavController(),
            showMenu = {},
        )
    }

}
