/*
 * Static provider that builds the preferences DataStore from the given Context via
 * DataStoreModule's singleton; checkNotNullFromProvides rejects a null result before any consumer
 * gets it.
 */
package org.syraro.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class DataStoreModule_ProvidePreferencesDataStoreFactory implements Provider {
  public static DataStore providePreferencesDataStore(Context context) {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.providePreferencesDataStore(context));
  }
}
