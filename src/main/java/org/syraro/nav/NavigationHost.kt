/*
 * Builds the app's navigation graph as one composable that creates a nav controller and a shared
 * view model, then maps each Route type to its screen inside a shared-transition layout. Screens
 * that need arguments decode them from their back stack entry with toRoute. Three flags from the
 * shared view model are collected as state and passed down, while method references send user
 * choices back to the view model. After the graph is set up, an optional deep link is pushed on
 * top of the start destination.
 */
package org.syraro.nav

import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import org.syraro.ui.screens.MainScreen
import org.syraro.ui.screens.about.AboutScreen
import org.syraro.ui.screens.about.DependenciesScreen
import org.syraro.ui.screens.about.LicenseScreen
import org.syraro.ui.screens.about.PrivacyScreen
import org.syraro.ui.screens.about.TutorialScreen
import org.syraro.ui.screens.about.WelcomeScreen
import org.syraro.ui.screens.beforeSaving.BeforeSavingScreen
import org.syraro.ui.screens.calendar.CalendarScreen
import org.syraro.ui.screens.editExercise.EditExerciseScreen
import org.syraro.ui.screens.editWorkout.EditWorkoutScreen
import org.syraro.ui.screens.exercises.ExercisesScreen
import org.syraro.ui.screens.infoExercise.InfoExerciseScreen
import org.syraro.ui.screens.infoWorkout.InfoWorkoutScreen
import org.syraro.ui.screens.measurements.MeasurementScreen
import org.syraro.ui.screens.settings.SettingsScreen
import org.syraro.ui.screens.shared.RequestPermissionScreen
import org.syraro.ui.screens.shared.SharedViewModel
import org.syraro.ui.screens.shared.SuccessScreen
import org.syraro.ui.screens.shared.SupportScreen
import org.syraro.ui.screens.statistics.StatisticsScreen
import org.syraro.ui.screens.workout.WorkoutScreen

