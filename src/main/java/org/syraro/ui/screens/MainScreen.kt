/*
 * Hosts the two top-level tabs in one SyraRoScaffold. The selected tab decides both the body,
 * HomeScreen or ProfileScreen, and which destinations appear as top-bar buttons, while the bottom
 * navigation bar switches tabs. Navigation goes through the shared NavHostController, and the
 * shared-transition scopes are only passed down to the tab bodies.
 */
package org.syraro.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.nav.Route
import org.syraro.ui.components.GetAppNameInAnnotatedBuilder
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.screens.home.HomeScreen
import org.syraro.ui.screens.profile.ProfileScreen

/** The app's main screen: Home and Profile tabs under one top bar with the top-level destinations. */
@Composable
fun MainScreen(
    sharedTransitionScope: SharedTransitionScope,
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
) {
    // rememberSaveable keeps the selected tab across configuration changes and process recreation.
    // 0 is Home and 1 is Profile, matching the order of the bottom bar items.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    // Home gets two buttons and Profile four. Past two actions SyraRoScaffold switches to its
    // two-row bar, so the Profile tab shows the title on a row of its own.
    val destinations: List<Pair<Int, Route>> = if (tab == 0) {
        listOf(R.string.library to Route.ExercisesScreen(), R.string.settings to Route.SettingsScreen)
    } else {
        listOf(
            R.string.statistics to Route.StatisticsScreen,
            R.string.calendar to Route.CalendarScreen,
            R.string.measurements to Route.MeasurementScreen,
            R.string.about to Route.AboutScreen,
        )
    }
    // This is read here because buildAnnotatedString's lambda is not composable and cannot read
    // MaterialTheme itself.
    val titleStyle = MaterialTheme.typography.titleLarge
    SyraRoScaffold(
        title = buildAnnotatedString { GetAppNameInAnnotatedBuilder(this, titleStyle) },
        actions = destinations.map { (_, route) -> { navController.navigate(route) } },
        buttonLabels = destinations.map { (label, _) -> stringResource(label) },
        bottomBar = {
            NavigationBar {
                // The list index is the tab value, so reordering these pairs changes which body
                // each item shows.
                listOf(R.string.home to R.drawable.ic_home, R.string.profile to R.drawable.ic_person)
                    .forEachIndexed { index, (label, icon) ->
                        NavigationBarItem(
                            selected = tab == index,
                            onClick = { tab = index },
                            icon = { Icon(painterResource(icon), contentDescription = null) },
                            label = { Text(stringResource(label)) },
                        )
                    }
            }
        },
    ) { padding ->
        if (tab == 0) {
            HomeScreen(navController, padding, sharedTransitionScope, animatedContentScope)
        } else {
            ProfileScreen(navController, padding, sharedTransitionScope, animatedContentScope)
        }
    }
}
