package org.syraro;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import org.syraro.activities.MainActivity_GeneratedInjector;
import org.syraro.activities.PrivacyActivity_GeneratedInjector;

/**
 * Activity-level component. Implementing each activity's injector lets MainActivity and
 * PrivacyActivity be injected from it, so a newly injected activity needs its interface added
 * here.
 */
public abstract class MainApplication_HiltComponents$ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector, PrivacyActivity_GeneratedInjector {
}
