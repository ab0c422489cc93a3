/*
 * Supplies the main coroutine dispatcher by delegating to the shared DispatcherModule instance.
 */
package org.syraro.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class DispatcherModule_ProvideMainDispatcherFactory implements Provider {
  public static CoroutineDispatcher provideMainDispatcher() {
    // A null result throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideMainDispatcher());
  }
}
