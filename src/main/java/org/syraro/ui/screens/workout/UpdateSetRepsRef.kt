/*
 * Bound reference that calls updateSetReps with an Int and a Long on the receiver, which is cast
 * to WorkoutScreenViewModel.
 */
package org.syraro.ui.screens.workout

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateSetRepsRef(receiver: Any?) :
    FunctionReferenceImpl(2, receiver, WorkoutScreenViewModel::class.java, "updateSetReps", "updateSetReps(IJ)V", 0),
    (Int, Long) -> Any? {
    override fun invoke(p1: Int, p2: Long) {
        (receiver as WorkoutScreenViewModel).updateSetReps(p1, p2)
    }
}
