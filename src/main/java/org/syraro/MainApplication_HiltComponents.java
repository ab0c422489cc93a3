/*
 * Declares the app's Dagger component hierarchy as abstract nested types, whose supertypes are the
 * injector and entry-point interfaces that each scope must offer; Dagger supplies their
 * implementations. Control runs from the root singleton component, which hands out builders for
 * the retained and service components. It continues to the retained component, which hands out the
 * activity component builder. Each type also implements GeneratedComponent, which is what
 * generatedComponent() returns in injected classes such as Hilt_MainActivity. Changing which
 * classes get injected means changing these supertype lists. If an injector interface is missing,
 * the cast in the matching inject call fails at run time.
 */
package org.syraro;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import org.syraro.activities.MainActivity_GeneratedInjector;
import org.syraro.activities.PrivacyActivity_GeneratedInjector;
import org.syraro.services.WorkoutService_GeneratedInjector;

/** Hilt's component types of the app, one nested class each. */
public final class MainApplication_HiltComponents {
  /**
   * Private, so the holder itself is never instantiated; only its nested types are used, as
   * component definitions.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Activity-level component. Implementing each activity's injector lets MainActivity and
   * PrivacyActivity be injected from it, so a newly injected activity needs its interface added
   * here.
   */
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector, PrivacyActivity_GeneratedInjector {
  }

  /**
   * Component kept across activity recreation. Through its entry points it exposes the activity
   * component builder and the retained lifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  }

  /**
   * Service component. Implementing WorkoutService's injector lets that service be injected.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent, WorkoutService_GeneratedInjector {
  }

  /**
   * Root component. It builds the activity-retained and service components and injects
   * MainApplication through its injector interface.
   */
  public abstract static class SingletonC implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, MainApplication_GeneratedInjector {
  }

  /**
   * View-model component, exposing view-model factories to HiltViewModelFactory.
   */
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  }
}
