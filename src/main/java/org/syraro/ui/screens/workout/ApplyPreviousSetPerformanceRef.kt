/*
 * Wraps a receiver as a one-argument function that calls applyPreviousSetPerformance with the
 * given Long; the name and signature passed to the base class describe that target.
 */
package org.syraro.ui.screens.workout

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ApplyPreviousSetPerformanceRef(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, WorkoutScreenViewModel::class.java, "applyPreviousSetPerformance", "applyPreviousSetPerformance(J)V", 0),
    (Long) -> Any? {
    override fun invoke(p1: Long) {
        (receiver as WorkoutScreenViewModel).applyPreviousSetPerformance(p1)
    }
}
