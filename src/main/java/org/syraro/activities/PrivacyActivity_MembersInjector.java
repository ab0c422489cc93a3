/*
 * Static setter assigning the user preferences repository to a PrivacyActivity's field during
 * injection.
 */
package org.syraro.activities;

import org.syraro.db.repository.UserPreferencesRepository;

public abstract class PrivacyActivity_MembersInjector {
  public static void injectUserPreferences(PrivacyActivity instance,
      UserPreferencesRepository userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
