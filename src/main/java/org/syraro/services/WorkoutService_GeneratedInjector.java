/*
 * Contract the service component implements so Hilt_WorkoutService.inject can fill a
 * WorkoutService.
 */
package org.syraro.services;

public interface WorkoutService_GeneratedInjector {
  void injectWorkoutService(WorkoutService workoutService);
}
