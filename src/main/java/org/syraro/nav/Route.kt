/*
 * Type-safe navigation destinations for the app's screens. Each one is marked Serializable so that
 * kotlinx.serialization can encode the destination together with its arguments. Objects stand for
 * screens without arguments, and a data class's properties are its screen's arguments. The
 * defaults let callers navigate without supplying them.
 */
package org.syraro.nav

import kotlinx.serialization.Serializable
import org.syraro.enums.SuccessMessage
import org.syraro.enums.pages.TutorialContent

/**
 * Because the interface is sealed, a `when` over Route without an else branch has to handle every
 * screen, so adding one here shows where handling is missing.
 */
@Serializable
sealed interface Route {
    @Serializable data object AboutScreen : Route
    @Serializable data class BeforeSavingScreen(val workoutId: Long = 0L) : Route
    @Serializable data object CalendarScreen : Route
    /**
     * Both arguments are nullable and default to null, so this route can be opened with neither of
     * them.
     */
    @Serializable data class EditExerciseScreen(val id: String? = null, val exerciseDCid: String? = null) : Route
    @Serializable data class EditWorkoutScreen(val workoutId: Long = 0L) : Route
    @Serializable data class ExercisesScreen(val addExercises: Boolean = false) : Route
    @Serializable data class InfoExerciseScreen(val id: String) : Route
    @Serializable data class InfoWorkoutScreen(val workoutId: Long) : Route
    @Serializable data object LibrariesScreen : Route
    @Serializable data object LicenseScreen : Route
    @Serializable data object MainScreen : Route
    @Serializable data object MeasurementScreen : Route
    @Serializable data object PrivacyScreen : Route
    @Serializable data class RequestPermissionScreen(val workoutId: Long = 0L) : Route
    @Serializable data object SettingsScreen : Route
    @Serializable data object StatisticsScreen : Route
    @Serializable data class SuccessScreen(val message: SuccessMessage) : Route
    @Serializable data class SupportScreen(val supporterInfo: Boolean = false) : Route
    /**
     * The two defaults let a plain TutorialScreen() open the CREATE_ROUTINE content as if it had
     * not been reached from the welcome screen.
     */
    @Serializable data class TutorialScreen(
        val tutorialContent: TutorialContent = TutorialContent.CREATE_ROUTINE,
        val fromWelcomeScreen: Boolean = false,
    ) : Route
    @Serializable data object WelcomeScreen : Route
    @Serializable data class WorkoutScreen(val workoutId: Long = 0L) : Route
}
