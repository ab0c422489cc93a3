package org.syraro.ui.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * State container for sticky header scroll behavior.
 *
 * The header height, the collapse offset and whether the list is at its top are held in the
 * passed-in Compose states, so anything reading them recomposes when they change.
 */
class StickyHeaderScrollState(
    private val headerHeightPxState: MutableFloatState = mutableFloatStateOf(0f),
    private val collapsedPxState: MutableFloatState = mutableFloatStateOf(0f),
    private val isAtTopState: MutableState<Boolean> = mutableStateOf(true)
) {
    /**
     * Actual header height in pixels, measured via onSizeChanged. 0 until first layout.
     */
    val headerHeightPx: Float get() = headerHeightPxState.floatValue

    /**
     * How much the header is scrolled out of view (0 = fully shown, [headerHeightPx] = fully hidden).
     * A continuous value so the header can appear/retract in proportion to the pointer drag.
     */
    val collapsedPx: Float get() = collapsedPxState.floatValue

    /** Whether the scrollable list is at its top. */
    var isAtTop: Boolean
        get() = isAtTopState.value
        /**
         * Only this module can update it; other code can only read it.
         */
        internal set(value) { isAtTopState.value = value }

    /**
     * Vertical translation to apply to the header (0 while the list is at its top, otherwise -[collapsedPx]).
     */
    val translationY: Float get() = if (isAtTop) 0f else -collapsedPx

    fun updateScrollPosition(atTop: Boolean, offset: Int) {
        isAtTop = atTop
        // At the top, unless the header is fully hidden, tie the collapse to the list's scroll offset.
        if (atTop && collapsedPxState.floatValue < headerHeightPxState.floatValue) {
            val headerHeightPx = headerHeightPxState.floatValue
            // An unmeasured header (height 0) keeps the collapse at 0. Example: height 120 and
            // offset 50 give 50; offset 300 gives 120. Once fully hidden, the header is not pulled
            // back by the offset.
            collapsedPxState.floatValue = if (headerHeightPx > 0f) offset.toFloat().coerceIn(0f, headerHeightPx) else 0f
        }
    }

    // Measured via onSizeChanged.
    fun onHeaderSizeChanged(sizePx: Int) {
        // Example: collapsed 80 and the header shrinks to 60, so the collapse is cut to 60 and the
        // header stays fully hidden.
        headerHeightPxState.floatValue = sizePx.toFloat()
        // If the header height shrinks, keep the collapse within the new height.
        if (collapsedPx > headerHeightPx) collapsedPxState.floatValue = headerHeightPx
    }

    // Brings the header fully into view.
    fun expand() {
        collapsedPxState.floatValue = 0f
    }

    /**
     * Applies a pointer drag: [dragDelta] is the change in collapsed pixels for the pointer move
     * between two consecutive scroll callbacks (positive = content follows the pointer down and the
     * header shows; negative = content is whipped up and the header retracts).
     *
     * @return the amount of [dragDelta] the header actually consumed. When it hits a boundary it
     *   returns less than [dragDelta].
     */
    internal fun consumeScrollDelta(dragDelta: Float): Float {
        val headerHeightPx = headerHeightPxState.floatValue
        // Before the header is measured it absorbs nothing, and the list gets the whole drag.
        if (headerHeightPx <= 0f) return 0f
        val before = collapsedPxState.floatValue
        // Example: height 100, collapsed 30. A delta of -50 gives 80 and returns -50; a delta of
        // +50 clamps to 0 and returns only 30.
        val after = (before - dragDelta).coerceIn(0f, headerHeightPx)
        collapsedPxState.floatValue = after
        return before - after
    }

    /** Animates the header to [targetCollapsedPx] (clamped into the valid range), no-op if already there. */
    internal suspend fun settleTo(targetCollapsedPx: Float, spec: AnimationSpec<Float> = SettleAnimationSpec) {
        val headerHeightPx = headerHeightPxState.floatValue
        // With the header unmeasured (height 0), every target clamps to 0.
        val target = targetCollapsedPx.coerceIn(0f, headerHeightPx)
        val start = collapsedPxState.floatValue
        if (target == start) return
        // Each frame writes the state, so the header moves while this suspends until the animation
        // ends.
        animate(initialValue = start, targetValue = target, animationSpec = spec) { value, _ ->
            collapsedPxState.floatValue = value
        }
    }

    companion object {
        // Resting collapse for a fling: a positive velocity shows the header, a negative one hides
        // it; without vertical velocity the header hides once it was collapsed at least halfway.
        internal fun settleTargetPx(collapsedPx: Float, headerHeightPx: Float, flingVelocity: Float): Float {
            if (headerHeightPx <= 0f) return 0f
            if (flingVelocity > 0f) return 0f
            // Example: height 100 and no velocity. Collapsed 50 settles hidden at 100, while 49
            // settles shown at 0.
            return if (flingVelocity < 0f || collapsedPx >= headerHeightPx / 2f) headerHeightPx else 0f
        }
    }
}
