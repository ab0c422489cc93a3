/*
 * End-to-end Compose tests for routines, past workouts and the calendar, driving MainActivity on a
 * 411×891 dp screen. After the UI steps, stored state is read directly from the app's
 * WorkoutRepository to check the result. finishWorkout, createRoutine and gone are shared steps
 * built on the workout-screen helpers. RoutineRulesTest checks moveWorkout as a plain list
 * function, and deleteRoutine through the repository without any UI.
 */
package org.syraro.ui.screens.editWorkout

import android.Manifest
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.syraro.R
import org.syraro.activities.MainActivity
import org.syraro.app
import org.syraro.db.entity.Workout
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.enums.WorkoutState
import org.syraro.str
import org.syraro.ui.models.UiWorkout
import org.syraro.ui.models.moveWorkout
import org.syraro.ui.screens.exercises.graph
import org.syraro.ui.screens.workout.await
import org.syraro.ui.screens.workout.click
import org.syraro.ui.screens.workout.leaveWelcome
import org.syraro.ui.screens.workout.startWorkoutWithCurl
import org.syraro.ui.screens.workout.tap
import org.syraro.ui.screens.workout.until

/**
 * A getter, so each use fetches the repository from the app's current graph.
 */
private val repository get() = graph.workoutRepositoryProvider.get()
/**
 * A snapshot: blocks on the first emission of the state query.
 */
private fun workouts(state: WorkoutState) = runBlocking { repository.getWorkoutsByState(state).first() }

/** Completes the open workout's first set and saves it under [title] (kept as it is when null). */
private fun AndroidComposeTestRule<*, *>.finishWorkout(title: String?) {
    tap(isToggleable())
    click(str(R.string.done))
    // The save dialog's title field. Replacement overwrites the title it is prefilled with.
    val field = await(hasSetTextAction())
    if (title != null) field.performTextReplacement(title)
    click(str(R.string.save))
    click(str(R.string.label_continue))
}

/** Creates a routine on EditWorkoutScreen, with Dumbbell Curl when [curl]. */
private fun AndroidComposeTestRule<*, *>.createRoutine(title: String, curl: Boolean) {
    click(str(R.string.create_routine))
    if (curl) {
        click(str(R.string.add_exercise))
        // Types into the library's search field, selects the result, then confirms with the button
        // that counts one selected exercise.
        await(hasSetTextAction()).performTextInput("Dumbbell Curl")
        click("Dumbbell Curl")
        click(str(R.string.add) + " (1)")
    }
    // The title field is the text field that also shows the title label, which sets it apart from
    // the search field.
    await(hasSetTextAction() and hasText(str(R.string.title))).performTextInput(title)
    click(str(R.string.save))
    click(str(R.string.label_continue))
}

/**
 * Polls until no node shows the text.
 */
