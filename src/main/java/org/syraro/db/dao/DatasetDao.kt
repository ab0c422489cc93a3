/*
 * Declares Room access to exercise_definitions, splitting rows by isCustom (0 versus 1), with bulk
 * and single upserts, delete, and lookups by id.
 */
package org.syraro.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

import org.syraro.db.entity.ExerciseDC

@Dao
interface DatasetDao {

    @Query("SELECT * FROM exercise_definitions WHERE isCustom = 0")
    fun getDataset(): Flow<List<ExerciseDC>>

    @Upsert(entity = ExerciseDC::class)
    suspend fun setDataset(exercises: List<ExerciseDC>)

    @Query("SELECT * FROM exercise_definitions WHERE isCustom = 1")
    fun getCustomExercises() : Flow<List<ExerciseDC>>
    @Upsert
    suspend fun upsertExercise(exercise: ExerciseDC)

    @Delete
    suspend fun deleteExercise(exercise: ExerciseDC)

    /**
     * The Flow re-emits on table changes and holds null while no row has that id; the suspend form
     * below returns a single snapshot.
     */
    @Query("SELECT * FROM exercise_definitions WHERE id = :id")
    fun getExerciseFlowFromId(id: String): Flow<ExerciseDC?>

    @Query("SELECT * FROM exercise_definitions WHERE id = :id")
    suspend fun getExerciseFromId(id: String): ExerciseDC?
}
