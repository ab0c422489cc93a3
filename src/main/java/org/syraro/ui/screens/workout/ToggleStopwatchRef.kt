/*
 * Zero-argument bound reference whose invocation calls toggleStopwatch on the receiver, which is
 * cast to WorkoutScreenViewModel.
 */
package org.syraro.ui.screens.workout

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ToggleStopwatchRef(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, WorkoutScreenViewModel::class.java, "toggleStopwatch", "toggleStopwatch()V", 0),
    () -> Any? {
    override fun invoke() {
        (receiver as WorkoutScreenViewModel).toggleStopwatch()
    }
}
