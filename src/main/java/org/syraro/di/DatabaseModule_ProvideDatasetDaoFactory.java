/*
 * Static provider that gets the DatasetDao from an AppDatabase through DatabaseModule, so the
 * database has to be provided first; a null result throws.
 */
package org.syraro.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.syraro.db.AppDatabase;
import org.syraro.db.dao.DatasetDao;

public abstract class DatabaseModule_ProvideDatasetDaoFactory implements Provider {
  public static DatasetDao provideDatasetDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatasetDao(appDatabase));
  }
}
