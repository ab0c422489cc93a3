/*
 * Bound callable reference that forwards a Long to addSetToExercise on the receiver, which must be
 * a WorkoutScreenViewModel.
 */
package org.syraro.ui.screens.workout

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddSetToExerciseRef(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, WorkoutScreenViewModel::class.java, "addSetToExercise", "addSetToExercise(J)V", 0),
    (Long) -> Any? {
    override fun invoke(p1: Long) {
        (receiver as WorkoutScreenViewModel).addSetToExercise(p1)
    }
}
