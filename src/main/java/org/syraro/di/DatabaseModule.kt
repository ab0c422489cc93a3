/*
 * Builds one Room database per process and hands out its DAOs. All repositories therefore share a
 * single connection and see each other's writes through their flows.
 */
package org.syraro.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.syraro.db.AppDatabase
import org.syraro.db.dao.DatasetDao
import org.syraro.db.dao.MeasurementDao
import org.syraro.db.dao.WorkoutDao

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * AppDatabase.NAME is the on-disk file name; changing it starts an empty database.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.NAME).build()

    /**
     * All three DAOs come from the same database instance, so their queries read one consistent
     * store.
     */
    @Provides
    @Singleton
    fun provideWorkoutDao(appDatabase: AppDatabase): WorkoutDao = appDatabase.workoutDao()

    @Provides
    @Singleton
    fun provideDatasetDao(appDatabase: AppDatabase): DatasetDao = appDatabase.datasetDao()

    @Provides
    @Singleton
    fun provideMeasurementDao(appDatabase: AppDatabase): MeasurementDao = appDatabase.measurementDao()
}
