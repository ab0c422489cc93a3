/*
 * Draws a shape that morphs through a list of polygons while it spins, as a loading-style
 * indicator. morphSequence pairs the polygons into Morph steps. AnimatedMorphShapes runs two
 * coroutine loops: one springs a progress value from 0 to 1 and then advances the active step
 * index and a 90° rotation target, and the other turns a steady 0–360° angle. The draw phase reads
 * these states and builds the current outline into one reused Path through Morph.toPath and
 * pathFromCubics. It then scales and centres that path with processPath and fills it, rotated by
 * the summed angle.
 */
package org.syraro.ui.components.animations.morphShape

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.LoadingIndicatorDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.util.fastForEachIndexed
import androidx.graphics.shapes.Cubic
import androidx.graphics.shapes.Morph
import androidx.graphics.shapes.RoundedPolygon
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Scales the path in place by the draw size times scaleFactor, then shifts it so the centre of its
 * bounds sits on the centre of size. The matrix is reset first because the same instance is reused
 * every frame. The scale treats input coordinates as a unit square, which matches the normalized()
 * polygons that morphSequence uses.
 */
private fun processPath(
    path: Path,
    size: Size,
    scaleFactor: Float,
    matrix: Matrix,
): Path {
    matrix.reset()
    matrix.scale(size.width * scaleFactor, size.height * scaleFactor)
    path.transform(matrix)
    path.translate(size.center - path.getBounds().center)
    return path
}

/**
 * For each polygon, compares its plain bounds to its max bounds and keeps the larger of the width
 * and height ratios. The result is the smallest of these ratios, never above 1, and an empty list
 * gives 1. E.g. a shape with ratios 0.8 and 0.7 gives 0.8, and a second shape at 0.9 leaves the
 * result at 0.8.
 */
private fun calculateScaleFactor(shapes: List<RoundedPolygon>): Float {
    val bounds = FloatArray(4)
    val maxBounds = FloatArray(4)
    return shapes.fold(1f) { minScale, polygon ->
        polygon.calculateBounds(bounds)
        polygon.calculateMaxBounds(maxBounds)
        min(
            minScale,
            max(width(bounds) / width(maxBounds), height(bounds) / height(maxBounds)),
        )
    }
}

private fun pathFromCubics(
    path: Path,
    startRotation: Int,
    withLines: Boolean,
    closePath: Boolean,
    cubics: List<Cubic>,
    centerX: Float,
    centerY: Float,
) {
    // rewind empties the reused path, so each call rebuilds the outline from scratch.
    path.rewind()

    var firstCubic: Cubic? = null
    var first = true
    cubics.fastForEachIndexed { _, cubic ->
        if (first) {
            path.moveTo(cubic.anchor0X, cubic.anchor0Y)
            // The first cubic is kept only when a start rotation is requested, so the alignment
            // step at the end runs only then.
            if (startRotation != 0) {
                firstCubic = cubic
            }
            first = false
        }

        path.cubicTo(
            cubic.control0X,
            cubic.control0Y,
            cubic.control1X,
            cubic.control1Y,
            cubic.anchor1X,
            cubic.anchor1Y,
        )
    }

    // With withLines the outline is traced a second time: a line back to the first anchor, then
    // every cubic again.
    if (withLines) {
        var firstLine = true
        cubics.fastForEachIndexed { _, cubic ->
            if (firstLine) {
                path.lineTo(cubic.anchor0X, cubic.anchor0Y)
                firstLine = false
            }

            path.cubicTo(
                cubic.control0X,
                cubic.control0Y,
                cubic.control1X,
                cubic.control1Y,
                cubic.anchor1X,
                cubic.anchor1Y,
            )
        }
    }

    if (closePath) {
        path.close()
    }

    // Rotates the whole path about the origin so that the angle of the first anchor around
    // (centerX, centerY) becomes startRotation. E.g. with y pointing down, a first anchor straight
    // below a centre at (0,0) has an angle of 90°, and startRotation 270 turns the path by 180°.
    // An empty cubic list leaves this null and the path empty.
    firstCubic?.let {
        val angle = atan2(cubics[0].anchor0Y - centerY, cubics[0].anchor0X - centerX).radiansToDegrees()
        val matrix = Matrix()
        matrix.rotateZ(-angle + startRotation)
        path.transform(matrix)
    }
}

