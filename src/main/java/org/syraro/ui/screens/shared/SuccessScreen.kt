/*
 * Shows a confirmation screen after a routine, workout or exercise is saved, choosing a vertical
 * or horizontal scrolling list by the space available. SuccessScreen measures its bounds and
 * passes the navigation callbacks and the measured size to one shared content builder.
 * successScreenContent then adds two list items. The first is a headline over a rotating
 * cookie-shaped card behind a success animation. The second is a card with the app credit, a
 * support button with a pulsing outline and a continue button. Continue calls navigateUp on the
 * controller, while support opens the support route above the main screen.
 */
package org.syraro.ui.screens.shared

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialShapes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.toShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.enums.SuccessMessage
import org.syraro.nav.Route
import org.syraro.ui.components.GetAppNameInAnnotatedBuilder
import org.syraro.ui.components.SyraRoButton
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.animations.SuccessLottie

/**
 * Takes the saved-item kind, which picks the headline, and the controller that both buttons
 * navigate with.
 */
@Composable
fun SuccessScreen(
    message: SuccessMessage,
    controller: NavHostController
) {

    SyraRoScaffold { padding ->
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // Portrait only when taller than wide, so a square or wider area falls to the row;
            // 400x800 dp gives a column, while 800x400 dp or 500x500 dp gives a row.
            if (maxHeight > maxWidth) {
                // Sized exactly to the measured bounds so SpaceAround spreads the two items over
                // the whole height instead of packing them at the top.
                LazyColumn(
                    modifier = Modifier.width(maxWidth).height(maxHeight),
                    contentPadding = padding,
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    successScreenContent(
                        message = message,
                        onBackClick = controller::navigateUp,
                        onSupportClick = {
                            controller.navigate(
                                Route.SupportScreen()
                            ) {
                                // Repeated taps reuse a support screen already on top instead of
                                // stacking another one.
                                launchSingleTop = true
                                // Pops every destination above the main screen before pushing, so
                                // back from support lands on the main screen rather than here.
                                popUpTo(Route.MainScreen)
                            }
                        },
                        maxHeight = maxHeight,
                        maxWidth = maxWidth,
                    )
                }
            } else {
                // Same content side by side for wide areas, with the arrangement and alignment
                // axes swapped.
                LazyRow(
                    modifier = Modifier.width(maxWidth).height(maxHeight),
                    contentPadding = padding,
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    successScreenContent(
                        message = message,
                        onBackClick = controller::navigateUp,
                        onSupportClick = {
                            controller.navigate(
                                Route.SupportScreen()
                            ) {
                                launchSingleTop = true
                                popUpTo(Route.MainScreen)
                            }
                        },
                        maxHeight = maxHeight,
                        maxWidth = maxWidth,
                    )
                }
            }
        }
    }
}


/**
 * An extension on the lazy list scope, so one builder fills both the column and the row; maxHeight
 * and maxWidth only size the animation.
 */
