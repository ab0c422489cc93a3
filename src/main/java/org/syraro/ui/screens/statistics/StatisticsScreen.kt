/*
 * Renders the statistics screen from three StatisticsScreenViewModel flows: the chosen chart, the
 * chosen period and the computed data. The two segmented rows write back through selectChart and
 * selectPeriod, which makes the view model recompute and push new data down. The line chart shows
 * loading while the data is null and a message when there are fewer than two points. Otherwise it
 * draws the series, and tapping a point opens that workout. Muscle and exercise shares are listed
 * below the chart, and a section is left out when it has no entries.
 */
package org.syraro.ui.screens.statistics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.compose.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.compose.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.compose.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.compose.cartesian.data.lineModel
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.compose.cartesian.marker.CartesianMarkerController
import com.patrykandpatrick.vico.compose.cartesian.marker.CartesianMarkerVisibilityListener
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.common.ChartHostBox
import java.util.Locale
import org.syraro.R
import org.syraro.enums.InfoMode
import org.syraro.enums.chart.StatisticsChart
import org.syraro.models.Weight
import org.syraro.nav.LocalUnitSystem
import org.syraro.nav.Route
import org.syraro.ui.components.HeadlineText
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.charts.Point
import org.syraro.ui.components.charts.chartLoadingContent
import org.syraro.ui.components.charts.rememberSyraRoMarker
import org.syraro.ui.models.autoUnitSuffix
import org.syraro.ui.models.doubleValue
import org.syraro.util.Formatter

/**
 * statistics is null until the first result, so the chart shows loading and the distribution
 * sections are skipped.
 */
@Composable
fun StatisticsScreen(
    navController: NavHostController,
    viewModel: StatisticsScreenViewModel = hiltViewModel(),
) {
    val chart by viewModel.chart.collectAsStateWithLifecycle()
    val period by viewModel.period.collectAsStateWithLifecycle()
    val statistics by viewModel.statistics.collectAsStateWithLifecycle()

    SyraRoScaffold(
        onBack = { navController.navigateUp() },
    ) { padding ->
        SyraRoLazyColumn(
            contentPadding = PaddingValues(
                top = padding.calculateTopPadding(),
                bottom = padding.calculateBottomPadding() + 16.dp,
            ),
        ) {
            item { HeadlineText(stringResource(R.string.statistics), InfoMode.STATISTICS) }
            item { ChoiceRow(StatisticsChart.entries, chart, { it.stringId }, viewModel::selectChart) }
            item { ChoiceRow(StatisticsPeriod.entries, period, { it.stringId }, viewModel::selectPeriod) }
            item {
                // launchSingleTop keeps a second tap from stacking the same info screen when it is
                // already on top.
                StatisticsLineChart(statistics?.points, chart) { workoutId ->
                    navController.navigate(Route.InfoWorkoutScreen(workoutId)) { launchSingleTop = true }
                }
            }
            statistics?.let { data ->
                distribution(R.string.muscles_distribution, InfoMode.MUSCLES_DISTRIBUTION, data.muscles) {
                    // Muscles are enum values mapped to their string resources, while exercises
                    // are shown by their stored name.
                    stringResource(Formatter.exerciseEnumToStringId(it))
                }
                distribution(R.string.exercises_distribution, InfoMode.EXERCISES_DISTRIBUTION, data.exercises) { it }
            }
        }
    }
}

/**
 * Generic over the entry type. entry == selected marks one button, and itemShape(index, size)
 * gives the first and last buttons their outer rounded ends.
 */
@Composable
private fun <T> ChoiceRow(entries: List<T>, selected: T, label: (T) -> Int, onSelect: (T) -> Unit) {
    SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
        entries.forEachIndexed { index, entry ->
            SegmentedButton(
                selected = entry == selected,
                onClick = { onSelect(entry) },
                shape = SegmentedButtonDefaults.itemShape(index, entries.size),
            ) { Text(stringResource(label(entry)), maxLines = 1) }
        }
    }
}

