/*
 * Click handler that opens the workout info screen for the captured workout's id.
 */
package org.syraro.ui.screens.infoExercise

import androidx.navigation.NavHostController

import org.syraro.nav.Route
import org.syraro.ui.models.UiWorkout

class HistoryPageNestedWorkoutClick(private val navController: NavHostController, private val workout: UiWorkout) : () -> Unit {
    override fun invoke() {
        // Each click adds a new entry to the back stack.
        navController.navigate(route = Route.InfoWorkoutScreen(workout.id))
    }
}
