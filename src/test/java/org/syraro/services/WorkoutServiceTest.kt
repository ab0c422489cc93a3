/*
 * Drives MainActivity on a 400×900 dp screen through the shared workout-screen helpers and checks
 * what the app asks of WorkoutService. The intents the app starts are drained from the application
 * shadow. The last update intent is used to build and start a real service instance, whose
 * foreground notification is then inspected. Then the clock is advanced past the rest while
 * another screen is in front, and the rest-over intent is delivered by hand to that same instance.
 */
package org.syraro.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.app.NotificationCompat
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.syraro.R
import org.syraro.activities.MainActivity
import org.syraro.app
import org.syraro.helpers.NotificationHelper
import org.syraro.str
import org.syraro.ui.screens.workout.advance
import org.syraro.ui.screens.workout.startWorkoutWithCurl
import org.syraro.ui.screens.workout.tap
import org.syraro.ui.screens.workout.until

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h900dp")
class WorkoutServiceTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    /** The running workout starts the foreground service; a rest ending out of sight asks for the rest-over notification. */
    @Test
    fun foregroundNotificationAndRestOver() {
        compose.startWorkoutWithCurl()
        // Completes the workout's only set, which makes the app send a service update.
        compose.tap(isToggleable())
        val started = mutableListOf<Intent>()
        compose.until {
            // nextStartedService hands out each queued intent once and returns null when the queue
            // is empty, which ends the sequence. Drained intents are therefore kept in started
            // across polls.
            started += generateSequence { shadowOf(app).nextStartedService }
            started.any { it.getIntExtra(WorkoutServiceManager.EXTRA_COMPLETED_SETS, 0) == 1 }
        }
        // The newest update. The check above only ensured that one with 1 completed set arrived.
        val start = started.last()
        assertEquals(WorkoutService::class.java.name, start.component?.className)
        // 1, since the curl workout has one set.
        assertEquals(1, start.getIntExtra(WorkoutServiceManager.EXTRA_TOTAL_SETS, -1))

        // Starts with flags 0 and start id 1, so the service posts its foreground notification.
        val service = Robolectric.buildService(WorkoutService::class.java, start).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(NotificationHelper.WORKOUT_CHANNEL, notification.channelId)
        assertEquals(str(R.string.workout), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The text has the form "<completed sets label>: 1/1".
        assertEquals("${str(R.string.completed_sets)}: 1/1", notification.extras.getString(NotificationCompat.EXTRA_TEXT))

        // The rest (90 s) ends while the workout screen is not in front (the library is open over it).
        compose.tap(hasContentDescription(str(R.string.add_exercise)))
        // One second past the 90 s rest.
        compose.advance(91)
        // Update intents carry no action, so the last intent that has one is the rest-over
        // request.
        val restOver = generateSequence { shadowOf(app).nextStartedService }.last { it.action != null }
        assertEquals(WorkoutServiceManager.ACTION_REST_OVER, restOver.action)
        // Robolectric does not route started-service intents to this instance, so the intent is
        // delivered directly, with start id 2.
        service.onStartCommand(restOver, 0, 2)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).getNotification(NotificationHelper.REST_NOTIFICATION_ID)
        assertNotNull(posted)
        assertEquals(str(R.string.rest_time_is_over), posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The rest notification's channel exists and carries its own title.
        assertEquals(str(R.string.rest_timer_channel_title), manager.getNotificationChannel(NotificationHelper.REST_CHANNEL).name)
    }
}
