/*
 * Bound reference that passes a Boolean to modifyRestTime on the receiver, which is cast to
 * WorkoutScreenViewModel at each call.
 */
package org.syraro.ui.screens.workout

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ModifyRestTimeRef(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, WorkoutScreenViewModel::class.java, "modifyRestTime", "modifyRestTime(Z)V", 0),
    (Boolean) -> Any? {
    override fun invoke(p1: Boolean) {
        (receiver as WorkoutScreenViewModel).modifyRestTime(p1)
    }
}
