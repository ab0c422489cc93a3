package org.syraro.ui.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

// One animation spec shared by every header settle so the transitions match.
internal val SettleAnimationSpec: AnimationSpec<Float> = spring(
    dampingRatio = Spring.DampingRatioNoBouncy,
    stiffness = Spring.StiffnessMediumLow
)

/**
 * Creates and remembers a [StickyHeaderScrollState] instance.
 *
 * The state manages the collapse position of the header and provides
 * scroll position tracking for sticky header behavior.
 */
@Composable
fun rememberStickyHeaderScrollState(): StickyHeaderScrollState {
    // The header height is measured again after recreation, so it is only remembered.
    val headerHeight = remember { mutableFloatStateOf(0f) }
    // Persisted so a recreation (e.g. portrait↔landscape) restores the header's collapse
    // instead of resetting it to expanded.
    val collapsed = rememberSaveable { mutableFloatStateOf(0f) }
    // Rebuilt on recreation around the restored collapse value. isAtTop is not saved and starts as
    // true until the first scroll update.
    return remember { StickyHeaderScrollState(headerHeight, collapsed) }
}

/**
 * Creates and remembers a nested scroll connection that tracks sticky header visibility.
 *
 * This connection intercepts scroll events to determine if the header should be shown or hidden.
 *
 * @param state The [StickyHeaderScrollState] to update based on scroll events
 * @param enabled Whether the sticky header effect is active
 * @return NestedScrollConnection for use with LazyList modifier
 */
@Composable
fun rememberStickyHeaderScrollConnection(state: StickyHeaderScrollState, enabled: Boolean): NestedScrollConnection {
    // The nested-scroll connection is long-lived (it is only re-created when [state] changes),
    // so capturing [enabled] directly would freeze its initial value. Read a state-backed flag
    // at callback time instead, so each scroll decides whether to drive the sticky effect.
    val enabledState = rememberUpdatedState(enabled)
    // Keyed on state only. Changes to enabled reuse this connection, and a new state instance gets
    // a new one.
    return remember(state) {
        StickyHeaderScrollConnection(
            state = state,
            isEnabled = { enabledState.value }
        )
    }
}
