/*
 * Drives the exercise library through the running app under Robolectric. Rows are seeded through
 * repositories taken from the Hilt singleton component. The screens are then worked by typing and
 * clicking, and judged by the text they show. Saves and reads go through Room off the main thread,
 * so any check that follows a save first waits for its text instead of asserting at once.
 */
package org.syraro.ui.screens.exercises

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.syraro.DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl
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
import org.syraro.ui.screens.workout.leaveWelcome

/**
 * Casts the application's generated component to its concrete singleton class, so tests can call
 * its repository providers to seed or read the database; other screen tests import it too.
 */
internal val graph: SingletonCImpl get() = app.generatedComponent() as SingletonCImpl

/** Leaves the first-run Welcome screen for good and opens the library from Home. */
internal fun AndroidComposeTestRule<*, *>.openLibrary() {
    leaveWelcome()
    onNodeWithText(str(R.string.library)).performClick()
}

/** Waits for [text], which comes from work off the main thread (Room). */
internal fun AndroidComposeTestRule<*, *>.await(text: String) =
    waitUntil(5_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

@RunWith(AndroidJUnit4::class)
class ExerciseLibraryTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    /** Search, filter, no result; details, history and records of a logged exercise. */
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun searchFilterAndInfo() {
        // A completed workout holding one dumbbell_curl entry with the given sets, finished
        // daysAgo days before now.
        fun workout(title: String, daysAgo: Long, vararg sets: Set) = WorkoutWithExercisesAndSets(
            Workout(title = title, state = WorkoutState.COMPLETED, completed = LocalDateTime.now().minusDays(daysAgo)),
            listOf(ExerciseWithSets(Exercise(idExerciseDC = "dumbbell_curl"), sets.toList())),
        )
        // Waits for the dataset to load, then saves a week-old workout with 15 × 8 and today's
        // with 20 × 10, 25 × 5 and an uncompleted 90 × 1.
        runBlocking {
            graph.datasetRepositoryProvider.get().getDataset().first { it.isNotEmpty() }
            graph.workoutRepositoryProvider.get().saveWorkout(workout("Old arms", 7, Set(load = 15.0, reps = 8, completed = true)))
            graph.workoutRepositoryProvider.get().saveWorkout(
                workout("Arm day", 0, Set(load = 20.0, reps = 10, completed = true), Set(load = 25.0, reps = 5, completed = true), Set(load = 90.0, reps = 1))
            )
        }
        compose.openLibrary()
        // onNode needs exactly one match, so the search field has to be the only text field on the
        // library screen.
        val search = compose.onNode(hasSetTextAction())
        search.performTextInput("curl")
        compose.onNodeWithText("EZ-Bar Curl").assertExists()
        compose.onNodeWithContentDescription(str(R.string.filters)).performClick()
        compose.onNodeWithText(str(R.string.equipment_dumbbell)).performClick()
        compose.onNodeWithText("EZ-Bar Curl").assertDoesNotExist()
        // The dumbbell filter stays on, and with it 'squat' is expected to list nothing.
        search.performTextReplacement("squat")
        compose.onNodeWithText(str(R.string.no_exercise_found)).assertExists()
        search.performTextReplacement("curl")

        compose.onNodeWithText("Dumbbell Curl").performClick()
        compose.onAllNodesWithText(str(R.string.muscle_biceps)).onFirst().assertExists()
        compose.onNodeWithText(str(R.string.history)).performClick()
        compose.onNodeWithText("Arm day").assertExists()
        // Only completed sets count: heaviest is 25 kg rather than the uncompleted 90 kg, best
        // volume is 200 kg from 20 × 10, most reps is 10, and the one-rep max is 25 × (1 + 5/30) =
        // 29.166…, shown as 29.16 kg.
        listOf("25 kg", "200 kg", "29.16 kg", "10").forEach { compose.onAllNodesWithText(it).onFirst().assertExists() }
        compose.onNodeWithText(str(R.string.not_enough_data)).assertDoesNotExist()
    }

    /** Create (an empty name refused), edit and delete a custom exercise. */
    @Test
    fun createEditAndDeleteCustomExercise() {
        compose.openLibrary()
        compose.onNodeWithContentDescription(str(R.string.create_exercise)).performClick()
        compose.onNodeWithText(str(R.string.save)).performClick()
        compose.onNodeWithText(str(R.string.title_cannot_be_empty)).assertExists()
        compose.onNode(hasSetTextAction() and hasText(str(R.string.name))).performTextInput("My Press")
        // The editor scrolls, so the chest entry is brought into view first; the first match is
        // clicked since the label may appear more than once.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(str(R.string.muscle_chest)))
        compose.onAllNodesWithText(str(R.string.muscle_chest)).onFirst().performClick()
        compose.onNodeWithText(str(R.string.save)).performClick()
        // The save runs through Room, so its confirmation is awaited before continuing.
        compose.await(str(R.string.exercise_saved))
        compose.onNodeWithText(str(R.string.label_continue)).performClick()

        compose.onNode(hasSetTextAction()).performTextInput("press")
        compose.onNodeWithText("My Press").performClick()
        compose.onAllNodesWithText(str(R.string.muscle_chest)).onFirst().assertExists()
        compose.onNodeWithText(str(R.string.edit)).performClick()
        val nameField = hasSetTextAction() and hasText("My Press")
        // The editor fills the name field asynchronously; replacing the text before that would
        // find no node.
        compose.waitUntil(5_000) { compose.onAllNodes(nameField).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(nameField).performTextReplacement("My Row")
        compose.onNodeWithText(str(R.string.save)).performClick()
        compose.await(str(R.string.exercise_saved))
        compose.onNodeWithText(str(R.string.label_continue)).performClick()
        compose.await("My Row")

        compose.onNodeWithText(str(R.string.edit)).performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(str(R.string.delete_exercise_from_dataset)))
        compose.onNodeWithText(str(R.string.delete_exercise_from_dataset)).performClick()
        compose.onNodeWithText(str(R.string.delete_exercise_from_dataset_desc)).assertExists()
        compose.onNodeWithText(str(R.string.delete)).performClick()
        // Seeing a library entry again marks the return after the confirmed delete, and the
        // renamed exercise must be gone.
        compose.await("Overhead Press")
        compose.onNodeWithText("My Row").assertDoesNotExist()
    }
}
