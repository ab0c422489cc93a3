/*
 * Drives the workout screens end to end in Robolectric through MainActivity and Compose semantics.
 * The top-level helpers are internal, so other tests in this package can use them. Every step goes
 * through await, which polls with until because database and preference writes finish off the main
 * thread; tap and click build on await to scroll to a node and click it. advance moves both the
 * Compose clock and the main looper so that view-model timers tick. Tests seed data through the
 * repositories before the flow starts and read it back afterwards through runningWorkout, and each
 * flow calls leaveWelcome before anything else.
 */
package org.syraro.ui.screens.workout

import android.Manifest
import android.view.WindowManager
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.syraro.R
import org.syraro.activities.MainActivity
import org.syraro.app
import org.syraro.db.entity.Exercise
import org.syraro.db.entity.Set
import org.syraro.db.entity.Workout
import org.syraro.db.relations.ExerciseWithSets
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.enums.WorkoutState
import org.syraro.str
import org.syraro.ui.screens.exercises.graph
import org.syraro.userPreferences

/** Leaves the first-run Welcome screen for good (waits for the dataset import first). */
internal fun AndroidComposeTestRule<*, *>.leaveWelcome() {
    // Blocks until the dataset flow emits a non-empty list, so the exercise library has rows to
    // search before any screen is used.
    runBlocking { graph.datasetRepositoryProvider.get().getDataset().first { it.isNotEmpty() } }
    onNodeWithText(str(R.string.menu)).performClick()
    onNodeWithText(str(R.string.do_not_show_again)).performClick()
}

/** Idles the main looper until [condition] holds (database and DataStore work ends on other threads). */
internal fun AndroidComposeTestRule<*, *>.until(condition: () -> Boolean) {
    // Hard 10 s wall-clock deadline, so a condition that never holds fails the test with
    // IllegalStateException instead of hanging.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
        // Sleeping hands time to the background threads, and waitForIdle then lets Compose apply
        // what they produced before the next check.
        Thread.sleep(20)
        waitForIdle()
    }
}

/** Waits (screens open after database work) until [matcher] finds a node, then returns it. */
internal fun AndroidComposeTestRule<*, *>.await(matcher: SemanticsMatcher): SemanticsNodeInteraction {
    // Polls until at least one node matches, then idles once more so the matched node is settled
    // before it is returned; with several matches the first one is taken.
    until { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    waitForIdle()
    return onAllNodes(matcher).onFirst()
}

/** Scrolls the node found by [matcher] into view (when in a list) and clicks it. */
internal fun AndroidComposeTestRule<*, *>.tap(matcher: SemanticsMatcher) {
    val node = await(matcher)
    // performScrollTo throws when the node is not inside a scrollable container, so that failure
    // is swallowed and the click still happens.
    runCatching { node.performScrollTo() }
    node.performClick()
}

/**
 * Excluding set-text nodes keeps a text field that shows the same text, such as the search query,
 * from being clicked instead of the button or list item.
 */
internal fun AndroidComposeTestRule<*, *>.click(text: String) = tap(hasText(text) and hasClickAction() and !hasSetTextAction())

/** Lets [seconds] pass for the view models' timers (compose's clock drives the test's main dispatcher). */
internal fun AndroidComposeTestRule<*, *>.advance(seconds: Long) {
    // Compose's clock counts milliseconds, so advance(3) moves it 3000 ms; the looper is then
    // idled by the same 3 s so that delayed messages posted to it also run.
    mainClock.advanceTimeBy(seconds * 1000)
    ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS)
    waitForIdle()
}

/** Starts an empty workout and adds "Dumbbell Curl" from the library. */
internal fun AndroidComposeTestRule<*, *>.startWorkoutWithCurl() {
    // With the notification permission granted up front, the flow below expects the workout screen
    // straight after start, with no permission step.
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    leaveWelcome()
    click(str(R.string.start_empty_workout))
    tap(hasContentDescription(str(R.string.add_exercise)))
    await(hasSetTextAction()).performTextInput("Dumbbell Curl")
    click("Dumbbell Curl")
    // The add button's label carries the number of selected exercises, here one.
    click(str(R.string.add) + " (1)")
    await(hasText("Dumbbell Curl"))
}

/**
 * Reads the current value of the running-workout flow once; it is null when no workout is running.
 */
private fun runningWorkout() = runBlocking { graph.workoutRepositoryProvider.get().getRunningWorkout().first() }

