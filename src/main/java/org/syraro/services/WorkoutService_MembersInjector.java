/*
 * Static setter that writes the NotificationHelper into a WorkoutService's field when the
 * component injects it.
 */
package org.syraro.services;

import org.syraro.helpers.NotificationHelper;

public abstract class WorkoutService_MembersInjector {
  public static void injectNotificationHelper(WorkoutService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
