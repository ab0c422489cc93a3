/*
 * Checks workout rules without the UI: the completed-over-all set counts from SetCountFlow, the
 * title limits in titleErrorOf, and the rest-timer arithmetic and end sound of
 * WorkoutScreenViewModel. The view model is built with the real repositories and driven by idling
 * Robolectric's main looper.
 */
package org.syraro.ui.screens.workout

import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.syraro.R
import org.syraro.app
import org.syraro.db.entity.ExerciseDC
import org.syraro.ui.models.UiExerciseWithSets
import org.syraro.ui.models.UiSet
import org.syraro.ui.screens.beforeSaving.titleErrorOf
import org.syraro.ui.screens.exercises.graph

@RunWith(AndroidJUnit4::class)
class WorkoutRulesTest {
    @Test
    fun setCountsCompletedOverAll() = runBlocking {
        fun exercise(vararg completed: Boolean) = UiExerciseWithSets(sets = completed.map { UiSet(completed = it) })
        // Completed sets over all sets: 2+2 completed of 3+2, giving 4 to 5; an empty list gives 0
        // to 0.
        assertEquals(4 to 5, SetCountFlow(flowOf(listOf(exercise(true, true, false), exercise(true, true)))).first())
        assertEquals(0 to 0, SetCountFlow(flowOf(emptyList())).first())
    }

    @Test
    fun titleEmptyOrOver30IsRefused() {
        // A title of only a space counts as empty; 31 characters is too long, and exactly 30 is
        // accepted.
        assertEquals(R.string.title_cannot_be_empty, titleErrorOf(" "))
        assertEquals(R.string.title_length_exceeded_30, titleErrorOf("x".repeat(31)))
        assertNull(titleErrorOf("x".repeat(30)))
    }

    /** Progress is left/length (+10 s lengthens the rest); the end plays the sound once, only in front and with the preference on. */
    @Test
    fun restTimerProgressAndEnd() {
        var played = 0
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        ShadowMediaPlayer.setCreateListener { _, _ -> played++ }
        // Built directly from the real repositories, so its state comes from the same database the
        // app uses.
        val vm = WorkoutScreenViewModel(
            SavedStateHandle(), app, graph.userPreferencesRepositoryProvider.get(), graph.workoutServiceManagerProvider.get(),
            graph.workoutRepositoryProvider.get(), graph.datasetRepositoryProvider.get(),
        )
        // Marks the screen as in front, which the end sound requires.
        vm.isFocused = true
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until the view model has loaded or created its workout, which it
        // must have before exercises can be added.
        while (vm.workout.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        vm.addExercises(listOf(ExerciseDC(id = "x", name = "X")))
        val setId = vm.exercises.value.single().sets.single().id
        vm.updateExerciseRestTime(60, vm.exercises.value.single().exercise.id)
        vm.updateSetCompleted(true, setId)
        // After 15 s of a 60 s rest, 45 s are left, so progress is 45/60 = 0.75.
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(45, vm.restTimer.value)
        assertEquals(0.75f, vm.restTimerProgress.value, 1e-6f)
        // +10 s makes 55 s left out of a length of 70 s, so progress is 55/70.
        vm.modifyRestTime(true)
        ShadowLooper.idleMainLooper()
        assertEquals(55f / 70f, vm.restTimerProgress.value, 1e-6f)
        // 60 more seconds covers the 55 s left, so the timer reaches zero and the sound plays
        // once.
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(0, vm.restTimer.value)
        assertEquals(1, played)
        assertEquals(1, vm.initialRestTime)

        // With the sound turned off, the next rest also reaches zero but the count of sounds
        // played stays at 1.
        runBlocking { graph.userPreferencesRepositoryProvider.get().saveRestTimerSoundOn(false) }
        ShadowLooper.idleMainLooper()
        vm.updateSetCompleted(true, setId)
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(0, vm.restTimer.value)
        assertEquals(1, played)
    }
}