fun LazyListScope.successScreenContent(
    message: SuccessMessage,
    onBackClick: () -> Unit,
    onSupportClick: () -> Unit,
    maxHeight: Dp,
    maxWidth: Dp,
) {
    item {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = when (message) {
                    SuccessMessage.ROUTINE_SAVED -> stringResource(R.string.routine_saved)
                    SuccessMessage.WORKOUT_SAVED -> stringResource(R.string.workout_saved)
                    SuccessMessage.EXERCISE_SAVED -> stringResource(R.string.exercise_saved)
                },
                modifier = Modifier.padding(bottom = 20.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmallEmphasized
            )

            // Half the shorter side, recomputed only when the bounds change; 400x800 dp gives 200
            // dp for the animation and 240 dp for the card behind it.
            val size: Dp =
                remember(maxHeight, maxWidth) { (minOf(maxHeight, maxWidth) / 2f) }

            val infiniteTransition = rememberInfiniteTransition()
            // One turn every 4000 ms. The default restart mode jumps from 360 back to 0, which
            // look the same, so the spin looks continuous, though the default tween easing slows
            // it near each end.
            val rotation by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 4000
                    )
                )
            )

            // The card is 1.2 times the animation and both are centred, so the wavy edge shows a
            // margin of 10 percent of the animation's size on each side, 20 dp at 200 dp.
            Box(
                contentAlignment = Alignment.Center
            ) {
                ElevatedCard(
                    modifier = Modifier
                        .size(size * 1.2f)
                        .graphicsLayer {
                            // Read inside the layer block, so each frame only updates the layer's
                            // rotation instead of recomposing the card.
                            rotationZ = rotation
                        },
                    shape = MaterialShapes.Cookie7Sided.toShape(),
                    content = ComposableSingletonsSuccessScreen.emptyCardContent
                )
                SuccessLottie(
                    modifier = Modifier.size(size)
                )
            }
        }
    }
    item {
        ElevatedCard(
            modifier = Modifier.padding(20.dp),
            shape = MaterialTheme.shapes.extraLargeIncreased
        ) {
            Column(
                modifier = Modifier.padding(25.dp),
                verticalArrangement = Arrangement.spacedBy(30.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The helper writes the styled app name, then a space and the credit text follow
                // in the same annotated string.
                val message = buildAnnotatedString {
                    GetAppNameInAnnotatedBuilder(this, MaterialTheme.typography.titleLargeEmphasized)
                    this.append(" ")
                    this.append(stringResource(R.string.syraro_made_by_you))
                }
                Text(
                    text = message,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
                val infiniteTransition = rememberInfiniteTransition()
                // Grows from 0 to 10 over 3000 ms, then snaps back to 0, giving one pulse every
                // three seconds.
                val pulseRadius by infiniteTransition.animateFloat(
                    initialValue = 0f,
                    targetValue = 10f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = 3000
                        ),
                        repeatMode = RepeatMode.Restart
                    )
                )

                val primaryColor = MaterialTheme.colorScheme.primary
                val inversePrimaryColor = MaterialTheme.colorScheme.inversePrimary
                // Primary sits at both ends so the area beyond the gradient's radius, which takes
                // the last colour, matches its centre.
                val gradientColors: List<Color> = remember(primaryColor, inversePrimaryColor) {
                    listOf(
                        primaryColor,
                        inversePrimaryColor,
                        primaryColor
                    )
                }

                val buttonContainerShape = ButtonDefaults.shape
                val buttonPressedContainerShape = ButtonDefaults.pressedShape
                // Passed to the Button so its press state can also be watched here to switch the
                // outline shape.
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                val isPressed by interactionSource.collectIsPressedAsState()
                val buttonShape = ButtonDefaults.shapes()
                val mediumContentPadding = ButtonDefaults.MediumContentPadding

                Button(
                    // Pulsing gradient outline drawn over the button, following its pressed shape
                    modifier = Modifier.drawWithCache {
                        onDrawWithContent {
                            // Content is drawn first so the stroke paints over the button rather
                            // than under it.
                            drawContent()

                            // Scales with the button width in pixels. At a width of 200 px and
                            // pulseRadius 1 the radius is 200 px, so the side edges, 100 px from
                            // the centre, sit at the midpoint and show inversePrimary. The 0.1
                            // floor keeps the radius positive at the start of each cycle, because
                            // a radial gradient needs a positive radius.
                            val radius = (size.width * pulseRadius).coerceAtLeast(0.1f)
                            val brush = Brush.radialGradient(
                                colors = gradientColors,
                                center = center,
                                radius = radius
                            )

                            // isPressed and pulseRadius are read here in the draw phase, so press
                            // changes and each animation frame redraw the outline without
                            // recomposing the button.
                            val outlineShape = if (isPressed) buttonPressedContainerShape
                            else buttonContainerShape

                            val outline = outlineShape.createOutline(
                                size = this.size,
                                layoutDirection = this.layoutDirection,
                                density = this
                            )

                            // The stroke width is 10 px, not dp, and it straddles the outline, so
                            // half of it falls outside the button's bounds.
                            drawOutline(
                                outline = outline,
                                brush = brush,
                                style = Stroke(width = 10f)
                            )
                        }
                    },
                    onClick = onSupportClick,
                    shapes = buttonShape,
                    contentPadding = mediumContentPadding,
                    interactionSource = interactionSource,
                    content = ComposableSingletonsSuccessScreen.supportButtonContent
                )
                // Leaves through onBackClick, which SuccessScreen maps to navigateUp.
                SyraRoButton(
                    text = stringResource(R.string.label_continue),
                    icon = painterResource(R.drawable.ic_arrow_forward),
                    onClick = onBackClick
                )
            }
        }
    }
}
