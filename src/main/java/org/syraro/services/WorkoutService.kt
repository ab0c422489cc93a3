/*
 * A foreground service that does whatever each start intent from WorkoutServiceManager asks. An
 * ACTION_REST_OVER intent posts the rest-over notification. Any other start builds the workout
 * notification from the intent's extras and promotes the service to the foreground with it. Every
 * start reuses the same notification id, so repeated starts with new extras update one
 * notification in place.
 */
package org.syraro.services

import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import org.syraro.helpers.NotificationHelper

/** Foreground service that keeps the running workout's notification up while a workout runs. */
class WorkoutService : Hilt_WorkoutService() {
    /**
     * Must be assigned before the first onStartCommand, since reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notificationHelper: NotificationHelper

    /**
     * Returning null means the service cannot be bound and only runs through start and stop
     * intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            WorkoutServiceManager.ACTION_REST_OVER -> notificationHelper.showRestOverNotification()
            else -> {
                // Missing extras, or a null intent, fall back to the current time as the start and
                // to 0 for both counts. A blank title is replaced by a default in
                // workoutNotification.
                val notification = notificationHelper.workoutNotification(
                    title = intent?.getStringExtra(WorkoutServiceManager.EXTRA_TITLE).orEmpty(),
                    startedAt = intent?.getLongExtra(WorkoutServiceManager.EXTRA_STARTED_AT, System.currentTimeMillis()) ?: System.currentTimeMillis(),
                    completedSets = intent?.getIntExtra(WorkoutServiceManager.EXTRA_COMPLETED_SETS, 0) ?: 0,
                    totalSets = intent?.getIntExtra(WorkoutServiceManager.EXTRA_TOTAL_SETS, 0) ?: 0,
                )
                // The overload that takes a foreground service type only exists from API 29 (Q).
                // Older versions use the two-argument call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(NotificationHelper.WORKOUT_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                } else {
                    startForeground(NotificationHelper.WORKOUT_NOTIFICATION_ID, notification)
                }
            }
        }
        // If the system kills the service it is not recreated until the next start intent arrives.
        return START_NOT_STICKY
    }
}
