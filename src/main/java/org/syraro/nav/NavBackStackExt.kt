package org.syraro.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

/**
 * Pushes [key] onto the end of the stack.
 *
 * Stack ordering
 * - The topmost (current) screen is always the last element of the list.
 *
 * Guards
 * - Only pushes when [key] is not already the current (topmost) entry,
 *   preventing duplicate screens when rapid/nested clicks fire before
 *   recomposition catches up. Pass `singleTop = false` to bypass.
 * - When [popUpTo] is given, entries above the *last* occurrence of that key are
 *   cleared before pushing; [inclusive] controls whether that last occurrence
 *   itself is removed too.
 *
 * Outcome
 * - Returns `true` when [key] was actually pushed, `false` when the single-top
 *   guard viewed the push as a duplicate.
 */
fun NavBackStack<NavKey>.navigate(
    key: NavKey,
    singleTop: Boolean = true,
    popUpTo: NavKey? = null,
    inclusive: Boolean = false,
): Boolean {
    // If the current top is already this destination, ignore the push.
    if (singleTop && lastOrNull() == key) return false

    // Runs after the single-top check, so a duplicate push leaves the stack untouched even when
    // popUpTo is set.
    if (popUpTo != null) {
        // Find last occurrence of popUpTo, remove everything after it, and optionally inclusive.
        val index = lastIndexOf(popUpTo)
        // A popUpTo key absent from the stack clears nothing; key is still pushed.
        if (index != -1) {
            val removeFrom = if (inclusive) index else index + 1
            // Example: stack [A, B, C, D] with popUpTo B gives index 1; inclusive leaves [A],
            // otherwise [A, B], and then key is appended.
            while (size > removeFrom) removeAt(size - 1)
        }
    }
    add(key)
    return true
}

fun NavBackStack<NavKey>.goBack() {
    // Keeps the root entry, so a one-entry stack is left unchanged.
    if (size > 1) removeAt(size - 1)
}

// Wraps a single-arg callback so it only fires while the host LifecycleOwner is
// at least RESUMED; calls arriving in any other state are dropped.
@Composable
fun <T> ((T) -> Unit).dropUnlessResumedNav(): (T) -> Unit {
    val lifecycle = LocalLifecycleOwner.current
    // The lifecycle state is read when the wrapper is called, not when it is built. A new owner or
    // callback yields a new wrapper.
    return remember(lifecycle, this) {
        { value: T ->
            if (lifecycle.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                this(value)
            }
        }
    }
}

// Two-arg variant with the same lifecycle guard as the 1-arg overload above.
@Composable
fun <A, B> ((A, B) -> Unit).dropUnlessResumedNav(): (A, B) -> Unit {
    val lifecycle = LocalLifecycleOwner.current
    return remember(lifecycle, this) {
        { a: A, b: B ->
            if (lifecycle.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                this(a, b)
            }
        }
    }
}
