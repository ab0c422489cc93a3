/*
 * Creates the app's two notification channels as soon as it is built and then builds notifications
 * for them. The workout notification goes on a low-importance channel and is only built here; the
 * caller posts it, for example through startForeground. The rest-over notification goes on a
 * high-importance channel and is posted here. Channels must exist before anything is posted on
 * them, which is why creation runs in init before any builder method can be called. Both
 * notifications open the app's launch activity when tapped.
 */
package org.syraro.helpers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import org.syraro.R

/** Builds the app's notifications on the channels named by the strings. */
class NotificationHelper(private val context: Context) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Creating a channel whose id already exists only updates its name and description, so
        // running this each time a helper is constructed is harmless. LOW importance keeps the
        // long-lived workout notification silent, while HIGH lets the rest-over alert sound and
        // pop up.
        manager.createNotificationChannels(
            listOf(
                NotificationChannel(WORKOUT_CHANNEL, context.getString(R.string.workout_info_channel_title), NotificationManager.IMPORTANCE_LOW)
                    .apply { description = context.getString(R.string.workout_info_channel_desc) },
                NotificationChannel(REST_CHANNEL, context.getString(R.string.rest_timer_channel_title), NotificationManager.IMPORTANCE_HIGH)
                    .apply { description = context.getString(R.string.rest_timer_channel_desc) },
            )
        )
    }

    /**
     * Yields null when the package has no launch intent, and the notification then has no tap
     * action. Request code 0 with the same intent means both notifications share one
     * PendingIntent, which FLAG_UPDATE_CURRENT refreshes on each call.
     */
    private fun openApp(): PendingIntent? = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
        PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /** The ongoing notification of the running workout: its title, a chronometer from its start and the set count. */
    fun workoutNotification(title: String, startedAt: Long, completedSets: Int, totalSets: Int): Notification =
        NotificationCompat.Builder(context, WORKOUT_CHANNEL)
            .setSmallIcon(R.drawable.ic_notification_monochrome)
            .setContentTitle(title.ifBlank { context.getString(R.string.workout) })
            .setContentText("${context.getString(R.string.completed_sets)}: $completedSets/$totalSets")
            .setWhen(startedAt)
            .setUsesChronometer(true)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(openApp())
            .build()

    /**
     * The fixed id makes a new rest-over notification replace an earlier one instead of stacking.
     * Auto-cancel clears it on tap. setPriority only matters where channels do not exist;
     * elsewhere the channel's importance decides.
     */
    fun showRestOverNotification() {
        manager.notify(
            REST_NOTIFICATION_ID,
            NotificationCompat.Builder(context, REST_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification_monochrome)
                .setContentTitle(context.getString(R.string.rest_time_is_over))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(openApp())
                .build()
        )
    }

    /**
     * The two ids differ so that posting the rest-over notification never replaces the foreground
     * workout notification.
     */
    companion object {
        const val WORKOUT_CHANNEL = "workout_info"
        const val REST_CHANNEL = "rest_timer"
        const val WORKOUT_NOTIFICATION_ID = 1
        const val REST_NOTIFICATION_ID = 2
    }
}
