/*
 * Bound reference that takes an Int and a Long and calls updateExerciseRestTime with them
 * unchanged; the signature string records the same Int, Long order.
 */
package org.syraro.ui.screens.workout

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateExerciseRestTimeRef(receiver: Any?) :
    FunctionReferenceImpl(2, receiver, WorkoutScreenViewModel::class.java, "updateExerciseRestTime", "updateExerciseRestTime(IJ)V", 0),
    (Int, Long) -> Any? {
    override fun invoke(p1: Int, p2: Long) {
        (receiver as WorkoutScreenViewModel).updateExerciseRestTime(p1, p2)
    }
}
