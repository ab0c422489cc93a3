/*
 * Tests persistence of the user preferences and the dataset import. preferences() creates a
 * DataStore over one fixed file, each in its own scope backed by a SupervisorJob that is kept in
 * jobs. restart() cancels and joins the oldest scope before the next DataStore opens the same
 * file, because DataStore allows only one active instance per file. tearDown closes the database
 * and cancels any scopes still running.
 */
package org.syraro.db.repository

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.syraro.db.AppDatabase
import org.syraro.db.entity.ExerciseDC
import org.syraro.enums.exercise.Category
import org.syraro.enums.exercise.Equipment
import org.syraro.enums.exercise.Muscle
import org.syraro.enums.userPreferences.ThemeMode
import org.syraro.enums.userPreferences.UnitSystem

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class RepositoriesTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Kept in creation order, so restart() always ends the oldest store.
     */
    private val jobs = mutableListOf<CompletableJob>()
    private var db: AppDatabase? = null

    /** A fresh DataStore on the same file each time, as after a restart of the app. */
    private fun preferences(): UserPreferencesRepository {
        val job = SupervisorJob().also { jobs.add(it) }
        val scope = CoroutineScope(Dispatchers.IO + job)
        val store: DataStore<Preferences> =
            PreferenceDataStoreFactory.create(scope = scope) { File(context.filesDir, "test.preferences_pb") }
        return UserPreferencesRepository(store, scope, context)
    }

    /**
     * cancelAndJoin waits until the old store's scope has fully stopped, and only then may a new
     * store use the file.
     */
    private suspend fun restart() = jobs.removeAt(0).cancelAndJoin()

    @After
    fun tearDown() = runBlocking {
        db?.close()
        jobs.forEach { it.cancelAndJoin() }
    }

    @Test
    fun preferencesPersistAcrossRestart() = runBlocking {
        val first = preferences()
        // The state values before anything has been saved: the welcome screen shown and no crash
        // log.
        assertTrue(first.showWelcomeScreen.value)
        assertNull(first.crashLog.value)
        first.saveShowWelcomeScreen(false)
        first.saveThemeMode(ThemeMode.DARK)
        first.saveUnitSystem(UnitSystem.IMPERIAL)
        first.saveCrashLog("boom")
        restart()

        val second = preferences()
        assertFalse(second.showWelcomeScreen.value)
        assertEquals(ThemeMode.DARK, second.themeMode.value)
        assertEquals(UnitSystem.IMPERIAL, second.unitSystem.value)
        assertEquals("boom", second.crashLog.value)
        second.clearCrashLog()
        // Waits for the flow to emit null, since clearing is written through the store and value
        // may still hold "boom" right after the call.
        assertNull(second.crashLog.first { it == null })
    }

    /** The import fills `dataset` with every enum value covered and leaves custom exercises alone. */
    @Test
    fun importsDatasetAndKeepsCustomExercises() = runBlocking {
        val database = Room.databaseBuilder(context, AppDatabase::class.java, "import.db").build().also { db = it }
        val repository = DatasetRepository(database.datasetDao(), CoroutineScope(Dispatchers.IO), preferences(), context)
        // Saved before the import. Its id gets CUSTOM_ID_PREFIX, which is checked after the import
        // to show the row was kept.
        repository.upsertExercise(ExerciseDC(name = "My press", isCustomExercise = true))
        // importDataset returns a Job, which is joined so the table is filled before it is read.
        repository.importDataset().join()

        val dataset = repository.getDataset().first()
        // Every Muscle, Equipment and Category value appears at least once among the imported
        // rows.
        assertTrue(dataset.size >= 30)
        assertEquals(Muscle.entries.toSet(), dataset.flatMap { it.primaryMuscles }.toSet())
        assertEquals(Equipment.entries.toSet(), dataset.mapNotNull { it.equipment }.toSet())
        assertEquals(Category.entries.toSet(), dataset.map { it.category }.toSet())
        val custom = repository.getCustomExercises().first().single()
        assertEquals("My press", custom.name)
        assertTrue(custom.id.startsWith(DatasetRepository.CUSTOM_ID_PREFIX))

        // Leaves only the first row, renamed. After the next import that name is still "changed",
        // while the count is back to every imported row plus the custom one.
        database.datasetDao().setDataset(listOf(dataset[0].copy(name = "changed")))
        repository.importDatasetNow()
        assertEquals("changed", repository.getExerciseFromId(dataset[0].id)?.name)
        assertEquals(dataset.size + 1, repository.getAllExercises().first().size)
    }
}
