/*
 * Static setters that write each dependency into MainActivity's fields when the component injects
 * it, so those fields must stay reachable from this package.
 */
package org.syraro.activities;

import org.syraro.db.repository.UserPreferencesRepository;
import org.syraro.services.WorkoutServiceManager;

public abstract class MainActivity_MembersInjector {
  public static void injectUserPreferences(MainActivity instance,
      UserPreferencesRepository userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectWorkoutServiceManager(MainActivity instance,
      WorkoutServiceManager workoutServiceManager) {
    instance.workoutServiceManager = workoutServiceManager;
  }
}
