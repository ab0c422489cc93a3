/*
 * The single entry point the screens use to drive WorkoutService. It sends start intents carrying
 * the workout's details, the rest-over action and the stop request. isRunning records whether a
 * start has succeeded. Rest-over and stop are ignored until one has, so calling them without a
 * running workout does nothing.
 */
package org.syraro.services

import android.content.Context
import android.content.Intent

/** Starts, updates and stops [WorkoutService] from the app's screens. */
class WorkoutServiceManager(private val context: Context) {
    /**
     * Only changed here: set after a successful start and cleared on stop.
     */
    var isRunning = false
        private set

    /** Starts the service, or refreshes its notification, for the running workout. */
    fun startWorkoutService(title: String, startedAt: Long, completedSets: Int, totalSets: Int) {
        val intent = Intent(context, WorkoutService::class.java)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_STARTED_AT, startedAt)
            .putExtra(EXTRA_COMPLETED_SETS, completedSets)
            .putExtra(EXTRA_TOTAL_SETS, totalSets)
        // startForegroundService can throw, for example when the system does not allow the start;
        // runCatching swallows this and isRunning then keeps its old value. Calling again while
        // running delivers new extras and refreshes the notification.
        runCatching { context.startForegroundService(intent) }.onSuccess { isRunning = true }
    }

    /** Asks the service for the rest-over notification (used while the workout screen is not in front). */
    fun notifyRestOver() {
        // The intent reaches the running service's onStartCommand and is matched there by its
        // action. Any failure to deliver it is ignored.
        if (isRunning) runCatching { context.startService(Intent(context, WorkoutService::class.java).setAction(ACTION_REST_OVER)) }
    }

    fun stopWorkoutService() {
        if (!isRunning) return
        // Cleared before stopping so that a second stop call returns early.
        isRunning = false
        context.stopService(Intent(context, WorkoutService::class.java))
    }

    companion object {
        const val ACTION_REST_OVER = "org.syraro.action.REST_OVER"
        const val EXTRA_TITLE = "title"
        const val EXTRA_STARTED_AT = "startedAt"
        const val EXTRA_COMPLETED_SETS = "completedSets"
        const val EXTRA_TOTAL_SETS = "totalSets"
    }
}