private fun AndroidComposeTestRule<*, *>.gone(text: String) = until { onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class RoutinesAndPastWorkoutsTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    /** Create (empty title refused, discard dialog), edit, reorder, start, unlink, delete routines. */
    @Test
    fun routines() {
        // Granted up front so the app finds the notification permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        compose.leaveWelcome()
        compose.click(str(R.string.create_routine))
        // Saving with an empty title is refused and shows the error instead.
        compose.click(str(R.string.save))
        compose.await(hasText(str(R.string.title_cannot_be_empty)))
        compose.await(hasSetTextAction() and hasText(str(R.string.title))).performTextInput("Draft")
        // Back on an unsaved draft asks whether to discard it, and discarding leaves no "Draft"
        // anywhere.
        Espresso.pressBack()
        compose.await(hasText(str(R.string.quit_routine_creation_question)))
        compose.click(str(R.string.discard_dialog))
        compose.gone("Draft")

        compose.createRoutine("Push", curl = true)
        compose.createRoutine("Pull", curl = false)
        // The move-up control of the second routine puts "Pull" above "Push".
        compose.tap(hasContentDescription("${str(R.string.routine)} 2 ↑"))
        // Waits for the new order to be stored, not just shown.
        compose.until { runBlocking { repository.getRoutines().first() }.map { it.title } == listOf("Pull", "Push") }

        // Edit: a second set and a new title.
        compose.click("Push")
        compose.await(hasText(str(R.string.edit_routine)))
        compose.click(str(R.string.add_set))
        compose.await(hasSetTextAction() and hasText("Push")).performTextReplacement("Push A")
        compose.click(str(R.string.save))
        compose.click(str(R.string.label_continue))
        // "Push A" is last because "Pull" was moved to the front.
        val push = runBlocking { repository.getRoutinesWithExercisesAndSets().first() }.last()
        assertEquals("Push A", push.workout.title)
        // The original set plus the one just added.
        assertEquals(2, push.exercisesWithSets.single().sets.size)

        // Start a workout from it, finish it; its info links the routine, which is then unlinked.
        compose.await(hasText("Push A"))
        // "Push A" is the second routine, so its start button is the last one.
        compose.onAllNodesWithText(str(R.string.start_routine)).onLast().performClick()
        compose.await(hasText("Dumbbell Curl"))
        // null keeps the title taken from the routine.
        compose.finishWorkout(title = null)
        assertEquals(push.workout.id, workouts(WorkoutState.COMPLETED).single().routineId)
        compose.click(str(R.string.profile))
        compose.click("Push A")
        compose.await(hasText(str(R.string.linked_routine)))
        compose.tap(hasContentDescription(str(R.string.delete)))
        compose.click(str(R.string.unlink_dialog))
        compose.gone(str(R.string.linked_routine))
        // 0 is how an unlinked workout stores routineId.
        assertEquals(0L, workouts(WorkoutState.COMPLETED).single().routineId)

        // Delete a routine from Home.
        Espresso.pressBack()
        compose.click(str(R.string.home))
        // Afterwards only "Push A" remains, so the routine removed is "Pull", the first in the
        // list.
        compose.tap(hasContentDescription(str(R.string.delete)))
        compose.await(hasText(str(R.string.delete_routine_question)))
        // The confirm button of the dialog is the last node with the Delete text.
        compose.onAllNodesWithText(str(R.string.delete)).onLast().performClick()
        compose.until { workouts(WorkoutState.ROUTINE).map { it.title } == listOf("Push A") }
    }

    /** A saved workout in the Profile overview and list; its details, edit and delete. */
    @Test
    fun pastWorkouts() {
        compose.startWorkoutWithCurl()
        compose.finishWorkout("Arm day")
        compose.click(str(R.string.profile))
        // Labels of the Profile overview, shown once a workout is saved.
        compose.await(hasText(str(R.string.week_streak)))
        compose.await(hasText(str(R.string.total_sets)))
        compose.click("Arm day")
        compose.await(hasText("Dumbbell Curl"))
        // 1 of the 1 set was completed.
        compose.await(hasText("${str(R.string.completed_sets)}: 1/1"))

        compose.click(str(R.string.edit))
        compose.await(hasText(str(R.string.edit_workout)))
        compose.await(hasSetTextAction() and hasText("Arm day")).performTextReplacement("Leg day")
        compose.click(str(R.string.save))
        compose.await(hasText(str(R.string.workout_saved)))
        compose.click(str(R.string.label_continue))
        compose.await(hasText("Leg day"))
        // single() also shows the edit replaced the row instead of adding a second completed
        // workout.
        assertEquals(WorkoutState.COMPLETED, workouts(WorkoutState.COMPLETED).single().state)

        compose.click(str(R.string.delete))
        compose.await(hasText(str(R.string.delete_workout_question)))
        compose.onAllNodesWithText(str(R.string.delete)).onLast().performClick()
        compose.await(hasText(str(R.string.nothing_to_show)))
        // Empty after the delete, which matches the "nothing to show" message.
        assertEquals(emptyList<Any>(), workouts(WorkoutState.COMPLETED))
    }

    /** The calendar lists the day's workouts; another day has none; a tap opens the details. */
    @Test
    fun calendar() {
        compose.startWorkoutWithCurl()
        compose.finishWorkout("Arm day")
        compose.click(str(R.string.profile))
        compose.click(str(R.string.calendar))
        compose.await(hasText(str(R.string.tap_a_workout)))
        val today = LocalDate.now().dayOfMonth
        // Another day in the same month: the previous day, or the 2nd when today is the 1st (15 →
        // 14, 1 → 2).
        compose.click("${if (today == 1) 2 else today - 1}")
        compose.await(hasText(str(R.string.nothing_to_show)))
        compose.click("$today")
        compose.click("Arm day")
        compose.await(hasText("Dumbbell Curl"))
        compose.await(hasText(str(R.string.exercises)))
    }
}

@RunWith(AndroidJUnit4::class)
class RoutineRulesTest {
    /** Moving a routine shifts the ones between; positions become 0..n-1; a no-op move keeps the list. */
    @Test
    fun moveWorkoutReordersAndRenumbers() {
        // Ids 1 to 3 and position 7 for all of them, so renumbering shows in the result.
        val list = listOf("a", "b", "c").mapIndexed { i, t -> UiWorkout(id = i + 1L, title = t, position = 7) }
        // Moving index 0 to 2 shifts "b" and "c" forward by one.
        val moved = list.moveWorkout(0, 2)
        assertEquals(listOf("b", "c", "a"), moved.map { it.title })
        assertEquals(listOf(0, 1, 2), moved.map { it.position })
        // A move onto itself and a target past the end (3 in a list of 3) both return the same
        // list instance.
        assertSame(list, list.moveWorkout(1, 1))
        assertSame(list, list.moveWorkout(0, 3))
    }

    /** Deleting a routine keeps the past and running workouts started from it, unlinked; others keep their link. */
    @Test
    fun deletingARoutineUnlinksItsWorkouts() = runBlocking {
        val routine = repository.saveWorkout(WorkoutWithExercisesAndSets(Workout(title = "R", state = WorkoutState.ROUTINE), emptyList()))
        val other = repository.saveWorkout(WorkoutWithExercisesAndSets(Workout(title = "S", state = WorkoutState.ROUTINE), emptyList()))
        // A RUNNING copy linked to "R". It stays after the delete, with its link reset.
        repository.startWorkoutFromRoutine(routine)
        repository.saveWorkout(WorkoutWithExercisesAndSets(Workout(title = "W", routineId = routine, state = WorkoutState.COMPLETED), emptyList()))
        repository.saveWorkout(WorkoutWithExercisesAndSets(Workout(title = "V", routineId = other, state = WorkoutState.COMPLETED), emptyList()))

        // deleteRoutine takes the stored Workout row, which is fetched here by id.
        repository.deleteRoutine(workouts(WorkoutState.ROUTINE).first { it.id == routine })

        assertEquals(listOf("S"), workouts(WorkoutState.ROUTINE).map { it.title })
        assertEquals(listOf(0L), workouts(WorkoutState.RUNNING).map { it.routineId })
        // "W" was linked to the deleted routine and is now 0, while "V" keeps its link to "S".
        assertEquals(mapOf("W" to 0L, "V" to other), workouts(WorkoutState.COMPLETED).associate { it.title to it.routineId })
    }
}
