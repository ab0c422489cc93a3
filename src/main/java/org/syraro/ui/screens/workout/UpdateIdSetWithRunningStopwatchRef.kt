/*
 * Bound reference whose single argument is a nullable Long, passed as is, null included, to
 * updateIdSetWithRunningStopwatch on the WorkoutScreenViewModel receiver.
 */
package org.syraro.ui.screens.workout

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateIdSetWithRunningStopwatchRef(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, WorkoutScreenViewModel::class.java, "updateIdSetWithRunningStopwatch", "updateIdSetWithRunningStopwatch(Ljava/lang/Long;)V", 0),
    (Long?) -> Any? {
    override fun invoke(p1: Long?) {
        (receiver as WorkoutScreenViewModel).updateIdSetWithRunningStopwatch(p1)
    }
}
