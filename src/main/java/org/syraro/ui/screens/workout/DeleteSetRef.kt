/*
 * Callable reference bound to a WorkoutScreenViewModel receiver; invoking it with a Long forwards
 * that value to deleteSet.
 */
package org.syraro.ui.screens.workout

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeleteSetRef(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, WorkoutScreenViewModel::class.java, "deleteSet", "deleteSet(J)V", 0),
    (Long) -> Any? {
    override fun invoke(p1: Long) {
        (receiver as WorkoutScreenViewModel).deleteSet(p1)
    }
}
