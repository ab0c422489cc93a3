/*
 * Defines Room's access to workouts, their exercises and their sets: single inserts, updates and
 * deletes, queries by state, routine or dataset entry, and one transaction that writes a whole
 * workout tree. Queries returning Flow re-run when their tables change; suspend queries run once.
 * Relation queries marked @Transaction load each workout together with its exercises and sets
 * inside one transaction.
 */
package org.syraro.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.syraro.db.entity.Exercise
import org.syraro.db.entity.Set
import org.syraro.db.entity.Workout
import org.syraro.db.relations.ExerciseWithSets
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.enums.WorkoutState

@Dao
interface WorkoutDao {
    /**
     * Returns the new row id, which becomes the parent id of the exercises inserted after it.
     */
    @Insert
    suspend fun addWorkout(workout: Workout): Long

    @Insert
    suspend fun addExercise(exercise: Exercise): Long

    @Insert
    suspend fun addSet(set: Set)

    /**
     * Stores a whole workout tree in one transaction. A workout with id 0 is inserted; one with a
     * nonzero id is updated (its position stays) and its exercises and sets are replaced by the
     * given ones. Exercise and set ids are kept (0 gets a new one); children are linked to their
     * parents.
     */
    @Transaction
    suspend fun addWorkoutWithExercisesAndSets(ws: WorkoutWithExercisesAndSets) {
        // For example a new workout with id 0 might get id 7, and every exercise below is then
        // stored with workoutId 7.
        val workoutId = if (ws.workout.id == 0L) addWorkout(ws.workout) else {
            updateWorkout(ws.workout)
            // Deleting the old exercises also removes their sets through the cascading foreign
            // key, so the given tree fully replaces the stored one.
            getExercisesFromWorkout(ws.workout.id).forEach { deleteExercise(it.exercise) }
            ws.workout.id
        }
        ws.exercisesWithSets.forEach { exerciseWithSets ->
            val exerciseId = addExercise(exerciseWithSets.exercise.copy(workoutId = workoutId))
            exerciseWithSets.sets.forEach { addSet(it.copy(exerciseId = exerciseId)) }
        }
    }

    @Delete
    suspend fun deleteWorkout(workout: Workout)

    @Delete
    suspend fun deleteExercise(exercise: Exercise)

    @Delete
    suspend fun deleteSet(set: Set)

    @Update
    suspend fun updateWorkout(workout: Workout)

    @Update
    suspend fun updateExercise(exercise: Exercise)

    @Update
    suspend fun updateSet(set: Set)

    /**
     * Changes only the position column, leaving the rest of the row untouched.
     */
    @Query("UPDATE workouts SET position = :position WHERE id = :id")
    suspend fun updateWorkoutPosition(id: Long, position: Int)

    @Query("SELECT * FROM workouts WHERE state = :ws ORDER BY created")
    fun getWorkoutsByState(ws: WorkoutState): Flow<List<Workout>>

    /**
     * Room loads the workouts and their child rows in one transaction, so the lists match each
     * other.
     */
    @Transaction
    @Query("SELECT * FROM workouts WHERE state = :ws ORDER BY created")
    fun getWorkoutsWithExercisesAndSetsByState(ws: WorkoutState): Flow<List<WorkoutWithExercisesAndSets>>

    @Query("SELECT * FROM workouts WHERE state = :ws ORDER BY completed DESC")
    fun getWorkoutsByStateAndOrderedByCompleted(ws: WorkoutState): Flow<List<Workout>>

    @Transaction
    @Query("SELECT * FROM workouts WHERE state = :ws ORDER BY completed DESC")
    fun getWorkoutsWithExercisesAndSetsByStateAndOrderedByCompleted(ws: WorkoutState): Flow<List<WorkoutWithExercisesAndSets>>

    /** Throws IllegalStateException when no workout has this id. */
    @Transaction
    @Query("SELECT * FROM workouts WHERE id = :id")
    suspend fun getWorkoutWithExercisesAndSets(id: Long): WorkoutWithExercisesAndSets

    /**
     * Returns null when no workout matches.
     */
    @Query("SELECT * FROM workouts WHERE state = :state AND routineId = :routineId")
    suspend fun getWorkoutFromRoutineIDAndState(routineId: Long, state: WorkoutState): Workout?

    @Transaction
    @Query("SELECT * FROM exercises WHERE workoutId = :workoutId")
    suspend fun getExercisesFromWorkout(workoutId: Long): List<ExerciseWithSets>

    @Query("SELECT * FROM sets WHERE exerciseId = :exerciseId")
    suspend fun getSetsFromExercise(exerciseId: Long): List<Set>

    @Transaction
    @Query("SELECT * FROM workouts WHERE routineId = :routineId AND state = :state ORDER BY completed DESC")
    suspend fun getWorkoutsWithExercisesAndSetsFromRoutineByState(routineId: Long, state: WorkoutState): List<WorkoutWithExercisesAndSets>

    /** Workouts in this state holding at least one exercise of this dataset entry, newest first. */
    @Transaction
    @Query(
        """
        SELECT * FROM workouts 
        WHERE id IN (
            SELECT DISTINCT workoutId FROM exercises WHERE idExerciseDC = :idExerciseDC
        ) AND state = :state ORDER BY completed DESC
    """
    )
    /**
     * DISTINCT keeps a workout that uses the entry in several exercises from being listed more
     * than once.
     */
    fun getWorkoutsFromIdExerciseDC(idExerciseDC: String, state: WorkoutState): Flow<List<WorkoutWithExercisesAndSets>>
}
