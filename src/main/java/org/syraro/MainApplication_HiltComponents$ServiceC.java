package org.syraro;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import org.syraro.services.WorkoutService_GeneratedInjector;

/**
 * Service component. Implementing WorkoutService's injector lets that service be injected.
 */
public abstract class MainApplication_HiltComponents$ServiceC implements ServiceComponent, GeneratedComponent, WorkoutService_GeneratedInjector {
}
