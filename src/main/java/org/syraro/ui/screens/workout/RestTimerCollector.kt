/*
 * Reacts when the rest timer reaches zero while the screen is focused by playing the alert if the
 * preference allows, then marking the rest as handled.
 */
package org.syraro.ui.screens.workout

import android.media.MediaPlayer
import kotlinx.coroutines.flow.FlowCollector
import org.syraro.R

/** Plays an alert sound, if enabled, when the rest timer reaches zero. */
class RestTimerCollector(
    val model: WorkoutScreenViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // An initialRestTime of 1 marks the rest as already handled, so repeated zero emissions do
        // not replay the sound.
        if (model.initialRestTime != 1 && value == 0 && model.isFocused) {
            if (model.userPreferences.restTimerSoundOn.value) {
                MediaPlayer.create(model.context, R.raw.alert_notification).apply {
                    // Each alert creates its own player, so it is released once playback ends.
                    setOnCompletionListener { release() }
                    start()
                }
            }

            model.initialRestTime = 1
        }
    }
}
