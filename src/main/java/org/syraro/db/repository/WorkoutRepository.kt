/*
 * Wraps WorkoutDao for workouts, routines and their exercises and sets. Most reads pass straight
 * through, while a few add ordering or filtering on top of DAO flows. saveWorkout is the one path
 * that writes a whole tree. It inserts the workout first to obtain its id, then hands the tree to
 * the DAO under that id. Starting from a routine copies the tree with every id reset to 0, so new
 * rows are made and the routine stays untouched.
 */
package org.syraro.db.repository

import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.syraro.db.dao.WorkoutDao
import org.syraro.db.entity.Exercise
import org.syraro.db.entity.Set
import org.syraro.db.entity.Workout
import org.syraro.db.relations.ExerciseWithSets
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.enums.WorkoutState

/** Workouts, routines and their exercises and sets; the readers are WorkoutDao's. */
@Singleton
class WorkoutRepository @Inject constructor(private val workoutDao: WorkoutDao) {
    /**
     * Pass-throughs, with return types exactly as WorkoutDao declares them.
     */
    fun getWorkoutsByState(ws: WorkoutState) = workoutDao.getWorkoutsByState(ws)
    fun getWorkoutsWithExercisesAndSetsByState(ws: WorkoutState) = workoutDao.getWorkoutsWithExercisesAndSetsByState(ws)
    fun getWorkoutsByStateAndOrderedByCompleted(ws: WorkoutState) = workoutDao.getWorkoutsByStateAndOrderedByCompleted(ws)
    fun getWorkoutsWithExercisesAndSetsByStateAndOrderedByCompleted(ws: WorkoutState) =
        workoutDao.getWorkoutsWithExercisesAndSetsByStateAndOrderedByCompleted(ws)

    /** Workouts in [state] holding this dataset exercise, newest first. */
    fun getWorkoutsFromIdExerciseDC(idExerciseDC: String, state: WorkoutState) =
        workoutDao.getWorkoutsFromIdExerciseDC(idExerciseDC, state)

    /** Throws IllegalStateException for an unknown id. */
    suspend fun getWorkoutWithExercisesAndSets(id: Long) = workoutDao.getWorkoutWithExercisesAndSets(id)
    /**
     * Looks up the workout started from a given routine and in a given state; the result type is
     * the DAO's.
     */
    suspend fun getWorkoutFromRoutineIDAndState(routineId: Long, state: WorkoutState) =
        workoutDao.getWorkoutFromRoutineIDAndState(routineId, state)
    suspend fun getWorkoutsWithExercisesAndSetsFromRoutineByState(routineId: Long, state: WorkoutState) =
        workoutDao.getWorkoutsWithExercisesAndSetsFromRoutineByState(routineId, state)
    suspend fun getExercisesFromWorkout(workoutId: Long) = workoutDao.getExercisesFromWorkout(workoutId)
    suspend fun getSetsFromExercise(exerciseId: Long) = workoutDao.getSetsFromExercise(exerciseId)

    /** Routines in the user's order: position, then creation. */
    fun getRoutines(): Flow<List<Workout>> =
        workoutDao.getWorkoutsByState(WorkoutState.ROUTINE).map { list -> list.sortedBy { it.position } }

    /** Routines with their exercises and sets, in the order of [getRoutines]. */
    fun getRoutinesWithExercisesAndSets(): Flow<List<WorkoutWithExercisesAndSets>> =
        combine(getRoutines(), workoutDao.getWorkoutsWithExercisesAndSetsByState(WorkoutState.ROUTINE)) { order, full ->
            val rank = order.withIndex().associate { it.value.id to it.index }
            // rank maps each routine id to its index in position order. For order [7, 3] and full
            // rows [3, 7, 9], the result is [7, 3, 9]. A row missing from order, possible while
            // the two flows emit at different moments, gets Int.MAX_VALUE and sorts last.
            full.sortedBy { rank[it.workout.id] ?: Int.MAX_VALUE }
        }

    /** Writes positions 0..n-1 in the order of [routineIds]. */
    suspend fun updateRoutineOrder(routineIds: List<Long>) =
        routineIds.forEachIndexed { index, id -> workoutDao.updateWorkoutPosition(id, index) }

    /** The workout in progress, or null. */
    fun getRunningWorkout(): Flow<WorkoutWithExercisesAndSets?> =
        workoutDao.getWorkoutsWithExercisesAndSetsByState(WorkoutState.RUNNING).map { it.lastOrNull() }

