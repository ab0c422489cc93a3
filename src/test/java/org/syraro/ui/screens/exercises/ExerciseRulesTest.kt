/*
 * Checks the rules behind the exercise screens, search filtering and record figures, on hand-built
 * values. It also runs the edit view model on the real repositories to see that deleting a custom
 * exercise cleans up workouts and routines. That last test seeds through the Hilt graph and pumps
 * the paused Robolectric main looper with idleUntil until each asynchronous step is done.
 */
package org.syraro.ui.screens.exercises

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.syraro.db.entity.Exercise
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.entity.Set
import org.syraro.db.entity.Workout
import org.syraro.db.relations.ExerciseWithSets
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.enums.SetMode
import org.syraro.enums.WorkoutState
import org.syraro.enums.exercise.Category
import org.syraro.enums.exercise.Equipment
import org.syraro.enums.exercise.Muscle
import org.syraro.ui.screens.editExercise.EditExerciseScreenViewModel
import org.syraro.ui.screens.infoExercise.ExerciseRecords
import org.syraro.ui.screens.infoExercise.setRecords

@RunWith(AndroidJUnit4::class)
class ExerciseRulesTest {
    /**
     * Chosen so each query or filter splits them differently: only the stretch has biceps as a
     * secondary muscle, and only 'my curl' is custom.
     */
    private val curl = ExerciseDC("a", "Dumbbell Curl", equipment = Equipment.DUMBBELL, primaryMuscles = listOf(Muscle.BICEPS))
    private val ezCurl = ExerciseDC("b", "EZ-Bar Curl", equipment = Equipment.EZ_CURL_BAR, primaryMuscles = listOf(Muscle.BICEPS))
    private val stretch = ExerciseDC("c", "Biceps Stretch", category = Category.STRETCHING, secondaryMuscles = listOf(Muscle.BICEPS))
    private val mine = ExerciseDC("d", "my curl", equipment = Equipment.DUMBBELL, isCustomExercise = true)

    @Test
    fun searchWordsAndFiltersCombine() {
        // Listed out of name order; results still come back sorted by name.
        val all = listOf(stretch, mine, ezCurl, curl)
        fun names(query: String, filters: ExerciseFilters = ExerciseFilters()) = filterExercises(all, query, filters).map { it.name }
        // The query is trimmed and matched without case; the stretch drops out because its name
        // lacks 'curl'.
        assertEquals(listOf("Dumbbell Curl", "EZ-Bar Curl", "my curl"), names(" CURL "))
        // Every word must match the name: 'dumb' leaves out 'my curl' even though its equipment is
        // dumbbell.
        assertEquals(listOf("Dumbbell Curl"), names("curl dumb"))
        assertEquals(listOf("Dumbbell Curl", "my curl"), names("curl", ExerciseFilters(equipment = Equipment.DUMBBELL)))
        // The muscle filter looks at primary muscles only.
        assertEquals(listOf("Dumbbell Curl", "EZ-Bar Curl"), names("", ExerciseFilters(muscle = Muscle.BICEPS)))
        assertEquals(listOf("my curl"), names("curl", ExerciseFilters(onlyCustom = true)))
        // Query and filters both apply, and the only stretching entry lacks 'curl'.
        assertEquals(emptyList<String>(), names("curl", ExerciseFilters(category = Category.STRETCHING)))
    }

