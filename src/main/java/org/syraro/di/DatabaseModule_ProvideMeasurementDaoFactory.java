/*
 * Static provider that gets the MeasurementDao from an AppDatabase through DatabaseModule, so the
 * database has to be provided first; a null result throws.
 */
package org.syraro.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.syraro.db.AppDatabase;
import org.syraro.db.dao.MeasurementDao;

public abstract class DatabaseModule_ProvideMeasurementDaoFactory implements Provider {
  public static MeasurementDao provideMeasurementDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMeasurementDao(appDatabase));
  }
}
