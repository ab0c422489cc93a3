/*
 * Declares the app's Room database at schema version 5, with five entity tables and one view over
 * the dataset table, and names the converters and DAOs that work on them.
 */
package org.syraro.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DatabaseView
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import org.syraro.db.converters.ExerciseDCConverter
import org.syraro.db.converters.LocalDateTimeConverter
import org.syraro.db.dao.DatasetDao
import org.syraro.db.dao.MeasurementDao
import org.syraro.db.dao.WorkoutDao
import org.syraro.db.entity.Exercise
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.entity.Measurement
import org.syraro.db.entity.Set
import org.syraro.db.entity.Workout

/** The dataset under the names DatasetDao's SQL uses. */
@DatabaseView(viewName = ExerciseDefinitions.NAME, value = ExerciseDefinitions.QUERY)
class ExerciseDefinitions {
    companion object {
        const val NAME = "exercise_definitions"
        /**
         * Selects every dataset column and adds isCustomExercise a second time under the alias
         * isCustom, so the view has both names.
         */
        const val QUERY = "SELECT *, isCustomExercise AS isCustom FROM dataset"
    }
}

@Database(
    entities = [Workout::class, Exercise::class, Set::class, ExerciseDC::class, Measurement::class],
    views = [ExerciseDefinitions::class],
    version = 5,
    autoMigrations = [AutoMigration(from = 3, to = 4), AutoMigration(from = 4, to = 5)],
)
/**
 * These converters apply to every DAO and entity of this database.
 */
@TypeConverters(LocalDateTimeConverter::class, ExerciseDCConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun workoutDao(): WorkoutDao
    abstract fun datasetDao(): DatasetDao
    abstract fun measurementDao(): MeasurementDao

    companion object {
        const val NAME = "syraro_database"
    }
}
