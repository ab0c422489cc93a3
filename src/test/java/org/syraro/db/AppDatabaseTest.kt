/*
 * Robolectric tests for the Room schema, its migration and the cascades and queries that
 * WorkoutRepository builds on. open() builds a file-backed database named "test.db" and stores it
 * in db, so the @After method can close whatever a test opened. Room opens the file lazily, at the
 * first DAO call, and any migration runs then. The migration test therefore has to write its raw
 * version-3 file at the same path before that first query. The other tests go through
 * WorkoutRepository, and the workout() helper builds their input objects.
 */
package org.syraro.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.syraro.db.entity.Exercise
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.entity.Set
import org.syraro.db.entity.Workout
import org.syraro.db.relations.ExerciseWithSets
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.db.repository.WorkoutRepository
import org.syraro.enums.WorkoutState
import org.syraro.enums.exercise.Muscle

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Stays null in any test that never calls open(), and close() then does nothing.
     */
    private var db: AppDatabase? = null

    /**
     * The name must match the path the migration test writes by hand, or Room would create a new
     * empty file instead of migrating it.
     */
    private fun open(): AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "test.db").build().also { db = it }

    @After
    fun close() {
        db?.close()
    }

    /**
     * Builds an unsaved workout with its exercises. Each pair's id is used both as the exercise's
     * idExerciseDC and as the ExerciseDC key, and "completed" is an ISO text such as
     * "2024-02-01T10:00:00".
     */
    private fun workout(title: String, state: WorkoutState, completed: String, vararg exercises: Pair<String, List<Set>>) =
        WorkoutWithExercisesAndSets(
            Workout(title = title, state = state, completed = LocalDateTime.parse(completed)),
            exercises.map { (id, sets) -> ExerciseWithSets(Exercise(idExerciseDC = id), sets, ExerciseDC(id)) },
        )

    /** A version-3 file (exercises without the dataset key, workouts without position) opens as version 5. */
    @Test
    fun migratesVersion3FileToVersion5() = runBlocking {
        // The parent directory is created first because the databases directory may not exist yet
        // in a fresh test environment.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("test.db").apply { parentFile?.mkdirs() }, null).use { old ->
            listOf(
                "CREATE TABLE `workouts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routineId` INTEGER NOT NULL, `notes` TEXT NOT NULL, `title` TEXT NOT NULL, `state` TEXT NOT NULL, `timeElapsed` INTEGER NOT NULL, `created` TEXT NOT NULL, `completed` TEXT NOT NULL)",
                "CREATE TABLE `dataset` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `force` TEXT, `level` TEXT NOT NULL, `mechanic` TEXT, `equipment` TEXT, `primaryMuscles` TEXT NOT NULL, `secondaryMuscles` TEXT NOT NULL, `instructions` TEXT NOT NULL, `category` TEXT NOT NULL, `images` TEXT NOT NULL, `isCustomExercise` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE TABLE `exercises` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idExerciseDC` TEXT NOT NULL, `notes` TEXT NOT NULL, `setMode` TEXT NOT NULL, `restTime` INTEGER NOT NULL, `position` INTEGER NOT NULL, `workoutId` INTEGER NOT NULL, FOREIGN KEY(`workoutId`) REFERENCES `workouts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "CREATE INDEX `index_exercises_workoutId` ON `exercises` (`workoutId`)",
                "CREATE TABLE `sets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `load` REAL NOT NULL, `reps` INTEGER NOT NULL, `elapsedTime` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `exerciseId` INTEGER NOT NULL, FOREIGN KEY(`exerciseId`) REFERENCES `exercises`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "CREATE INDEX `index_sets_exerciseId` ON `sets` (`exerciseId`)",
                "CREATE TABLE `measurements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bodyWeight` REAL NOT NULL, `bodyFatPercentage` INTEGER NOT NULL, `muscleMassPercentage` INTEGER NOT NULL, `date` TEXT NOT NULL, `notes` TEXT NOT NULL)",
                "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                "INSERT INTO room_master_table VALUES(42, 'v3')",
                "INSERT INTO dataset VALUES('squat', 'Squat', 'PUSH', 'BEGINNER', 'COMPOUND', 'BARBELL', '[\"QUADRICEPS\"]', '[]', '[]', 'STRENGTH', '[]', 0)",
                "INSERT INTO dataset VALUES('custom_1', 'Mine', NULL, 'BEGINNER', NULL, NULL, '[]', '[]', '[]', 'CARDIO', '[]', 1)",
                "INSERT INTO workouts VALUES(7, 0, '', 'Legs', 'COMPLETED', 600, '2024-01-01T10:00:00', '2024-01-01T11:00:00')",
                "INSERT INTO exercises VALUES(3, 'squat', 'deep', 'LOAD', 90, 0, 7)",
                "INSERT INTO sets VALUES(5, 100.5, 5, 0, 1, 3)",
            ).forEach(old::execSQL)
            // Writes the SQLite user_version, which Room reads as the schema version, so it runs
            // its migrations on this file instead of creating a new one.
            old.version = 3
        }
        // This first DAO call opens the file, and the migration to the current schema happens
        // here.
        val dao = open().workoutDao()
        val legs = dao.getWorkoutWithExercisesAndSets(7)
        assertEquals("Legs", legs.workout.title)
        // Mirrors the inserted set row field by field. The stored integer 1 reads back as
        // completed = true.
        assertEquals(listOf(Set(5, 100.5, 5, 0, true, 3)), legs.exercisesWithSets.single().sets)
        // The JSON text '["QUADRICEPS"]' stored in primaryMuscles comes back as a list of the
        // enum.
        assertEquals(listOf(Muscle.QUADRICEPS), legs.exercisesWithSets.single().exerciseDC.primaryMuscles)
        // The isCustomExercise flag splits the rows: squat (0) shows only in the dataset and
        // custom_1 (1) only among custom exercises.
        assertEquals(listOf("squat"), db!!.datasetDao().getDataset().first().map { it.id })
        assertEquals(listOf("custom_1"), db!!.datasetDao().getCustomExercises().first().map { it.id })
        // The version-3 table had no position column, so writing and reading one back shows the
        // migration added it.
        dao.updateWorkoutPosition(7, 2)
        assertEquals(2, dao.getWorkoutsByState(WorkoutState.COMPLETED).first().single().position)
    }

    /** Deleting a workout takes its exercises and sets; deleting a dataset entry takes its exercises. */
    @Test
    fun deletesCascade() = runBlocking {
        val db = open()
        val repository = WorkoutRepository(db.workoutDao())
        // The dataset rows go in before the workouts, because the exercises refer to these ids and
        // deleting an entry later removes the exercises that use it.
        db.datasetDao().setDataset(listOf(ExerciseDC("a"), ExerciseDC("b", isCustomExercise = true)))
        val id = repository.saveWorkout(
            workout("W", WorkoutState.COMPLETED, "2024-02-01T10:00:00", "a" to listOf(Set(reps = 3), Set(reps = 4)), "b" to listOf(Set()))
        )
        val saved = repository.getWorkoutWithExercisesAndSets(id)
        // Reps are grouped per exercise in insertion order: "a" has 3 and 4, and "b" has one
        // default set with 0 reps.
        assertEquals(listOf(listOf(3, 4), listOf(0)), saved.exercisesWithSets.map { e -> e.sets.map { it.reps } })

        // Only the id is filled in, and that is enough for the entry to be removed together with
        // the "b" exercise.
        db.datasetDao().deleteExercise(ExerciseDC("b"))
        assertEquals(listOf("a"), repository.getExercisesFromWorkout(id).map { it.exercise.idExerciseDC })

        // Captured before the delete, because once the workout is gone its exercise can no longer
        // be reached through it.
        val exerciseId = saved.exercisesWithSets.first().exercise.id
        repository.deleteWorkout(saved.workout)
        assertTrue(repository.getExercisesFromWorkout(id).isEmpty())
        assertTrue(repository.getSetsFromExercise(exerciseId).isEmpty())
    }

    /** Only workouts in the state holding the exercise, newest first; re-saving keeps ids and routine order. */
    @Test
    fun queriesWorkoutsByExerciseAndOrdersRoutines() = runBlocking {
        val db = open()
        val repository = WorkoutRepository(db.workoutDao())
        db.datasetDao().setDataset(listOf(ExerciseDC("a"), ExerciseDC("b")))
        val old = repository.saveWorkout(workout("old", WorkoutState.COMPLETED, "2024-01-01T10:00:00", "a" to listOf(Set())))
        // "new" holds "a" plus "b" with no sets. "other" below lacks "a", and "routine" has "a"
        // but the wrong state, so neither is returned.
        val new = repository.saveWorkout(workout("new", WorkoutState.COMPLETED, "2024-03-01T10:00:00", "a" to listOf(Set()), "b" to listOf()))
        repository.saveWorkout(workout("other", WorkoutState.COMPLETED, "2024-04-01T10:00:00", "b" to listOf(Set())))
        repository.saveWorkout(workout("routine", WorkoutState.ROUTINE, "2024-05-01T10:00:00", "a" to listOf(Set())))
        // Newest completed first: March ("new") comes before January ("old").
        assertEquals(
            listOf(new, old),
            repository.getWorkoutsFromIdExerciseDC("a", WorkoutState.COMPLETED).first().map { it.workout.id },
        )

        val r2 = repository.saveWorkout(workout("r2", WorkoutState.ROUTINE, "2024-05-02T10:00:00"))
        // Taken before any reordering, when the first routine listed is the one saved earlier,
        // which becomes r1.
        val r1 = repository.getRoutines().first().first().id
        repository.updateRoutineOrder(listOf(r2, r1))
        val edited = repository.getWorkoutWithExercisesAndSets(r1)
        // Re-saves the loaded routine with only the title changed. The checks below show the
        // exercise ids and the order set just above both survive.
        repository.saveWorkout(edited.copy(workout = edited.workout.copy(title = "routine 1")))
        assertEquals(listOf("r2", "routine 1"), repository.getRoutinesWithExercisesAndSets().first().map { it.workout.title })
        assertEquals(
            edited.exercisesWithSets.map { it.exercise.id },
            repository.getExercisesFromWorkout(r1).map { it.exercise.id },
        )
        // Starts a RUNNING copy of r1. Its routineId points back to r1, its exercises are the
        // same, and its exercise rows get new ids.
        val running = repository.startWorkoutFromRoutine(r1)
        val copy = repository.getWorkoutWithExercisesAndSets(running)
        assertEquals(r1, copy.workout.routineId)
        assertEquals(WorkoutState.RUNNING, copy.workout.state)
        assertEquals(listOf("a"), copy.exercisesWithSets.map { it.exercise.idExerciseDC })
        assertTrue(copy.exercisesWithSets.single().exercise.id != edited.exercisesWithSets.single().exercise.id)
    }
}