/** Load and volume in the user's unit, reps as counted, duration in seconds. */
@Composable
private fun StatisticsLineChart(points: List<Point>?, chart: StatisticsChart, onOpenWorkout: (Long) -> Unit) {
    when {
        // Null means the data is still being computed; the chart's loading content is reused, or
        // nothing if it is absent.
        points == null -> ChartHostBox(Modifier, 200.dp, null, chartLoadingContent ?: {})
        // A line needs two points, so zero or one shows the not-enough-data message instead of a
        // chart.
        points.size < 2 -> ChartHostBox(Modifier, 200.dp, null) {
            Text(stringResource(R.string.not_enough_data), Modifier.align(Alignment.Center))
        }
        else -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val unitSystem = LocalUnitSystem.current
            // Load and volume are the weight charts, and only they get unit conversion and the
            // weight unit suffix.
            val isWeight = chart == StatisticsChart.LOAD || chart == StatisticsChart.VOLUME
            val suffix = when {
                isWeight -> " " + autoUnitSuffix()
                chart == StatisticsChart.DURATION -> " " + stringResource(R.string.second_abbreviation)
                else -> ""
            }
            // One producer lives for as long as this branch; new values go through it, so the
            // chart host is not replaced.
            val modelProducer = remember { CartesianChartModelProducer() }
            // Re-runs when the points, the chart kind or the unit system change. Each point's
            // first y value is read as a number, and weight values are taken as kilograms and
            // converted to the current unit, so switching units redraws without recomputing the
            // statistics.
            LaunchedEffect(points, isWeight, unitSystem) {
                val values = points.map { (it.yValues.first() as Number).toDouble() }
                    .map { if (isWeight) Weight.kilograms(it).doubleValue(unitSystem) else it }
                modelProducer.runTransaction { lineModel { series(values) } }
            }
            // A new key drops the marker (saved by the chart host), so it doesn't reopen the workout on return.
            var chartKey by rememberSaveable { mutableIntStateOf(0) }
            val listener = remember(points, onOpenWorkout) {
                object : CartesianMarkerVisibilityListener {
                    override fun onShown(marker: CartesianMarker, targets: List<CartesianMarker.Target>) {
                        // The series was given y values only, so a target's x is the point's
                        // index: x 2.0 reads points[2]. A missing target or an out-of-range index
                        // returns without navigating.
                        val workoutId = targets.firstOrNull()?.let { points.getOrNull(it.x.toInt())?.workoutId } ?: return
                        chartKey++
                        onOpenWorkout(workoutId)
                    }
                }
            }
            val labels = remember(points) {
                // Maps an x index to that point's day label, such as "5/3", and an out-of-range x
                // to an empty label.
                CartesianValueFormatter { _, x, _ -> points.getOrNull(x.toInt())?.xValue ?: "" }
            }
            // The chart's name doubles as its accessibility description.
            val description = stringResource(chart.stringId)
            // A changed chartKey drops and rebuilds everything inside, including the remembered
            // chart and its marker state.
            key(chartKey) {
                CartesianChartHost(
                    modifier = Modifier.semantics { contentDescription = description },
                    chart = rememberCartesianChart(
                        rememberLineCartesianLayer(),
                        startAxis = VerticalAxis.rememberStart(),
                        bottomAxis = HorizontalAxis.rememberBottom(valueFormatter = labels),
                        marker = rememberSyraRoMarker(suffix = suffix, textStyle = MaterialTheme.typography.labelMedium),
                        markerVisibilityListener = listener,
                        markerController = CartesianMarkerController.rememberToggleOnTap(),
                    ),
                    modelProducer = modelProducer,
                    placeholder = chartLoadingContent ?: {},
                )
            }
            Text(
                stringResource(R.string.tap_a_workout),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Adds a headline and one row per entry to the list. It is not composable itself; each row's name
 * comes from the name lambda, which runs inside an item.
 */
private fun <K> LazyListScope.distribution(
    title: Int,
    mode: InfoMode,
    shares: List<Pair<K, Double>>,
    name: @Composable (K) -> String,
) {
    // For an empty list nothing is added, not even the headline.
    if (shares.isEmpty()) return
    item { HeadlineText(stringResource(title), mode) }
    items(shares) { (key, share) ->
        Column(Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(name(key), Modifier.weight(1f))
                // share is a fraction: 0.257 prints as "25.7 %", with a comma in locales that use
                // one, and the bar below gets 0.257 directly.
                Text(String.format(Locale.getDefault(), "%.1f %%", share * 100))
            }
            LinearProgressIndicator(progress = { share.toFloat() }, modifier = Modifier.fillMaxWidth())
        }
    }
}