@Composable
fun NavigationHost(deepLink: Route? = null) {
    // The controller is remembered across recompositions, and this one instance is handed to every
    // screen, so all of them push and pop on the same back stack.
    val navController = rememberNavController()
    // hiltViewModel is called outside any destination, so it resolves against the caller's
    // ViewModelStoreOwner rather than a back stack entry; every screen given sharedViewModel
    // therefore works with the same instance.
    val sharedViewModel: SharedViewModel = hiltViewModel()

    // The remembered start destination below only sees the value this state holds on the first
    // composition.
    val showWelcomeScreen by sharedViewModel.showWelcomeScreen.collectAsStateWithLifecycle()
    // These states are read inside the destination lambdas, so a new value from the view model
    // recomposes the screens that use it.
    val requestPermissionNextTime by sharedViewModel.requestPermissionNextTime.collectAsStateWithLifecycle()
    val isSupporter by sharedViewModel.isSupporter.collectAsStateWithLifecycle()

    // Picked once on first composition; later changes to the flag don't move the start destination.
    val startDestination = remember {
        if (showWelcomeScreen) Route.WelcomeScreen else Route.MainScreen
    }

    // The layout's SharedTransitionScope is paired with each destination's AnimatedContentScope
    // (the composable block's receiver) so that screens given both can animate shared elements
    // between destinations.
    SharedTransitionLayout {
        // Forward and back transitions mirror each other. Going forward, the new screen grows from
        // 0.9 to full size over 300 ms and fades in over 200 ms, while the old one grows to 1.1
        // without fading. Going back, the returning screen shrinks from 1.1 to full size, and the
        // leaving screen shrinks to 0.9 and fades out.
        NavHost(
            navController = navController,
            startDestination = startDestination,
            enterTransition = {
                scaleIn(initialScale = 0.9f, animationSpec = tween(300)) +
                        fadeIn(animationSpec = tween(200))
            },
            exitTransition = {
                scaleOut(targetScale = 1.1f, animationSpec = tween(300))
            },
            popEnterTransition = {
                scaleIn(initialScale = 1.1f, animationSpec = tween(300))
            },
            popExitTransition = {
                scaleOut(targetScale = 0.9f, animationSpec = tween(300)) +
                        fadeOut(animationSpec = tween(200))
            },
        ) {
            // Some screens get only the controller and take no shared-transition scopes.
            composable<Route.AboutScreen>{
                AboutScreen(navController)
            }

            composable<Route.BeforeSavingScreen>{
                BeforeSavingScreen(
                    sharedTransitionScope = this@SharedTransitionLayout,
                    navController = navController,
                    animatedContentScope = this,
                )
            }

            composable<Route.CalendarScreen>{
                CalendarScreen(
                    sharedTransitionScope = this@SharedTransitionLayout,
                    navController = navController,
                    animatedContentScope = this,
                )
            }

            // Each toRoute call decodes the entry's arguments into a fresh
            // Route.EditExerciseScreen, so the arguments are decoded twice here, once for id and
            // once for exerciseDCid.
            composable<Route.EditExerciseScreen>{ navBackStackEntry ->
                EditExerciseScreen(
                    sharedTransitionScope = this@SharedTransitionLayout,
                    navController = navController,
                    animatedContentScope = this,
                    id = navBackStackEntry.toRoute<Route.EditExerciseScreen>().id,
                    exerciseDCid = navBackStackEntry.toRoute<Route.EditExerciseScreen>().exerciseDCid,
                )
            }

            // No route arguments are read; the screen receives the shared view model alongside the
            // controller.
            composable<Route.EditWorkoutScreen>{
                EditWorkoutScreen(
                    sharedTransitionScope = this@SharedTransitionLayout,
                    sharedViewModel = sharedViewModel,
                    navController = navController,
                    animatedContentScope = this,
                )
            }

            // addExercises comes from the route, so the same screen serves both browsing and
            // picking, depending on how it was navigated to.
            composable<Route.ExercisesScreen>{ navBackStackEntry ->
                ExercisesScreen(
                    sharedTransitionScope = this@SharedTransitionLayout,
                    addExercises = navBackStackEntry.toRoute<Route.ExercisesScreen>().addExercises,
                    navController = navController,
                    sharedViewModel = sharedViewModel,
                    animatedContentScope = this,
                )
            }

            // The route's id field is passed on under the name exerciseId.
            composable<Route.InfoExerciseScreen>{ navBackStackEntry ->
                InfoExerciseScreen(
                    sharedTransitionScope = this@SharedTransitionLayout,
                    exerciseId = navBackStackEntry.toRoute<Route.InfoExerciseScreen>().id,
                    animatedContentScope = this,
                    navController = navController,
                )
            }

            composable<Route.InfoWorkoutScreen>{ navBackStackEntry ->
                InfoWorkoutScreen(
                    sharedTransitionScope = this@SharedTransitionLayout,
                    navController = navController,
                    workoutId = navBackStackEntry.toRoute<Route.InfoWorkoutScreen>().workoutId,
                    animatedContentScope = this,
                )
            }

            composable<Route.MainScreen>{
                MainScreen(
                    sharedTransitionScope = this@SharedTransitionLayout,
                    navController = navController,
                    animatedContentScope = this,
                )
            }
            // This screen and the next three receive only a back callback; navigateUp pops to the
            // previous entry instead of handing them the controller.
            composable<Route.MeasurementScreen> {
                MeasurementScreen(
                    onNavigateBack = navController::navigateUp,
                )
            }

            composable<Route.PrivacyScreen>{
                PrivacyScreen(
                    onBack = navController::navigateUp,
                )
            }

            composable<Route.LibrariesScreen>{
                DependenciesScreen(
                    onBack = navController::navigateUp,
                )
            }

            composable<Route.LicenseScreen>{
                LicenseScreen(
                    onBack = navController::navigateUp,
                )
            }

            // The screen shows the collected requestPermissionNextTime value, and its toggle saves
            // through the view model; the value shown changes only after the view model's flow
            // emits the new value.
            composable<Route.RequestPermissionScreen> { navBackStackEntry ->
                RequestPermissionScreen(
                    navController = navController,
                    workoutId = navBackStackEntry.toRoute<Route.RequestPermissionScreen>().workoutId,
                    requestPermissionNextTime = requestPermissionNextTime,
                    onCheckedChange = sharedViewModel::saveRequestPermissionAgainPreference,
                )
            }

            composable<Route.SettingsScreen>{
                SettingsScreen(navController = navController)
            }

            // The success message travels as a route argument, so it is decoded from the back
            // stack entry.
            composable<Route.SuccessScreen>{ navBackStackEntry ->
                SuccessScreen(
                    message = navBackStackEntry.toRoute<Route.SuccessScreen>().message,
                    controller = navController,
                )
            }

            // supporterInfo comes from the route, while isSupporter is the live collected flag,
            // and changes to it are written back through updateIsSupporter.
            composable<Route.SupportScreen> { navBackStackEntry ->
                SupportScreen(
                    navController = navController,
                    supporterInfo = navBackStackEntry.toRoute<Route.SupportScreen>().supporterInfo,
                    isSupporter = isSupporter,
                    onChangeIsSupporter = sharedViewModel::updateIsSupporter,
                )
            }

            composable<Route.StatisticsScreen>{
                StatisticsScreen(navController = navController)
            }

            // fromWelcomeScreen is handed over as onboarding, letting the tutorial know it was
            // reached from the welcome flow.
            composable<Route.TutorialScreen> { navBackStackEntry ->
                TutorialScreen(
                    content = navBackStackEntry.toRoute<Route.TutorialScreen>().tutorialContent,
                    onboarding = navBackStackEntry.toRoute<Route.TutorialScreen>().fromWelcomeScreen,
                    controller = navController,
                )
            }

            // doNotShowWelcomeScreenAgain is passed as a callback for the screen to call. Because
            // startDestination is remembered, a change to the flag does not alter the graph's
            // start in this composition.
            composable<Route.WelcomeScreen>{
                WelcomeScreen(
                    navController = navController,
                    doNotShowWelcomeScreenAgain = sharedViewModel::doNotShowWelcomeScreenAgain,
                )
            }

            // Like the edit and exercises screens, the workout screen gets both the shared view
            // model and the transition scopes.
            composable<Route.WorkoutScreen>{
                WorkoutScreen(
                    sharedTransitionScope = this@SharedTransitionLayout,
                    navController = navController,
                    sharedViewModel = sharedViewModel,
                    animatedContentScope = this,
                )
            }
        }
    }
    // A deep link from the launching intent (see deepLinkKeyForAction) opens its screen on top.
    LaunchedEffect(deepLink) { deepLink?.let { navController.navigate(it) } }
}
