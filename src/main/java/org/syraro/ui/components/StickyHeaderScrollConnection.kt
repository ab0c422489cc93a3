package org.syraro.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Nested scroll connection that bridges list scrolling and the sticky header visibility.
 *
 * - [onPreScroll] consumes downward/upward deltas (up to the header height) so the header tracks
 *   the finger while the list is away from its top.
 * - [onPostFling] settles the header to fully shown or fully hidden, following the fling
 *   direction, or how far it had been dragged when there is no vertical fling velocity.
 *
 * All drag geometry lives in [StickyHeaderScrollState]; this class holds no bounds math.
 */
class StickyHeaderScrollConnection(
    private val state: StickyHeaderScrollState,
    private val isEnabled: () -> Boolean
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // When disabled, or with no vertical movement, the whole scroll is left to the list.
        if (!isEnabled() || delta == 0f) return Offset.Zero
        // At the very top the list scrolls on its own; the header is not moved here.
        if (state.isAtTop) return Offset.Zero
        val consumed = state.consumeScrollDelta(delta)
        // Only the vertical part the header absorbed is reported; the remainder stays available to
        // the list.
        return if (consumed == 0f) Offset.Zero else Offset(0f, consumed)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (!isEnabled() || state.isAtTop) return Velocity.Zero
        val target = StickyHeaderScrollState.settleTargetPx(
            collapsedPx = state.collapsedPx,
            headerHeightPx = state.headerHeightPx,
            flingVelocity = available.y
        )
        // Already at rest, so nothing is animated and no velocity is claimed.
        if (target == state.collapsedPx) return Velocity.Zero
        // Animate the header to its resting position, then report the vertical velocity as consumed.
        state.settleTo(target)
        return Velocity(0f, available.y)
    }
}