    @Test
    fun recordFiguresCountCompletedSetsAndBodyWeight() {
        val sets = listOf(
            Set(load = 20.0, reps = 10, completed = true),
            Set(load = 25.0, reps = 5, completed = true),
            Set(load = 100.0, reps = 12, elapsedTime = 999),
        )
        // The lambda gives each set's counted weight. The uncompleted 100 × 12 set is ignored, so
        // heaviest is 25, most reps is 10 and best time is 0. Volume 200 is 20 × 10, and 25 × 5
        // gives a higher one-rep max than 20 × (1 + 10/30) ≈ 26.7.
        val load = setRecords(sets, SetMode.LOAD) { it.load }
        assertEquals(25.0, load.heaviestWeight, 1e-9)
        assertEquals(200.0, load.bestSetVolume, 1e-9)
        assertEquals(25.0 * (1 + 5 / 30.0), load.oneRepMax, 1e-9)
        assertEquals(10, load.mostReps)
        assertEquals(0, load.bestTime)
        // Body weight 80 kg added to the load; a single rep is its own one-rep max.
        val weighted = setRecords(listOf(Set(load = 10.0, reps = 1, completed = true)), SetMode.BODYWEIGHT_WITH_LOAD) { it.load + 80.0 }
        assertEquals(ExerciseRecords(90.0, 90.0, 90.0, 1, 0), weighted)
        // In duration mode only the best time, 60 of 45 and 60, is expected to differ from the
        // defaults.
        val timed = setRecords(listOf(Set(elapsedTime = 45, completed = true), Set(elapsedTime = 60, completed = true)), SetMode.DURATION) { 0.0 }
        assertEquals(ExerciseRecords(bestTime = 60), timed)
    }

    /** Deleting a custom exercise takes its entries (and sets) out of workouts and routines; the rest stays. */
    @Test
    fun deletedCustomExerciseLeavesWorkoutsConsistent() {
        val datasetRepository = graph.datasetRepositoryProvider.get()
        val workouts = graph.workoutRepositoryProvider.get()
        val custom = runBlocking {
            // After the dataset loads, one custom exercise is added and read back to learn its
            // generated id; it is expected to be the only custom one.
            withTimeout(20_000) { datasetRepository.getDataset().first { it.isNotEmpty() } }
            datasetRepository.upsertExercise(ExerciseDC(name = "Temp", isCustomExercise = true))
            datasetRepository.getCustomExercises().first().single()
        }
        fun entry(id: String) = ExerciseWithSets(Exercise(idExerciseDC = id), listOf(Set(load = 10.0, reps = 5, completed = true)))
        val (workoutId, routineId) = runBlocking {
            // A completed workout with the custom entry and push_up, and a routine with only the
            // custom entry; each save yields the new workout's id.
            workouts.saveWorkout(WorkoutWithExercisesAndSets(Workout(title = "W", state = WorkoutState.COMPLETED), listOf(entry(custom.id), entry("push_up")))) to
                workouts.saveWorkout(WorkoutWithExercisesAndSets(Workout(title = "R", state = WorkoutState.ROUTINE), listOf(entry(custom.id))))
        }
        // Kept because after the delete this row id is the only way to check that the entry's sets
        // went too.
        val customEntryId = runBlocking { workouts.getExercisesFromWorkout(workoutId) }.first { it.exercise.idExerciseDC == custom.id }.exercise.id

        val viewModel = EditExerciseScreenViewModel(SavedStateHandle(mapOf("id" to custom.id)), datasetRepository)
        // Loading runs asynchronously, so delete waits until the view model holds the exercise.
        idleUntil { viewModel.exercise.value.name == "Temp" }
        var deleted = false
        viewModel.delete { deleted = true }
        idleUntil { deleted }

        runBlocking {
            assertTrue(datasetRepository.getCustomExercises().first().isEmpty())
            assertEquals(listOf("push_up"), workouts.getWorkoutWithExercisesAndSets(workoutId).exercisesWithSets.map { it.exerciseDC.id })
            assertTrue(workouts.getSetsFromExercise(customEntryId).isEmpty())
            assertTrue(workouts.getWorkoutWithExercisesAndSets(routineId).exercisesWithSets.isEmpty())
            assertTrue(workouts.getWorkoutsFromIdExerciseDC(custom.id, WorkoutState.COMPLETED).first().isEmpty())
        }
    }

    /** Runs the main looper (where view models work) until [condition] holds. */
    private fun idleUntil(condition: () -> Boolean) {
        // Gives up after five seconds; each round runs pending main-looper tasks and sleeps
        // briefly so background database work can progress.
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