/**
 * A tall 400×900 dp screen keeps most controls on screen; stickyStatusHeader overrides this with a
 * short screen so its list has to scroll.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h900dp")
class WorkoutFlowTest {
    /**
     * Launches MainActivity for each test, and the test drives it through semantics matchers.
     */
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    /** Start an empty workout through the permission screen, resume it, discard it. */
    @Test
    fun startResumeDiscard() {
        compose.leaveWelcome()
        compose.click(str(R.string.start_empty_workout))
        compose.await(hasText(str(R.string.before_starting_the_workout)))
        // Turning on the toggle on the permission screen must persist requestPermissionNextTime as
        // false, which the next line waits for.
        compose.tap(isToggleable())
        compose.until { !userPreferences().requestPermissionNextTime.value }
        compose.onNode(isToggleable()).assertIsOn()
        compose.click(str(R.string.skip_for_now))
        compose.await(hasText(str(R.string.add_to_empty_workout)))
        // The id is kept so the resumed workout can be shown to be the same row rather than a new
        // one.
        val id = runningWorkout()!!.workout.id

        compose.tap(hasContentDescription(str(R.string.navigate_back)))
        compose.click(str(R.string.resume_workout))
        compose.await(hasText(str(R.string.add_to_empty_workout)))
        assertEquals(id, runningWorkout()!!.workout.id)

        compose.tap(hasContentDescription(str(R.string.navigate_back)))
        compose.click(str(R.string.discard_dialog))
        // The first click opened the dialog, whose confirm button shows the same text, so the last
        // matching node is that confirm button.
        compose.onAllNodesWithText(str(R.string.discard_dialog)).onLast().performClick()
        compose.until { runningWorkout() == null }
        // Permission not asked again ("don't ask again"): the next start opens the workout directly.
        compose.click(str(R.string.start_empty_workout))
        // The workout screen opens with no permission step, because the preference saved earlier
        // is still false.
        compose.await(hasText(str(R.string.add_to_empty_workout)))
    }

    /** Exercises, sets, values through the input sheet, previous performance, rest timer, stopwatch, settings. */
    @Test
    fun logAWorkout() {
        // Seeds a completed workout with one 20 kg × 10 set of the same exercise, which becomes
        // the previous performance shown later, and turns keep-screen-on on.
        runBlocking {
            userPreferences().saveKeepScreenOn(true)
            graph.workoutRepositoryProvider.get().saveWorkout(
                WorkoutWithExercisesAndSets(
                    Workout(title = "Before", state = WorkoutState.COMPLETED),
                    listOf(ExerciseWithSets(Exercise(idExerciseDC = "dumbbell_curl"), listOf(Set(load = 20.0, reps = 10, completed = true)))),
                )
            )
        }
        var played = 0
        // The shadow player needs media info in order to prepare (500 ms duration, no preparation
        // delay); each player created counts as one sound played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        ShadowMediaPlayer.setCreateListener { _, _ -> played++ }
        compose.startWorkoutWithCurl()
        assertTrue(compose.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        // Add a set, delete it again.
        compose.click(str(R.string.add_set))
        // After adding a set there are two rows, each with a delete button; deleting index 1
        // removes the new set and keeps the original one.
        assertEquals(2, compose.onAllNodesWithContentDescription(str(R.string.delete)).fetchSemanticsNodes().size)
        compose.onAllNodesWithContentDescription(str(R.string.delete))[1].performClick()
        assertEquals(1, compose.onAllNodesWithContentDescription(str(R.string.delete)).fetchSemanticsNodes().size)

        // Previous performance, then load and reps through the input sheet (left open: it edits the tapped value).
        compose.tap(hasText("20 kg × 10"))
        // Opens the input sheet on the load; one add step goes from 20 to 22.5 kg, an increment of
        // 2.5.
        compose.click("20 kg")
        compose.tap(hasContentDescription(str(R.string.add)))
        compose.onAllNodesWithText("22.5 kg").onFirst().assertExists()
        compose.click("10 ${str(R.string.reps)}")
        compose.tap(hasContentDescription(str(R.string.step)))
        // A single step on reps goes from 10 to 9, as the assertion requires.
        compose.onAllNodesWithText("9 ${str(R.string.reps)}").onFirst().assertExists()

        // Complete the set: rest timer, +/-10 s, sound at the end.
        compose.tap(isToggleable())
        // The exercise's default rest is 1:30; +10 s makes it 1:40, that is 100 s.
        compose.onNodeWithText("${str(R.string.rest)}: 1:30").assertExists()
        compose.tap(hasContentDescription(str(R.string.add_ten_seconds)))
        compose.onNodeWithText("${str(R.string.rest)}: 1:40").assertExists()
        // Ten reductions of 10 s take the 100 s to zero, so the rest label disappears and the end
        // sound plays exactly once.
        repeat(10) { compose.tap(hasContentDescription(str(R.string.reduce_ten_seconds))) }
        compose.onNodeWithText(str(R.string.rest), substring = true).assertDoesNotExist()
        assertEquals(1, played)

        // Settings: notes, rest time, duration sets with the stopwatch.
        compose.tap(hasContentDescription(str(R.string.menu)))
        compose.onNode(hasSetTextAction()).performTextInput("Slow")
        // The exercise's own rest time goes from 1:30 to 1:40 here, which is stored as 100 seconds
        // and checked at the end.
        compose.click("${str(R.string.rest_time)}: 1:30")
        compose.tap(hasContentDescription(str(R.string.add_ten_seconds)))
        compose.onNodeWithText("${str(R.string.rest_time)}: 1:40").assertExists()
        compose.click(str(R.string.duration))
        compose.tap(hasContentDescription(str(R.string.resume)))
        compose.waitForIdle()
        // Three seconds on both clocks make the stopwatch read 0:03.
        compose.advance(3)
        compose.onNodeWithText("${str(R.string.time)}: 0:03").assertExists()
        compose.tap(hasContentDescription(str(R.string.pause)))

        // The notes and rest time are written asynchronously, so the test polls the database until
        // both have been saved.
        compose.until {
            runningWorkout()?.exercisesWithSets?.singleOrNull()?.exercise?.let { it.notes == "Slow" && it.restTime == 100 } == true
        }
        // The one set keeps the values edited through the sheet, 22.5 kg and 9 reps, and stays
        // completed.
        val set = runningWorkout()!!.exercisesWithSets.single().sets.single()
        assertEquals(22.5, set.load, 1e-9)
        assertEquals(9, set.reps)
        assertTrue(set.completed)
    }

    /** Finish, title refused when empty or over 30 characters, save, success, listed in Profile. */
    @Test
    fun finishAndSave() {
        compose.startWorkoutWithCurl()
        // Completes the only set before finishing, then the save screen's title field appears.
        compose.tap(isToggleable())
        compose.click(str(R.string.done))
        compose.await(hasSetTextAction())
        // Saving with an empty title must be refused with the empty-title error.
        compose.click(str(R.string.save))
        compose.await(hasText(str(R.string.title_cannot_be_empty)))
        // 31 characters is one over the limit, so the length error must show.
        compose.await(hasSetTextAction()).performTextInput("x".repeat(31))
        compose.click(str(R.string.save))
        compose.await(hasText(str(R.string.title_length_exceeded_30)))
        // The first text field is the title, and its invalid text is replaced with a valid one.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Arm day")
        compose.click(str(R.string.save))
        compose.await(hasText(str(R.string.workout_saved)))
        // Exactly one completed workout must exist, carrying the title just saved, and no workout
        // is left running.
        val saved = runBlocking { graph.workoutRepositoryProvider.get().getWorkoutsByState(WorkoutState.COMPLETED).first() }.single()
        assertEquals("Arm day", saved.title)
        assertNull(runningWorkout())

        compose.click(str(R.string.label_continue))
        compose.await(hasText(str(R.string.start_empty_workout)))
        compose.click(str(R.string.profile))
        compose.await(hasText("Arm day"))
        // After saving, the workout service must no longer be running.
        assertFalse(graph.workoutServiceManagerProvider.get().isRunning)
    }

    /** "Stick status bar": the status header slides away while dragging the exercises up, back when dragging down. */
    @Test
    @Config(qualifiers = "w400dp-h400dp")
    fun stickyStatusHeader() {
        // Three exercises with six sets each make the list taller than the 400 dp screen, which it
        // must be for dragging to move the header.
        runBlocking {
            userPreferences().saveStickyStatusBar(true)
            val sets = List(6) { Set(load = 20.0, reps = 10) }
            graph.workoutRepositoryProvider.get().saveWorkout(
                WorkoutWithExercisesAndSets(
                    Workout(state = WorkoutState.RUNNING),
                    List(3) { ExerciseWithSets(Exercise(idExerciseDC = "dumbbell_curl"), sets) },
                )
            )
        }
        compose.leaveWelcome()
        compose.click(str(R.string.resume_workout))
        val header = compose.await(hasTestTag("statusHeader"))
        // The header's resting position, compared after each drag.
        val top = header.getUnclippedBoundsInRoot().top
        // Scrolls into the list first so that the swipe up continues a scroll the list can
        // actually make.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeUp() }
        compose.waitForIdle()
        assertTrue(header.getUnclippedBoundsInRoot().top < top)
        // Dragging down to the middle must bring the header back to exactly its original top.
        compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown(endY = centerY) }
        compose.waitForIdle()
        assertEquals(top, header.getUnclippedBoundsInRoot().top)
    }
}
