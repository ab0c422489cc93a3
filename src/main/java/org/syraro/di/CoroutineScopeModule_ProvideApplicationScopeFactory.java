/*
 * Static provider for the application CoroutineScope from CoroutineScopeModule's singleton,
 * throwing an exception instead of passing on a null scope.
 */
package org.syraro.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public abstract class CoroutineScopeModule_ProvideApplicationScopeFactory implements Provider {
  public static CoroutineScope provideApplicationScope() {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideApplicationScope());
  }
}
