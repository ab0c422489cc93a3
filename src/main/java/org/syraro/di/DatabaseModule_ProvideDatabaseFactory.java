/*
 * Static provider that gets the AppDatabase for the given Context from DatabaseModule and throws
 * rather than returning null; the DAO providers take its result.
 */
package org.syraro.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.syraro.db.AppDatabase;

public abstract class DatabaseModule_ProvideDatabaseFactory implements Provider {
  public static AppDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}