/**
 * The bounds arrays hold left, top, right, bottom, in the order calculateBounds fills them.
 */
private fun height(bounds: FloatArray): Float = bounds[3] - bounds[1]

private fun width(bounds: FloatArray): Float = bounds[2] - bounds[0]

/**
 * Fills the given path, a fresh one by default, with the morph's outline at progress, where 0 and
 * 1 are the start and end shapes, and returns that same path. startRotation 0 skips the alignment
 * step.
 */
fun Morph.toPath(
    progress: Float,
    path: Path = Path(),
    startRotation: Int = 270,
    withLines: Boolean = false,
    closePath: Boolean = true,
    centerX: Float = 0f,
    centerY: Float = 0f,
) = path.apply {
    pathFromCubics(
        this,
        startRotation,
        withLines,
        closePath,
        this@toPath.asCubics(progress),
        centerX,
        centerY,
    )
}

/**
 * Builds one Morph for each consecutive pair of normalized shapes, and with repeatShapes the last
 * shape also morphs back to the first. E.g. A, B, C give A→B, B→C, C→A, a single shape gives A→A,
 * and an empty list gives no morphs.
 */
private fun morphSequence(
    shapes: List<RoundedPolygon>,
    repeatShapes: Boolean,
) = buildList {
    shapes.fastForEachIndexed { index, polygon ->
        if (index + 1 < shapes.size) {
            add(Morph(polygon.normalized(), shapes[index + 1].normalized()))
        } else {
            if (repeatShapes) {
                add(Morph(polygon.normalized(), shapes[0].normalized()))
            }
        }
    }
}

/**
 * E.g. PI becomes 180.
 */
private fun Float.radiansToDegrees() = (this * 180.0 / PI).toFloat()

