/*
 * Static provider that gets the WorkoutDao from an AppDatabase through DatabaseModule, so the
 * database has to be provided first; a null result throws.
 */
package org.syraro.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.syraro.db.AppDatabase;
import org.syraro.db.dao.WorkoutDao;

public abstract class DatabaseModule_ProvideWorkoutDaoFactory implements Provider {
  public static WorkoutDao provideWorkoutDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideWorkoutDao(appDatabase));
  }
}
