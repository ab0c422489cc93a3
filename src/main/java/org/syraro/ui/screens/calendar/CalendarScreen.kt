/*
 * Draws a month grid of days whose columns start at the locale's first weekday, and lists the
 * completed workouts of the selected day under it. Month, selection and the date-to-workouts map
 * all come from CalendarScreenViewModel. Arrow taps call moveMonth and day taps call selectDay,
 * and the recomposition redraws from the new flow values. A workout card opens that workout's info
 * screen and shares its bounds under the workout id for the transition.
 */
package org.syraro.ui.screens.calendar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLocale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import org.syraro.R
import org.syraro.nav.Route
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.util.Formatter

/** A month of days, those with past workouts marked; the selected day's workouts open their details. */
@Composable
fun CalendarScreen(
    sharedTransitionScope: SharedTransitionScope,
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    viewModel: CalendarScreenViewModel = hiltViewModel(),
) {
    // Maps each completion date to that day's workouts; the map is empty until the repository
    // first emits, so no day is marked before then.
    val byDay by viewModel.workoutsByDay.collectAsStateWithLifecycle()
    val month by viewModel.month.collectAsStateWithLifecycle()
    val selected by viewModel.selectedDay.collectAsStateWithLifecycle()
    // The same platform locale drives the week start, the month title and the weekday letters, so
    // all three agree.
    val locale = LocalLocale.current.platformLocale
    val firstDay = WeekFields.of(locale).firstDayOfWeek
    // Blank cells before day 1, so each column holds one weekday starting from the locale's first.
    val offset = (month.atDay(1).dayOfWeek.value - firstDay.value + 7) % 7
    // Nulls are drawn as empty boxes below; the rest are the month's dates in order.
    val cells = List(offset) { null } + (1..month.lengthOfMonth()).map { month.atDay(it) }
    // A day without completed workouts yields an empty list rather than null.
    val dayWorkouts = byDay[selected].orEmpty()

    SyraRoScaffold(title = AnnotatedString(stringResource(R.string.calendar)), onBack = { navController.navigateUp() }) { padding ->
        SyraRoLazyColumn(contentPadding = padding) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Changing the month leaves the selected day as it is, so the list below can
                    // show a day outside the visible month.
                    IconButton(onClick = { viewModel.moveMonth(-1) }) { Icon(painterResource(R.drawable.ic_arrow_back), null) }
                    Text(
                        month.format(DateTimeFormatter.ofPattern("LLLL yyyy", locale)),
                        Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    IconButton(onClick = { viewModel.moveMonth(1) }) { Icon(painterResource(R.drawable.ic_arrow_forward), null) }
                }
            }
            item {
                Column {
                    // DayOfWeek.plus wraps around the week, so the seven headers follow the same
                    // order as the grid columns.
                    Row {
                        (0..6).forEach { i ->
                            Text(
                                firstDay.plus(i.toLong()).getDisplayName(TextStyle.NARROW, locale),
                                Modifier.weight(1f),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                    }
                    // Rows of seven cells; the last row is shorter when the cells do not fill a
                    // whole week.
                    cells.chunked(7).forEach { week ->
                        Row {
                            week.forEach { day ->
                                Box(Modifier.weight(1f).aspectRatio(1f).padding(3.dp), contentAlignment = Alignment.Center) {
                                    if (day != null) {
                                        // groupBy only creates keys for days that have workouts,
                                        // so a key alone means at least one completed workout.
                                        val hasWorkout = byDay.containsKey(day)
                                        Box(
                                            Modifier
                                                .fillMaxWidth()
                                                .aspectRatio(1f)
                                                .clip(CircleShape)
                                                .background(if (hasWorkout) MaterialTheme.colorScheme.primaryContainer else Color.Transparent)
                                                .border(BorderStroke(2.dp, if (day == selected) MaterialTheme.colorScheme.primary else Color.Transparent), CircleShape)
                                                .clickable(onClickLabel = Formatter.getFullDateFromLocalDate(day.atStartOfDay())) { viewModel.selectDay(day) },
                                            contentAlignment = Alignment.Center,
                                        ) {
                                            Text("${day.dayOfMonth}", fontWeight = if (hasWorkout) FontWeight.Bold else null)
                                        }
                                    }
                                }
                            }
                            // Fills a short last row with weighted empty boxes so its cells keep
                            // the width of full rows; 3 blanks plus 31 days make 34 cells, leaving
                            // a last row of 6 and one filler.
                            repeat(7 - week.size) { Box(Modifier.weight(1f)) }
                        }
                    }
                }
            }
            item {
                Text(
                    Formatter.getFullDateFromLocalDate(selected.atStartOfDay()),
                    Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // The hint depends only on whether the selected day has any workouts.
            item { Text(stringResource(if (dayWorkouts.isEmpty()) R.string.nothing_to_show else R.string.tap_a_workout)) }
            // Each workout is a lazy item keyed by its id, and its card's bounds are shared under
            // the same id, so an element with that key on the next screen animates from it.
            dayWorkouts.forEach { workout ->
                item(key = workout.id) {
                    with(sharedTransitionScope) {
                        // launchSingleTop stops the info screen being stacked twice when it is
                        // already on top.
                        ElevatedCard(
                            onClick = { navController.navigate(Route.InfoWorkoutScreen(workout.id)) { launchSingleTop = true } },
                            modifier = Modifier
                                .fillMaxWidth()
                                .sharedBounds(rememberSharedContentState(key = workout.id), animatedVisibilityScope = animatedContentScope),
                            shape = MaterialTheme.shapes.extraLarge,
                        ) {
                            Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                Text(workout.title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
                                Text(Formatter.formatDetails(stringResource(R.string.duration), Formatter.formatTime(workout.timeElapsed)))
                            }
                        }
                    }
                }
            }
        }
    }
}
