/*
 * Two-argument bound reference that forwards a String and a Long, in that order, to
 * updateExerciseNotes on the receiver, cast to WorkoutScreenViewModel.
 */
package org.syraro.ui.screens.workout

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateExerciseNotesRef(receiver: Any?) :
    FunctionReferenceImpl(2, receiver, WorkoutScreenViewModel::class.java, "updateExerciseNotes", "updateExerciseNotes(Ljava/lang/String;J)V", 0),
    (String, Long) -> Any? {
    override fun invoke(p1: String, p2: Long) {
        (receiver as WorkoutScreenViewModel).updateExerciseNotes(p1, p2)
    }
}
