/*
 * Cleanup result for a disposable effect: on dispose it detaches the given observer from the
 * owner's lifecycle, so the observer stops receiving lifecycle events.
 */
package org.syraro.ui.screens.workout

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
