/*
 * Bound reference that calls updateExerciseSetMode with a SetMode and a Long; the receiver is cast
 * to WorkoutScreenViewModel on each call, so any other receiver throws ClassCastException.
 */
package org.syraro.ui.screens.workout

import kotlin.jvm.internal.FunctionReferenceImpl
import org.syraro.enums.SetMode

internal class UpdateExerciseSetModeRef(receiver: Any?) :
    FunctionReferenceImpl(2, receiver, WorkoutScreenViewModel::class.java, "updateExerciseSetMode", "updateExerciseSetMode(Lorg/syraro/enums/SetMode;J)V", 0),
    (SetMode, Long) -> Any? {
    override fun invoke(p1: SetMode, p2: Long) {
        (receiver as WorkoutScreenViewModel).updateExerciseSetMode(p1, p2)
    }
}
