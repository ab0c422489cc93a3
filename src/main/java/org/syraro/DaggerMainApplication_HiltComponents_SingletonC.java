/*
 * Wires the app's Dagger Hilt dependency graph as a tree of component classes. A Builder creates
 * the single root SingletonCImpl from an ApplicationContextModule. That root hands out builders
 * for child components scoped to a retained activity, an activity, a ViewModel and a service. Each
 * child keeps references to its parents and reaches shared objects through the parents' Provider
 * fields instead of copying them. Every Provider is a SwitchingProvider whose integer id picks one
 * construction branch in get(); singleton ones are wrapped in DoubleCheck so each object is built
 * on first request and reused. Construction is lazy, so the order of assignments in the initialize
 * methods is free, but all of them must finish before the first get().
 */
package org.syraro;

import android.app.Activity;
import android.app.Service;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import org.syraro.activities.MainActivity;
import org.syraro.activities.MainActivity_MembersInjector;
import org.syraro.activities.PrivacyActivity;
import org.syraro.activities.PrivacyActivity_MembersInjector;
import org.syraro.db.AppDatabase;
import org.syraro.db.dao.DatasetDao;
import org.syraro.db.dao.MeasurementDao;
import org.syraro.db.dao.WorkoutDao;
import org.syraro.db.repository.DatasetRepository;
import org.syraro.db.repository.MeasurementRepository;
import org.syraro.db.repository.UserPreferencesRepository;
import org.syraro.db.repository.WorkoutRepository;
import org.syraro.di.AppModule_ProvideMainActivityClassFactory;
import org.syraro.di.CoroutineScopeModule_ProvideApplicationScopeFactory;
import org.syraro.di.DataStoreModule_ProvidePreferencesDataStoreFactory;
import org.syraro.di.DatabaseModule_ProvideDatabaseFactory;
import org.syraro.di.DatabaseModule_ProvideDatasetDaoFactory;
import org.syraro.di.DatabaseModule_ProvideMeasurementDaoFactory;
import org.syraro.di.DatabaseModule_ProvideWorkoutDaoFactory;
import org.syraro.helpers.DataHelper;
import org.syraro.helpers.NotificationHelper;
import org.syraro.services.WorkoutService;
import org.syraro.services.WorkoutServiceManager;
import org.syraro.services.WorkoutService_MembersInjector;
import org.syraro.ui.screens.beforeSaving.BeforeSavingScreenViewModel;
import org.syraro.ui.screens.beforeSaving.BeforeSavingScreenViewModel_HiltModules;
import org.syraro.ui.screens.beforeSaving.BeforeSavingScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.beforeSaving.BeforeSavingScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.ui.screens.calendar.CalendarScreenViewModel;
import org.syraro.ui.screens.calendar.CalendarScreenViewModel_HiltModules;
import org.syraro.ui.screens.calendar.CalendarScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.calendar.CalendarScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.ui.screens.editExercise.EditExerciseScreenViewModel;
import org.syraro.ui.screens.editExercise.EditExerciseScreenViewModel_HiltModules;
import org.syraro.ui.screens.editExercise.EditExerciseScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.editExercise.EditExerciseScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.ui.screens.editWorkout.EditWorkoutScreenViewModel;
import org.syraro.ui.screens.editWorkout.EditWorkoutScreenViewModel_HiltModules;
import org.syraro.ui.screens.editWorkout.EditWorkoutScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.editWorkout.EditWorkoutScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.ui.screens.exercises.ExercisesScreenViewModel;
import org.syraro.ui.screens.exercises.ExercisesScreenViewModel_HiltModules;
import org.syraro.ui.screens.exercises.ExercisesScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.exercises.ExercisesScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.ui.screens.home.HomeScreenViewModel;
import org.syraro.ui.screens.home.HomeScreenViewModel_HiltModules;
import org.syraro.ui.screens.home.HomeScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.home.HomeScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.ui.screens.infoExercise.InfoExerciseScreenViewModel;
import org.syraro.ui.screens.infoExercise.InfoExerciseScreenViewModel_HiltModules;
import org.syraro.ui.screens.infoExercise.InfoExerciseScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.infoExercise.InfoExerciseScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.ui.screens.infoWorkout.InfoWorkoutScreenViewModel;
import org.syraro.ui.screens.infoWorkout.InfoWorkoutScreenViewModel_HiltModules;
import org.syraro.ui.screens.infoWorkout.InfoWorkoutScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.infoWorkout.InfoWorkoutScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.ui.screens.measurements.MeasurementScreenViewModel;
import org.syraro.ui.screens.measurements.MeasurementScreenViewModel_HiltModules;
import org.syraro.ui.screens.measurements.MeasurementScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.measurements.MeasurementScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.ui.screens.profile.ProfileScreenViewModel;
import org.syraro.ui.screens.profile.ProfileScreenViewModel_HiltModules;
import org.syraro.ui.screens.profile.ProfileScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.profile.ProfileScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.ui.screens.settings.SettingsScreenViewModel;
import org.syraro.ui.screens.settings.SettingsScreenViewModel_HiltModules;
import org.syraro.ui.screens.settings.SettingsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.settings.SettingsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.ui.screens.shared.SharedViewModel;
import org.syraro.ui.screens.shared.SharedViewModel_HiltModules;
import org.syraro.ui.screens.shared.SharedViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.shared.SharedViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.ui.screens.statistics.StatisticsScreenViewModel;
import org.syraro.ui.screens.statistics.StatisticsScreenViewModel_HiltModules;
import org.syraro.ui.screens.statistics.StatisticsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.statistics.StatisticsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.ui.screens.workout.WorkoutScreenViewModel;
import org.syraro.ui.screens.workout.WorkoutScreenViewModel_HiltModules;
import org.syraro.ui.screens.workout.WorkoutScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import org.syraro.ui.screens.workout.WorkoutScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import org.syraro.util.GlobalExceptionHandler;

