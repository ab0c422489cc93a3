/*
 * Builds the profile tab as one lazy list: help and about buttons, a grid of six overview figures,
 * then the completed workouts. The figures come from the view model's overview flow and the list
 * from its workouts flow. Both are collected with the lifecycle, so updates stop while the screen
 * is not started. Each figure card opens either the calendar or the statistics screen, and it
 * carries the menu at the same index in a parallel list.
 */
package org.syraro.ui.screens.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonGroup
import androidx.compose.material3.ButtonGroupMenuState
import androidx.compose.material3.ButtonGroupScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.models.Weight
import org.syraro.nav.Route
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.models.formatToText
import org.syraro.util.Formatter

/** Profile tab of MainScreen: help and about, the overview figures and the past workouts. */
@Composable
fun ProfileScreen(
    navController: NavHostController,
    contentPadding: PaddingValues,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    viewModel: ProfileScreenViewModel = hiltViewModel(),
) {
    val workouts by viewModel.workouts.collectAsStateWithLifecycle()
    val overview by viewModel.overview.collectAsStateWithLifecycle()
    // Both navigation lambdas are built here and shared by all six figure cards.
    val toStatistics = { navController.navigate(Route.StatisticsScreen) }
    val toCalendar = { navController.navigate(Route.CalendarScreen) }

    SyraRoLazyColumn(contentPadding = contentPadding) {
        item {
            // Help opens the tutorial route with its default arguments, and about opens the about
            // screen.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                IconButton(onClick = { navController.navigate(Route.TutorialScreen()) }, content = helpIcon)
                IconButton(onClick = { navController.navigate(Route.AboutScreen) }, content = aboutIcon)
            }
        }
        item(content = overviewHeadline)
        item {
            // Order matters: figures and menus are paired by index, so a new figure needs its menu
            // at the same position. Volume is wrapped as kilograms before it is formatted, and
            // time goes through Formatter.formatTime.
            val figures = listOf(
                R.string.workout to overview.workouts.toString(),
                R.string.week_streak to overview.weekStreak.toString(),
                R.string.total_time to Formatter.formatTime(overview.time),
                R.string.total_volume to formatToText(Weight.kilograms(overview.volume)),
                R.string.total_sets to overview.sets.toString(),
                R.string.total_reps to overview.reps.toString(),
            ).map { (label, value) -> stringResource(label) to value }
            val menus = listOf(
                workoutsFigureMenu, weekStreakFigureMenu, totalTimeFigureMenu,
                totalVolumeFigureMenu, totalSetsFigureMenu, totalRepsFigureMenu,
            )
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Six figures split into two rows of three, and the flat index row * 3 + i picks
                // both the menu and the target. Indices 0 and 1 (workouts, week streak) open the
                // calendar. For example, row 1 with i 0 gives index 3, total volume, which opens
                // statistics.
                figures.chunked(3).forEachIndexed { row, three ->
                    ButtonGroup(overflowIndicator = {}, modifier = Modifier.fillMaxWidth()) {
                        three.forEachIndexed { i, (label, value) ->
                            figure(label, value, menus[row * 3 + i], if (row * 3 + i < 2) toCalendar else toStatistics)
                        }
                    }
                }
            }
        }
        item(content = yourWorkoutsHeadline)
        // With no workouts a placeholder text is shown, and the items call below adds nothing
        // because its count is 0.
        if (workouts.isEmpty()) item { Text(stringResource(R.string.nothing_to_show)) }
        // Items are keyed by workout id, so a row keeps its state when the list changes order;
        // DefaultContentType puts every row into one content type.
        val itemContent = ProfileWorkoutItem(workouts, sharedTransitionScope, animatedContentScope, navController)
        // Called directly: the class's composable invoke has no generic bridge for the list to call.
        items(
            count = workouts.size,
            key = ItemKeyLookup({ it.id }, workouts),
            contentType = ItemContentTypeLookup(DefaultContentType, workouts),
        ) { index -> itemContent(this, index) }
    }
}

/** One overview figure: [value] over its [label]; a tap opens the screen that details it. */
private fun ButtonGroupScope.figure(
    label: String,
    value: String,
    menuContent: @Composable ButtonGroupMenuState.() -> Unit,
    onClick: () -> Unit,
) = customItem(
    buttonGroupContent = {
        ElevatedCard(onClick = onClick, modifier = Modifier.weight(1f), shape = MaterialTheme.shapes.large) {
            // Modifier.weight(1f) on each card gives the three cards in a row equal shares of the
            // width; the value is drawn above the label, and both are centered.
            Column(Modifier.fillMaxWidth().padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(value, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
                Text(label, style = MaterialTheme.typography.labelMedium, textAlign = TextAlign.Center)
            }
        }
    },
    menuContent = menuContent,
)
