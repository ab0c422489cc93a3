/*
 * Bound reference forwarding a Boolean and a Long to updateSetCompleted on the receiver, which
 * must be a WorkoutScreenViewModel.
 */
package org.syraro.ui.screens.workout

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateSetCompletedRef(receiver: Any?) :
    FunctionReferenceImpl(2, receiver, WorkoutScreenViewModel::class.java, "updateSetCompleted", "updateSetCompleted(ZJ)V", 0),
    (Boolean, Long) -> Any? {
    override fun invoke(p1: Boolean, p2: Long) {
        (receiver as WorkoutScreenViewModel).updateSetCompleted(p1, p2)
    }
}
