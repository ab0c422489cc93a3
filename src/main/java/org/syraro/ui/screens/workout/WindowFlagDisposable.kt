/*
 * Cleanup result for a disposable effect that clears the keep-screen-on flag from the window when
 * it is disposed.
 */
package org.syraro.ui.screens.workout

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

internal class WindowFlagDisposable(private val window: Window) : DisposableEffectResult {
    override fun dispose() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