    /** The exercise of this dataset entry in its latest completed workout (previous performance). */
    suspend fun getLastCompletedExercise(idExerciseDC: String): ExerciseWithSets? =
        workoutDao.getWorkoutsFromIdExerciseDC(idExerciseDC, WorkoutState.COMPLETED).first().firstOrNull()
            ?.exercisesWithSets?.firstOrNull { it.exercise.idExerciseDC == idExerciseDC }

    /**
     * Stores a whole workout and returns its id: a new one (id 0) is inserted, an existing one
     * updated with its exercises and sets replaced as given. A new routine goes to the end.
     */
    suspend fun saveWorkout(ws: WorkoutWithExercisesAndSets): Long {
        // An id of 0 marks a workout that has not been stored yet.
        var id = ws.workout.id
        if (id == 0L) {
            // The returned row id is used for every later step.
            id = workoutDao.addWorkout(ws.workout)
            if (ws.workout.state == WorkoutState.ROUTINE) {
                // The count is read after the insert, so it includes the new routine. With
                // routines at positions 0, 1 and 2 it gets 4, which still sorts after all others.
                workoutDao.updateWorkoutPosition(id, workoutDao.getWorkoutsByState(WorkoutState.ROUTINE).first().size)
            }
        }
        // The copy carries the real id, so the DAO writes exercises and sets against the stored
        // workout and not against id 0.
        workoutDao.addWorkoutWithExercisesAndSets(ws.copy(workout = ws.workout.copy(id = id)))
        return id
    }

    /** Starts an empty running workout and returns its id. */
    suspend fun startEmptyWorkout(): Long {
        // created and completed start with the same instant.
        val now = LocalDateTime.now()
        return workoutDao.addWorkout(Workout(state = WorkoutState.RUNNING, created = now, completed = now))
    }

    /** Starts a running workout as a copy of a routine, linked to it, and returns its id. */
    suspend fun startWorkoutFromRoutine(routineId: Long): Long {
        // An unknown routineId fails here with the DAO's IllegalStateException, before anything is
        // written.
        val routine = workoutDao.getWorkoutWithExercisesAndSets(routineId)
        val now = LocalDateTime.now()
        // Resetting ids to 0 makes saveWorkout insert new rows instead of overwriting the
        // routine's. Sets start uncompleted and the timer at 0. routineId records the source
        // routine.
        return saveWorkout(
            WorkoutWithExercisesAndSets(
                routine.workout.copy(id = 0, routineId = routineId, state = WorkoutState.RUNNING, timeElapsed = 0, created = now, completed = now, position = 0),
                routine.exercisesWithSets.map { e ->
                    e.copy(exercise = e.exercise.copy(id = 0), sets = e.sets.map { it.copy(id = 0, completed = false) })
                },
            )
        )
    }

    suspend fun addWorkout(workout: Workout): Long = workoutDao.addWorkout(workout)
    suspend fun updateWorkout(workout: Workout) = workoutDao.updateWorkout(workout)

    /** Deleting a workout deletes its exercises and their sets (cascade). */
    suspend fun deleteWorkout(workout: Workout) = workoutDao.deleteWorkout(workout)

    /** The workout stays; it no longer links to the routine it was started from. */
    suspend fun unlinkWorkout(workout: Workout) = workoutDao.updateWorkout(workout.copy(routineId = 0))

    /** Deletes a routine; the workouts started from it (past and running) are kept, unlinked. */
    suspend fun deleteRoutine(routine: Workout) {
        // Workouts point to their routine only through routineId, and no foreign key backs it.
        // Unlinking first keeps them from holding an id that no longer exists.
        listOf(WorkoutState.COMPLETED, WorkoutState.RUNNING).forEach { state ->
            workoutDao.getWorkoutsWithExercisesAndSetsFromRoutineByState(routine.id, state).forEach { unlinkWorkout(it.workout) }
        }
        // Deleted last, after unlinking; the cascade then removes the routine's own exercises and
        // sets.
        workoutDao.deleteWorkout(routine)
    }

    suspend fun addExercise(exercise: Exercise): Long = workoutDao.addExercise(exercise)
    suspend fun updateExercise(exercise: Exercise) = workoutDao.updateExercise(exercise)
    /**
     * The foreign key on sets cascades, so the exercise's sets are deleted with it.
     */
    suspend fun deleteExercise(exercise: Exercise) = workoutDao.deleteExercise(exercise)

    suspend fun addSet(set: Set) = workoutDao.addSet(set)
    suspend fun updateSet(set: Set) = workoutDao.updateSet(set)
    /**
     * Removes one set only; its exercise stays.
     */
    suspend fun deleteSet(set: Set) = workoutDao.deleteSet(set)
}
