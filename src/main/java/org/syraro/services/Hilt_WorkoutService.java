/*
 * Base service that fills WorkoutService's injected fields through Dagger Hilt when the service is
 * created. onCreate calls inject() before super.onCreate, so a subclass's onCreate can use its
 * fields right after calling super. inject() casts the component from a lazily built
 * ServiceComponentManager to WorkoutService_GeneratedInjector and runs only once per instance.
 */
package org.syraro.services;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WorkoutService extends Service implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public void onCreate() {
        inject();
        super.onCreate();
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    /**
     * Double-checked locking: only the first caller to find the field null under the lock creates
     * the manager, and later calls return the volatile field without locking.
     */
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((WorkoutService_GeneratedInjector) this.generatedComponent()).injectWorkoutService(UnsafeCasts.<WorkoutService>unsafeCast(this));
        }
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