/**
 * Never instantiated itself (it is abstract); the static builder() entry point and the nested
 * component classes together form the graph.
 */
public abstract class DaggerMainApplication_HiltComponents_SingletonC {
  /**
   * Returns a new Builder on each call with nothing cached, so two builds yield two independent
   * SingletonCImpl graphs, each with its own memoized providers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the root component needs; the field stays null until
   * applicationContextModule(...) is called.
   */
  public static final class Builder {
    public ApplicationContextModule applicationContextModule;

    /**
     * checkNotNull rejects null at once with a NullPointerException, so the failure points at the
     * caller rather than at build(); a second call replaces the stored module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule(...) was never called, because
     * every singleton branch that needs a Context or the Application reads it from this module.
     */
    public MainApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds the component that sits between the root and an activity; it carries the root so the
   * child can reach singleton providers.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected here, and build() separately requires that this setter was called at
      // least once.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityRetainedC build() {
      // A missing holder throws before any ActivityRetainedCImpl is created, so a half-built
      // retained component never exists.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Both parent references are fixed when the builder is made; only the Activity is supplied later
   * through the setter.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityC build() {
      // Throws if activity(...) was never called, so an ActivityCImpl is never built without its
      // Activity argument.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * ActivityCImpl creates a fresh builder for each request, so the two settable fields here belong
   * to one build only and are not shared between ViewModel components.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewModelC build() {
      // Both the SavedStateHandle and the ViewModelLifecycle must have been set; because the
      // handle is checked first, a builder missing both reports the handle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Needs only the singleton parent, because the service component does not sit under a
   * retained-activity or activity component.
   */
  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public Service service;

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ServiceC build() {
      // Throws if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Holds the SavedStateHandle that handle-taking ViewModels receive and one unscoped provider for
   * each of the fourteen ViewModel classes this graph can build.
   */
  public static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
    /**
     * Read by SwitchingProvider cases 0, 2, 3, 6, 7 and 13; every ViewModel built through this
     * same component instance receives this same handle object.
     */
    public final SavedStateHandle savedStateHandle;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference so initialize() can pass this component to each SwitchingProvider in the same
     * way as the parent references.
     */
    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * None of these fourteen providers is wrapped in DoubleCheck, so each get() constructs a new
     * ViewModel instance.
     */
    public Provider<BeforeSavingScreenViewModel> beforeSavingScreenViewModelProvider;

    public Provider<CalendarScreenViewModel> calendarScreenViewModelProvider;

    public Provider<EditExerciseScreenViewModel> editExerciseScreenViewModelProvider;

    public Provider<EditWorkoutScreenViewModel> editWorkoutScreenViewModelProvider;

    public Provider<ExercisesScreenViewModel> exercisesScreenViewModelProvider;

    public Provider<HomeScreenViewModel> homeScreenViewModelProvider;

    public Provider<InfoExerciseScreenViewModel> infoExerciseScreenViewModelProvider;

    public Provider<InfoWorkoutScreenViewModel> infoWorkoutScreenViewModelProvider;

    public Provider<MeasurementScreenViewModel> measurementScreenViewModelProvider;

    public Provider<ProfileScreenViewModel> profileScreenViewModelProvider;

    public Provider<SettingsScreenViewModel> settingsScreenViewModelProvider;

    public Provider<SharedViewModel> sharedViewModelProvider;

    public Provider<StatisticsScreenViewModel> statisticsScreenViewModelProvider;

    public Provider<WorkoutScreenViewModel> workoutScreenViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // initialize runs inside the constructor, so every provider field is set before the
      // component is handed to any caller.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<String, javax.inject.Provider<ViewModel>> hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder() {
      return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(14).put(BeforeSavingScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (beforeSavingScreenViewModelProvider))).put(CalendarScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (calendarScreenViewModelProvider))).put(EditExerciseScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (editExerciseScreenViewModelProvider))).put(EditWorkoutScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (editWorkoutScreenViewModelProvider))).put(ExercisesScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (exercisesScreenViewModelProvider))).put(HomeScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (homeScreenViewModelProvider))).put(InfoExerciseScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (infoExerciseScreenViewModelProvider))).put(InfoWorkoutScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (infoWorkoutScreenViewModelProvider))).put(MeasurementScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (measurementScreenViewModelProvider))).put(ProfileScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (profileScreenViewModelProvider))).put(SettingsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (settingsScreenViewModelProvider))).put(SharedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (sharedViewModelProvider))).put(StatisticsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (statisticsScreenViewModelProvider))).put(WorkoutScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (workoutScreenViewModelProvider))).build();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each id must match the case in SwitchingProvider.get() that builds the same ViewModel; for
      // example id 5 selects the HomeScreenViewModel branch, and a swapped id would silently
      // return the wrong type at the cast.
      this.beforeSavingScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.calendarScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.editExerciseScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.editWorkoutScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.exercisesScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.homeScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.infoExerciseScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.infoWorkoutScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.measurementScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.profileScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.settingsScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.sharedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.statisticsScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.workoutScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // LazyClassKeyMap wraps the string-keyed map so callers can look ViewModels up by Class
      // while the underlying map stays keyed by name strings.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder());
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No ViewModel here takes assisted parameters, so this map is always empty;
      // Collections.EMPTY_MAP is immutable, so callers cannot add entries to it.
      return Collections.EMPTY_MAP;
    }

    /**
     * One class serves every ViewModel binding in this component: the id chosen at construction
     * fixes which constructor get() calls, and the three references give it access to the handle
     * and the singleton providers.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      /**
       * Valid range is 0 to 13; any other value reaches the default branch and throws an
       * AssertionError that carries the id.
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each branch pulls dependencies from the singleton providers at call time, so
        // repositories and helpers are shared memoized instances while the ViewModel itself is new
        // on every call.
        switch (id) {
          case 0: // org.syraro.ui.screens.beforeSaving.BeforeSavingScreenViewModel 
          // The workout repository returned here is the same object that cases 1, 3, 5, 6, 7, 9,
          // 12 and 13 receive, because its provider is memoized in SingletonCImpl.
          return (T) new BeforeSavingScreenViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.workoutRepositoryProvider.get(), singletonCImpl.workoutServiceManagerProvider.get(), singletonCImpl.dataHelperProvider.get());

          case 1: // org.syraro.ui.screens.calendar.CalendarScreenViewModel 
          return (T) new CalendarScreenViewModel(singletonCImpl.workoutRepositoryProvider.get());

          case 2: // org.syraro.ui.screens.editExercise.EditExerciseScreenViewModel 
          return (T) new EditExerciseScreenViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.datasetRepositoryProvider.get());

          case 3: // org.syraro.ui.screens.editWorkout.EditWorkoutScreenViewModel 
          return (T) new EditWorkoutScreenViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.workoutRepositoryProvider.get());

          case 4: // org.syraro.ui.screens.exercises.ExercisesScreenViewModel 
          return (T) new ExercisesScreenViewModel(singletonCImpl.datasetRepositoryProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get());

          case 5: // org.syraro.ui.screens.home.HomeScreenViewModel 
          return (T) new HomeScreenViewModel(singletonCImpl.userPreferencesRepositoryProvider.get(), singletonCImpl.workoutRepositoryProvider.get());

          case 6: // org.syraro.ui.screens.infoExercise.InfoExerciseScreenViewModel 
          return (T) new InfoExerciseScreenViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.workoutRepositoryProvider.get(), singletonCImpl.dataHelperProvider.get(), singletonCImpl.datasetRepositoryProvider.get());

          case 7: // org.syraro.ui.screens.infoWorkout.InfoWorkoutScreenViewModel 
          return (T) new InfoWorkoutScreenViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.workoutRepositoryProvider.get(), singletonCImpl.dataHelperProvider.get());

          case 8: // org.syraro.ui.screens.measurements.MeasurementScreenViewModel 
          return (T) new MeasurementScreenViewModel(singletonCImpl.measurementRepositoryProvider.get());

          case 9: // org.syraro.ui.screens.profile.ProfileScreenViewModel 
          return (T) new ProfileScreenViewModel(singletonCImpl.workoutRepositoryProvider.get(), singletonCImpl.dataHelperProvider.get());

          case 10: // org.syraro.ui.screens.settings.SettingsScreenViewModel 
          return (T) new SettingsScreenViewModel(singletonCImpl.userPreferencesRepositoryProvider.get());

          case 11: // org.syraro.ui.screens.shared.SharedViewModel 
          return (T) new SharedViewModel(singletonCImpl.userPreferencesRepositoryProvider.get());

          case 12: // org.syraro.ui.screens.statistics.StatisticsScreenViewModel 
          return (T) new StatisticsScreenViewModel(singletonCImpl.workoutRepositoryProvider.get(), singletonCImpl.dataHelperProvider.get());

          case 13: // org.syraro.ui.screens.workout.WorkoutScreenViewModel 
          // Case 13 is the only ViewModel branch that takes a Context; it calls the module's
          // context factory directly on each call instead of going through a memoized provider.
          return (T) new WorkoutScreenViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userPreferencesRepositoryProvider.get(), singletonCImpl.workoutServiceManagerProvider.get(), singletonCImpl.workoutRepositoryProvider.get(), singletonCImpl.datasetRepositoryProvider.get());

          // Reached only if an id outside 0 to 13 was given to the constructor, which initialize
          // above never does.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Injects fields into the two activity classes and supplies the ViewModel key set and ViewModel
   * builders that the activity's default ViewModel factory uses.
   */
  public static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference kept for the same uniform parent-passing pattern as the other components.
     */
    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Delegates to injectMainActivity2, which additionally returns the instance it filled.
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectPrivacyActivity(PrivacyActivity privacyActivity) {
      injectPrivacyActivity2(privacyActivity);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Returns the fourteen ViewModel class keys wrapped for Class lookup; each Boolean value
      // comes from the matching KeyModule.provide() call.
      return LazyClassKeyMap.<Boolean>of(keySetMapOfClassOfAndBooleanBuilder());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call makes a new builder tied to this activity's parents, so each ViewModel component
      // gets its own handle and lifecycle.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Both fields receive singleton instances, so MainActivity shares the same
     * UserPreferencesRepository and WorkoutServiceManager with every ViewModel and with the
     * application injection.
     */
    public final MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectUserPreferences(instance, singletonCImpl.userPreferencesRepositoryProvider.get());
      MainActivity_MembersInjector.injectWorkoutServiceManager(instance, singletonCImpl.workoutServiceManagerProvider.get());
      return instance;
    }

    /**
     * If the preferences repository has not been built yet, this get() first builds the DataStore
     * and application scope it depends on.
     */
    public final PrivacyActivity injectPrivacyActivity2(PrivacyActivity instance) {
      PrivacyActivity_MembersInjector.injectUserPreferences(instance, singletonCImpl.userPreferencesRepositoryProvider.get());
      return instance;
    }

    public Map<String, Boolean> keySetMapOfClassOfAndBooleanBuilder() {
      // The key strings here and in ViewModelCImpl's provider map come from the same fourteen
      // ViewModel classes and must be kept in step when a ViewModel is added or removed.
      return MapBuilder.<String, Boolean>newMapBuilder(14).put(BeforeSavingScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BeforeSavingScreenViewModel_HiltModules.KeyModule.provide()).put(CalendarScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CalendarScreenViewModel_HiltModules.KeyModule.provide()).put(EditExerciseScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditExerciseScreenViewModel_HiltModules.KeyModule.provide()).put(EditWorkoutScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditWorkoutScreenViewModel_HiltModules.KeyModule.provide()).put(ExercisesScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ExercisesScreenViewModel_HiltModules.KeyModule.provide()).put(HomeScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeScreenViewModel_HiltModules.KeyModule.provide()).put(InfoExerciseScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InfoExerciseScreenViewModel_HiltModules.KeyModule.provide()).put(InfoWorkoutScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InfoWorkoutScreenViewModel_HiltModules.KeyModule.provide()).put(MeasurementScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MeasurementScreenViewModel_HiltModules.KeyModule.provide()).put(ProfileScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileScreenViewModel_HiltModules.KeyModule.provide()).put(SettingsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsScreenViewModel_HiltModules.KeyModule.provide()).put(SharedViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SharedViewModel_HiltModules.KeyModule.provide()).put(StatisticsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StatisticsScreenViewModel_HiltModules.KeyModule.provide()).put(WorkoutScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WorkoutScreenViewModel_HiltModules.KeyModule.provide()).build();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Hands the key set and a new ViewModel builder to Hilt's internal factory, which uses the
      // keys to decide which ViewModel classes are created through this graph.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }
  }

  /**
   * Owns one memoized ActivityRetainedLifecycle and creates the activity components that sit
   * beneath it.
   */
  public static final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    /**
     * Self-reference passed to children and to SwitchingProvider so they all point at this same
     * retained component.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // initialize runs in the constructor, so the lifecycle provider is set before any caller can
      // reach getActivityRetainedLifecycle().
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle a single instance per ActivityRetainedCImpl: repeated
      // calls return the same object, while a different retained component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder, so each Activity instance gets its own ActivityCImpl
      // sharing this retained parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 is defined here; any other id throws AssertionError in get().
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from a static factory with no inputs; the DoubleCheck wrapper in
          // initialize is what limits it to one per component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs only the singleton parent; its one job shown here is filling the workout service's
   * injected field.
   */
  public static final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {
    public final SingletonCImpl singletonCImpl;

    public final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectWorkoutService(WorkoutService workoutService) {
      injectWorkoutService2(workoutService);
    }

    public final WorkoutService injectWorkoutService2(WorkoutService instance) {
      // NotificationHelper is a singleton, so every injected WorkoutService instance receives the
      // same helper, built on first request from the application Context.
      WorkoutService_MembersInjector.injectNotificationHelper(instance, singletonCImpl.notificationHelperProvider.get());
      return instance;
    }
  }

  /**
   * Holds the application context module and fourteen singleton providers, each built lazily on
   * first get() and reused for this component's lifetime.
   */
  public static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {
    /**
     * Source of the Context and Application for every branch that needs them; set once in the
     * constructor and never replaced.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference passed into every SwitchingProvider so get() can reach sibling providers
     * through one field.
     */
    public final SingletonCImpl singletonCImpl = this;

    /**
     * DataStore is held as a raw type, hence the rawtypes suppression; case 1 passes the stored
     * value to UserPreferencesRepository.
     */
    @SuppressWarnings("rawtypes")
    public Provider<DataStore> providePreferencesDataStoreProvider;

    public Provider<CoroutineScope> provideApplicationScopeProvider;

    public Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

    public Provider<GlobalExceptionHandler> globalExceptionHandlerProvider;

    public Provider<AppDatabase> provideDatabaseProvider;

    public Provider<DatasetDao> provideDatasetDaoProvider;

    public Provider<DatasetRepository> datasetRepositoryProvider;

    public Provider<WorkoutServiceManager> workoutServiceManagerProvider;

    public Provider<WorkoutDao> provideWorkoutDaoProvider;

    public Provider<WorkoutRepository> workoutRepositoryProvider;

    public Provider<MeasurementDao> provideMeasurementDaoProvider;

    public Provider<MeasurementRepository> measurementRepositoryProvider;

    public Provider<DataHelper> dataHelperProvider;

    public Provider<NotificationHelper> notificationHelperProvider;

    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // All provider fields are assigned before the constructor returns, so no get() can observe a
      // null field once the component is in use.
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Assignment order differs from both the ids and the dependency order; this is harmless
      // because SwitchingProvider.get() reads sibling fields only when called. For example a get()
      // on datasetRepositoryProvider (id 4) later resolves its DAO (id 5) and then the database
      // (id 6), though both were assigned after it.
      this.providePreferencesDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore>(singletonCImpl, 2));
      this.provideApplicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 3));
      this.userPreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserPreferencesRepository>(singletonCImpl, 1));
      this.globalExceptionHandlerProvider = DoubleCheck.provider(new SwitchingProvider<GlobalExceptionHandler>(singletonCImpl, 0));
      // Memoizing the database means the three DAO cases 5, 9 and 12 all read from the same
      // AppDatabase instance.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 6));
      this.provideDatasetDaoProvider = DoubleCheck.provider(new SwitchingProvider<DatasetDao>(singletonCImpl, 5));
      this.datasetRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DatasetRepository>(singletonCImpl, 4));
      this.workoutServiceManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkoutServiceManager>(singletonCImpl, 7));
      this.provideWorkoutDaoProvider = DoubleCheck.provider(new SwitchingProvider<WorkoutDao>(singletonCImpl, 9));
      this.workoutRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WorkoutRepository>(singletonCImpl, 8));
      this.provideMeasurementDaoProvider = DoubleCheck.provider(new SwitchingProvider<MeasurementDao>(singletonCImpl, 12));
      this.measurementRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MeasurementRepository>(singletonCImpl, 11));
      this.dataHelperProvider = DoubleCheck.provider(new SwitchingProvider<DataHelper>(singletonCImpl, 10));
      this.notificationHelperProvider = DoubleCheck.provider(new SwitchingProvider<NotificationHelper>(singletonCImpl, 13));
    }

    @Override
    public void injectMainApplication(MainApplication mainApplication) {
      // Delegates to injectMainApplication2, which also returns the filled instance.
      injectMainApplication2(mainApplication);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new retained-component builder on each call; nothing here limits how many
      // retained components exist.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Injecting the application forces the first construction of much of the graph:
     * GlobalExceptionHandler pulls UserPreferencesRepository, which builds the DataStore and
     * coroutine scope, and DatasetRepository then pulls DatasetDao, which builds AppDatabase. The
     * preferences repository and scope from the first step are reused by DatasetRepository because
     * their providers are memoized.
     */
    public final MainApplication injectMainApplication2(MainApplication instance) {
      MainApplication_MembersInjector.injectGlobalExceptionHandler(instance, globalExceptionHandlerProvider.get());
      MainApplication_MembersInjector.injectDatasetRepository(instance, datasetRepositoryProvider.get());
      return instance;
    }

    /**
     * Every instance it returns passes through a DoubleCheck wrapper set up in initialize, so each
     * case runs once per component unless construction throws, in which case a later get() tries
     * again.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases reach dependencies through singletonCImpl's providers rather than building them
        // inline, so shared objects such as the coroutine scope from case 3 are the same in cases
        // 1 and 4.
        switch (id) {
          case 0: // org.syraro.util.GlobalExceptionHandler 
          // Case 0 needs the Context, a class value from AppModule, and the preferences
          // repository; its get() may first build that repository together with its DataStore and
          // scope.
          return (T) new GlobalExceptionHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), AppModule_ProvideMainActivityClassFactory.provideMainActivityClass(), singletonCImpl.userPreferencesRepositoryProvider.get());

          case 1: // org.syraro.db.repository.UserPreferencesRepository 
          // The Application comes straight from the module rather than a provider, so each call of
          // this case asks the module again; the DoubleCheck wrapper still limits the case to one
          // run.
          return (T) new UserPreferencesRepository(singletonCImpl.providePreferencesDataStoreProvider.get(), singletonCImpl.provideApplicationScopeProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 2: // androidx.datastore.core.DataStore 
          return (T) DataStoreModule_ProvidePreferencesDataStoreFactory.providePreferencesDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // kotlinx.coroutines.CoroutineScope 
          return (T) CoroutineScopeModule_ProvideApplicationScopeFactory.provideApplicationScope();

          case 4: // org.syraro.db.repository.DatasetRepository 
          return (T) new DatasetRepository(singletonCImpl.provideDatasetDaoProvider.get(), singletonCImpl.provideApplicationScopeProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // org.syraro.db.dao.DatasetDao 
          return (T) DatabaseModule_ProvideDatasetDaoFactory.provideDatasetDao(singletonCImpl.provideDatabaseProvider.get());

          case 6: // org.syraro.db.AppDatabase 
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // org.syraro.services.WorkoutServiceManager 
          return (T) new WorkoutServiceManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // org.syraro.db.repository.WorkoutRepository 
          return (T) new WorkoutRepository(singletonCImpl.provideWorkoutDaoProvider.get());

          case 9: // org.syraro.db.dao.WorkoutDao 
          return (T) DatabaseModule_ProvideWorkoutDaoFactory.provideWorkoutDao(singletonCImpl.provideDatabaseProvider.get());

          case 10: // org.syraro.helpers.DataHelper 
          // First use of DataHelper resolves case 11 and then case 12, which in turn needs the
          // database from case 6.
          return (T) new DataHelper(singletonCImpl.measurementRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // org.syraro.db.repository.MeasurementRepository 
          return (T) new MeasurementRepository(singletonCImpl.provideMeasurementDaoProvider.get());

          case 12: // org.syraro.db.dao.MeasurementDao 
          return (T) DatabaseModule_ProvideMeasurementDaoFactory.provideMeasurementDao(singletonCImpl.provideDatabaseProvider.get());

          case 13: // org.syraro.helpers.NotificationHelper 
          return (T) new NotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The ids assigned in initialize are 0 to 13; any other value means initialize and this
          // switch have drifted apart and fails with an AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
