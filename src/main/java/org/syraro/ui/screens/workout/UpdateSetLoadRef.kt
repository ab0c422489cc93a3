/*
 * Bound reference that passes a Double and a Long straight to updateSetLoad on the
 * WorkoutScreenViewModel receiver.
 */
package org.syraro.ui.screens.workout

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateSetLoadRef(receiver: Any?) :
    FunctionReferenceImpl(2, receiver, WorkoutScreenViewModel::class.java, "updateSetLoad", "updateSetLoad(DJ)V", 0),
    (Double, Long) -> Any? {
    override fun invoke(p1: Double, p2: Long) {
        (receiver as WorkoutScreenViewModel).updateSetLoad(p1, p2)
    }
}