@Composable
fun AnimatedMorphShapes(
    modifier: Modifier = Modifier,
    morphIntervalMillis: Long,
    globalRotationDurationMillis: Int,
    size: Dp,
    colors: List<Color>,
    shapes: List<RoundedPolygon>,
    onColorUpdate: ((Color) -> Unit)? = null,
) {
    // quarterRotation is the 90° that each morph step adds to the spin.
    val fullRotation = remember { 360f }
    val quarterRotation = remember { fullRotation / 4f }
    val defaultColor = MaterialTheme.colorScheme.primaryContainer
    // Starts as a random colour, or primaryContainer when colors is empty, and the morph loop
    // replaces it on every step.
    val indicatorColor = remember { mutableStateOf(colors.randomOrNull() ?: defaultColor) }
    val indicatorScale =
        remember {
            // Dividing Dp by Dp gives a plain Float ratio of the indicator size to the shorter
            // side of its container.
            LoadingIndicatorDefaults.IndicatorSize /
                min(
                    LoadingIndicatorDefaults.ContainerWidth,
                    LoadingIndicatorDefaults.ContainerHeight,
                )
        }
    // Keyed on shapes, so a new list rebuilds the steps and the scale, while the Animatable values
    // are kept.
    val morphSequence = remember(shapes) { morphSequence(shapes, repeatShapes = true) }
    val scaleFactor =
        remember(shapes) {
            calculateScaleFactor(shapes) * indicatorScale
        }

    /**
     * Animation progress for the morph animation
     */
    val morphProgressAnimation = remember { Animatable(0f) }

    /**
     * Target rotation angle for the morph animation
     */
    val morphRotationTargetAnimation = remember { mutableFloatStateOf(quarterRotation) }

    /**
     * Rotation animation progress for continuous rotation
     */
    val rotationProgressAnimation = remember { Animatable(0f) }

    // Index into morphSequence of the step being drawn; it resets to 0 when shapes changes.
    val activePolygonIndexState = remember(shapes) { mutableIntStateOf(0) }

    // Both loops are children of this effect, so a new shapes list cancels and restarts them.
    LaunchedEffect(shapes) {
        val morphAnimationBlock = {
            launch {
                // A damping ratio below 1 lets progress overshoot 1 before it settles, which shows
                // as a brief over-rotation in spin.
                val spec = spring<Float>(
                    dampingRatio = 0.6f,
                    stiffness = 200f,
                    visibilityThreshold = 0.1f,
                )

                while (true) {
                    val job = async {
                        val anim = morphProgressAnimation.animateTo(1f, spec)
                        // Only a finished spring advances the step. The index wraps at the
                        // sequence size, progress snaps back to 0 and the target gains 90°, which
                        // keeps spin continuous because 90×1 + T equals 90×0 + (T + 90). At T =
                        // 270 the target wraps to 0, a jump of 360° that looks the same.
                        if (anim.endReason == AnimationEndReason.Finished) {
                            activePolygonIndexState.intValue = (activePolygonIndexState.intValue + 1) % morphSequence.size
                            morphProgressAnimation.snapTo(0f)
                            morphRotationTargetAnimation.floatValue = (morphRotationTargetAnimation.floatValue + quarterRotation) % fullRotation
                        }
                    }
                    // The colour changes as each step starts. Because the loop waits for both the
                    // interval and the spring, each cycle lasts at least as long as the longer of
                    // the two.
                    indicatorColor.value = colors.randomOrNull() ?: defaultColor
                    onColorUpdate?.invoke(indicatorColor.value)
                    delay(morphIntervalMillis)
                    job.await()
                }
            }
        }

        val rotationAnimationBlock = {
            launch {
                // Turns linearly from 0 to 360° and restarts, so the jump back to 0 is a full turn
                // and shows no seam.
                rotationProgressAnimation.animateTo(
                    fullRotation,
                    infiniteRepeatable(tween(globalRotationDurationMillis, easing = LinearEasing), RepeatMode.Restart),
                )
            }
        }

        // Endless animations run under the infinite animation policy when one is installed
        val infiniteAnimationPolicy = coroutineContext[InfiniteAnimationPolicy]
        // Without a policy both loops start directly; otherwise they run inside
        // onInfiniteOperation, which leaves them under the policy's control.
        if (infiniteAnimationPolicy == null) {
            morphAnimationBlock()
            rotationAnimationBlock()
        } else {
            infiniteAnimationPolicy.onInfiniteOperation {
                morphAnimationBlock()
                rotationAnimationBlock()
            }
        }
    }

    val polygonPath = remember { Path() }
    val matrix = remember { Matrix() }

    Box(
        modifier =
            modifier
                .progressSemantics()
                .size(size)
                .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The animation states are read inside drawWithContent, so their changes redraw the shape
        // without recomposing.
        Spacer(
            Modifier
                .aspectRatio(1f, matchHeightConstraintsFirst = true)
                .drawWithContent {
                    // Sums the 90° sweep of the current step, the accumulated step target and the
                    // continuous spin. E.g. progress 0.5, target 180 and rotation 30 give 255°.
                    val spin =
                        quarterRotation *
                            morphProgressAnimation.value +
                            morphRotationTargetAnimation.floatValue +
                            rotationProgressAnimation.value

                    rotate(spin, pivot = center) {
                        // startRotation 0 skips alignment in toPath, so orientation comes only
                        // from spin. The reused path and matrix are overwritten each frame.
                        processPath(
                            morphSequence[activePolygonIndexState.intValue].toPath(
                                progress = morphProgressAnimation.value,
                                path = polygonPath,
                                startRotation = 0,
                            ),
                            this.size,
                            scaleFactor = scaleFactor,
                            matrix = matrix,
                        ).let {
                            drawPath(
                                path = it,
                                color = indicatorColor.value,
                                style = Fill,
                            )
                        }
                    }
                },
        )
    }
}
