/*
 * Static provider that returns AppModule's main-activity class and throws if the module returns
 * null.
 */
package org.syraro.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class AppModule_ProvideMainActivityClassFactory implements Provider {
  public static Class provideMainActivityClass() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMainActivityClass());
  }
}
