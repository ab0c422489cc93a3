/*
 * Bound reference that calls updateSetTime with an Int and a Long on the receiver, which is cast
 * to WorkoutScreenViewModel when invoked.
 */
package org.syraro.ui.screens.workout

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateSetTimeRef(receiver: Any?) :
    FunctionReferenceImpl(2, receiver, WorkoutScreenViewModel::class.java, "updateSetTime", "updateSetTime(IJ)V", 0),
    (Int, Long) -> Any? {
    override fun invoke(p1: Int, p2: Long) {
        (receiver as WorkoutScreenViewModel).updateSetTime(p1, p2)
    }
}
