/*
 * Serves the exercise library from DatasetDao and keeps the table in step with the bundled JSON.
 * At start, importDataset launches importDatasetNow in the shared application scope. That method
 * compares a hash of the raw file with the version kept in UserPreferencesRepository and writes
 * only on a mismatch or an empty table. getAllExercises combines the two DAO flows, so a change in
 * either re-emits the merged, case-insensitively sorted list. Custom exercises get generated ids
 * in upsertExercise.
 */
package org.syraro.db.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.syraro.R
import org.syraro.db.dao.DatasetDao
import org.syraro.db.entity.ExerciseDC

/**
 * The exercise library: the dataset shipped in R.raw.exercises plus the user's custom exercises.
 */
@Singleton
class DatasetRepository @Inject constructor(
    private val datasetDao: DatasetDao,
    private val applicationScope: CoroutineScope,
    private val userPreferences: UserPreferencesRepository,
    @ApplicationContext private val context: Context,
) {
    /**
     * These two flows are what getAllExercises merges.
     */
    fun getDataset(): Flow<List<ExerciseDC>> = datasetDao.getDataset()
    fun getCustomExercises(): Flow<List<ExerciseDC>> = datasetDao.getCustomExercises()

    /** Dataset and custom exercises together, by name. */
    fun getAllExercises(): Flow<List<ExerciseDC>> =
        combine(getDataset(), getCustomExercises()) { d, c -> (d + c).sortedBy { it.name.lowercase() } }

    /** Called at app start: imports the dataset in the background (see [importDatasetNow]). */
    fun importDataset(): Job = applicationScope.launch { importDatasetNow() }

    /**
     * Upserts every exercise of R.raw.exercises into `dataset` when the file differs from the one
     * imported last (or the table is empty). Custom exercises have their own ids and are left
     * alone, and exercises logged in workouts keep their rows since nothing is replaced.
     */
    suspend fun importDatasetNow() {
        // Reads the whole raw resource into memory; use closes the stream even when reading
        // throws.
        val text = context.resources.openRawResource(R.raw.exercises).bufferedReader().use { it.readText() }
        // The text's hashCode serves as fingerprint, so a new bundled file gives a new version and
        // is imported on the next start.
        val version = text.hashCode().toString()
        // Both conditions must hold to skip. If the rows were lost while the stored version
        // survived, the table reads empty and the import runs again. first() takes the current
        // query result once.
        if (version == userPreferences.getDatasetVersion() && datasetDao.getDataset().first().isNotEmpty()) return
        // ignoreUnknownKeys lets extra JSON fields pass. The flag is forced false, so no shipped
        // entry is ever treated as custom.
        val exercises = json.decodeFromString<List<ExerciseDC>>(text).map { it.copy(isCustomExercise = false) }
        datasetDao.setDataset(exercises)
        // The version is saved only after the write returns, so a failure in decoding or writing
        // leaves the old version and the import is retried next start.
        userPreferences.saveDatasetVersion(version)
    }

    fun getExerciseFlowFromId(id: String): Flow<ExerciseDC?> = datasetDao.getExerciseFlowFromId(id)

    suspend fun getExerciseFromId(id: String): ExerciseDC? = datasetDao.getExerciseFromId(id)

    /** Saves a custom exercise; one without an id gets a new one. */
    suspend fun upsertExercise(exercise: ExerciseDC) =
        datasetDao.upsertExercise(exercise.copy(id = exercise.id.ifEmpty { CUSTOM_ID_PREFIX + UUID.randomUUID() }))

    /** Deleting an exercise also removes it from every workout and routine (cascade). */
    suspend fun deleteExercise(exercise: ExerciseDC) = datasetDao.deleteExercise(exercise)

    /**
     * Generated custom ids read CUSTOM_ID_PREFIX followed by a random UUID.
     */
    companion object {
        const val CUSTOM_ID_PREFIX = "custom_"
        // One shared Json instance, configured once, for every import.
        private val json = Json { ignoreUnknownKeys = true }
    }
}
