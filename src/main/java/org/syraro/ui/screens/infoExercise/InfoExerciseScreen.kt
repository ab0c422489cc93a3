/*
 * Shows one exercise in a two-page pager. Page 0 lists its images, muscles, enum details and
 * numbered instructions. Page 1 shows a records card, a chart of one record kind and the workout
 * history. The screen collects three view-model flows: the exercise, the completed workouts that
 * hold it, and per-workout record points, where null points mean still loading. RecordsSection
 * folds the points into all-time bests, keeps the chosen record kind in saveable state and charts
 * that kind per workout with dates on the x axis. Weight figures arrive in kilograms and are
 * converted only for display, through the Weight helpers and the current unit system.
 */
package org.syraro.ui.screens.infoExercise

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import coil3.compose.AsyncImage
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.compose.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.compose.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.compose.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.compose.cartesian.data.LineCartesianLayerModel
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import kotlinx.coroutines.launch
import org.syraro.R
import org.syraro.db.entity.ExerciseDC
import org.syraro.models.Weight
import org.syraro.nav.LocalUnitSystem
import org.syraro.nav.Route
import org.syraro.ui.components.HeadlineText
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.components.charts.Point
import org.syraro.ui.components.charts.chartLoadingContent
import org.syraro.ui.components.charts.rememberSyraRoMarker
import org.syraro.ui.models.UiWorkout
import org.syraro.ui.models.autoUnitSuffix
import org.syraro.ui.models.doubleValue
import org.syraro.ui.models.formatToText
import org.syraro.ui.screens.exercises.Chip
import org.syraro.ui.screens.exercises.exerciseKey
import org.syraro.util.Formatter

/** An exercise's details and, on the second page, its records, chart and workout history. */
@Composable
fun InfoExerciseScreen(
    sharedTransitionScope: SharedTransitionScope,
    exerciseId: String,
    animatedContentScope: AnimatedContentScope,
    navController: NavHostController,
    viewModel: InfoExerciseScreenViewModel = hiltViewModel(),
) {
    // Each flow is collected with the lifecycle, so collection pauses while the screen is below
    // the started state.
    val exercise by viewModel.exercise.collectAsStateWithLifecycle()
    val history by viewModel.history.collectAsStateWithLifecycle()
    val points by viewModel.points.collectAsStateWithLifecycle()
    // Two pages, matching the two tab labels below: index 0 is details and index 1 is history.
    val pagerState = rememberPagerState { 2 }
    val scope = rememberCoroutineScope()
    // A plain local copy of the delegated state, so the null checks below smart-cast it to
    // ExerciseDC inside the lambdas; a delegated property cannot be smart-cast.
    val current = exercise

    // While the exercise loads, the title is empty and the actions list is empty.
    SyraRoScaffold(
        title = AnnotatedString(current?.name ?: ""),
        onBack = { navController.navigateUp() },
        actions = if (current == null) emptyList() else listOf<() -> Unit>({
            // A custom exercise opens its own editor by id. A dataset exercise passes its id as
            // exerciseDCid instead, and the button label then reads create exercise rather than
            // edit.
            navController.navigate(
                if (current.isCustomExercise) Route.EditExerciseScreen(id = current.id)
                else Route.EditExerciseScreen(exerciseDCid = current.id)
            )
        }),
        buttonLabels = listOf(stringResource(if (current?.isCustomExercise == true) R.string.edit else R.string.create_exercise)),
    ) { padding ->
        Column(
            with(sharedTransitionScope) {
                // The column's bounds are shared under exerciseKey(exerciseId), so the transition
                // animates between it and any element registered under the same key on the other
                // side of the navigation.
                Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .sharedBounds(rememberSharedContentState(exerciseKey(exerciseId)), animatedContentScope)
            }
        ) {
            // The selected tab follows the pager's current page, so swiping also moves the
            // indicator. A tab click moves the pager from a coroutine launched in the remembered
            // scope, because the click callback itself is not a suspending function.
            PrimaryTabRow(selectedTabIndex = pagerState.currentPage) {
                listOf(R.string.details, R.string.history).forEachIndexed { page, label ->
                    Tab(
                        selected = pagerState.currentPage == page,
                        onClick = { scope.launch { ScrollToPage(pagerState, page)(this) } },
                        text = { Text(stringResource(label)) },
                    )
                }
            }
            // Both pages stay blank until the exercise has loaded.
            HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
                if (current == null) return@HorizontalPager
                // The history page always starts with the records section, even when there is no
                // history.
                if (page == 0) DetailsPage(current) else SyraRoLazyColumn(contentPadding = PaddingValues(vertical = 16.dp)) {
                    item { RecordsSection(points) }
                    // An empty history adds one message row, and the items call below then adds
                    // zero rows.
                    if (history.isEmpty()) item { Text(stringResource(R.string.nothing_to_show)) }
                    // Rows are keyed by each workout's id, so a row keeps its item state when
                    // workouts are added or removed around it.
                    val content = HistoryItemContent(history, sharedTransitionScope, animatedContentScope, navController)
                    items(
                        count = history.size,
                        key = HistoryItemsKey({ it.workout.id }, history),
                        contentType = HistoryItemsContentType(HistoryItemsDefaultContentType, history),
                    ) { index -> with(content) { invoke(index) } }
                }
            }
        }
    }
}

/**
 * Lays out the details page. Each section is added only when its data exists, except the details
 * card, which is always present but prints only the fields that are non-null.
 */
@Composable
private fun DetailsPage(exercise: ExerciseDC) {
    val primary = exercise.primaryMuscles
    val secondary = exercise.secondaryMuscles
    SyraRoLazyColumn(contentPadding = PaddingValues(vertical = 16.dp)) {
        // The images row and its warning note appear together or not at all.
        if (exercise.images.isNotEmpty()) {
            item {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each image shows the same no-image drawable while loading and when loading
                    // fails.
                    items(exercise.images) { image ->
                        AsyncImage(
                            model = image,
                            contentDescription = exercise.name,
                            modifier = Modifier.size(200.dp),
                            placeholder = painterResource(R.drawable.no_image),
                            error = painterResource(R.drawable.no_image),
                        )
                    }
                }
            }
            item { Text(stringResource(R.string.ai_images_warning), style = MaterialTheme.typography.bodySmall) }
        }
        if (primary.isNotEmpty()) {
            item { HeadlineText(stringResource(R.string.primary_muscles)) }
            item {
                // The item content is rebuilt only when the primary muscle list changes, not on
                // every recomposition.
                val itemContent = remember(primary) { DetailsPageFirstSectionItem(primary) }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(
                        count = primary.size,
                        contentType = DetailsPageFirstSectionContentType(DetailsPageFirstSectionContentTypeDefault, primary),
                    ) { index -> itemContent(this, index) }
                }
            }
        }
        if (secondary.isNotEmpty()) {
            item { HeadlineText(stringResource(R.string.secondary_muscles)) }
            item {
                // Same pattern as the primary row, rebuilt only when the secondary list changes.
                val itemContent = remember(secondary) { DetailsPageSecondSectionItem(secondary) }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(
                        count = secondary.size,
                        contentType = DetailsPageSecondSectionContentType(DetailsPageSecondSectionContentTypeDefault, secondary),
                    ) { index -> itemContent(this, index) }
                }
            }
        }
        item { HeadlineText(stringResource(R.string.details)) }
        item {
            ElevatedCard(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.extraLarge) {
                Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Pairs each label resource with a nullable enum field. A null field is
                    // skipped, so a missing level or force leaves no empty line, and each present
                    // value is turned into its own string resource.
                    listOf(
                        R.string.category to exercise.category, R.string.equipment to exercise.equipment,
                        R.string.level to exercise.level, R.string.force to exercise.force,
                        R.string.mechanic to exercise.mechanic,
                    ).forEach { (key, value) ->
                        if (value != null) Text(
                            Formatter.formatDetails(
                                key = stringResource(key),
                                value = stringResource(Formatter.exerciseEnumToStringId(value)),
                            )
                        )
                    }
                }
            }
        }
        if (exercise.instructions.isNotEmpty()) {
            item { HeadlineText(stringResource(R.string.instructions)) }
            // Steps are numbered from 1: index 0 prints as "1. " followed by the step text.
            itemsIndexed(exercise.instructions) { index, step -> Text("${index + 1}. $step", Modifier.fillMaxWidth()) }
        }
    }
}

/** The best figures over all workouts and the chart of one kind of record per workout. */
@Composable
private fun RecordsSection(points: List<Point>?) {
    // Null points means the view model has not produced its first value yet. The loading content
    // is shown, or an empty box if there is none.
    if (points == null) {
        Box(content = chartLoadingContent ?: {})
        return
    }
    // Each point carries exactly one ExerciseRecords as its first y value, as the view model
    // builds it; an empty list gives an empty perWorkout.
    val perWorkout = points.map { it.yValues.first() as ExerciseRecords }
    // The fold starts from all zeros and takes field-wise maxima, so workouts with heaviest
    // weights of 80 and 90 kg show 90 kg. With no workouts, every figure stays 0.
    val best = perWorkout.fold(ExerciseRecords(), ExerciseRecords::best)
    // The chosen chart kind survives configuration changes and process recreation, starting at
    // heaviest weight.
    var kind by rememberSaveable { mutableStateOf(RecordKind.HEAVIEST_WEIGHT) }
    val seconds = stringResource(R.string.second_abbreviation)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ElevatedCard(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.extraLarge) {
            Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // One row per kind, in enum order, all read from the same best record.
                RecordKind.entries.forEach { k ->
                    val value = k.value(best)
                    Row {
                        Text(stringResource(k.stringId), Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                        Text(
                            when {
                                // Weight kinds hold kilograms, so they are wrapped as kilograms
                                // before formatting. Best time is whole seconds and goes through
                                // formatTime, and most reps prints as a plain number.
                                k.isWeight -> formatToText(Weight.kilograms(value.toDouble()))
                                k == RecordKind.BEST_TIME -> Formatter.formatTime(value.toInt())
                                else -> value.toString()
                            }
                        )
                    }
                }
            }
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Tapping a chip only changes the charted kind; the records card above does not depend
            // on it.
            RecordKind.entries.forEach { k -> Chip(stringResource(k.stringId), k == kind) { kind = k } }
        }
        // A single workout gives only one point and no line, so the chart needs at least two.
        if (points.size < 2) {
            Text(stringResource(R.string.not_enough_data))
        } else {
            val unitSystem = LocalUnitSystem.current
            // One y value per workout for the chosen kind. Weight kinds are converted from
            // kilograms into the current unit system, so the axis matches the unit suffix on the
            // marker.
            val values = perWorkout.map { r ->
                val v = kind.value(r).toDouble()
                if (kind.isWeight) Weight.kilograms(v).doubleValue(unitSystem) else v
            }
            // The model is rebuilt only when the value list changes, for example after switching
            // kind or when another workout arrives.
            val model = remember(values) { CartesianChartModel(LineCartesianLayerModel.build { series(values) }) }
            // The x value is the point's index, so x = 0 labels the first point. An index outside
            // the list gets an empty label.
            val bottomFormatter = remember(points) {
                CartesianValueFormatter { _, x, _ -> points.getOrNull(x.toInt())?.xValue ?: "" }
            }
            // The marker suffix mirrors the card's formatting: the unit name for weight kinds, the
            // seconds abbreviation for best time, and nothing for reps.
            CartesianChartHost(
                chart = rememberCartesianChart(
                    rememberLineCartesianLayer(),
                    startAxis = VerticalAxis.rememberStart(),
                    bottomAxis = HorizontalAxis.rememberBottom(valueFormatter = bottomFormatter),
                    marker = rememberSyraRoMarker(
                        suffix = if (kind.isWeight) " " + autoUnitSuffix() else if (kind == RecordKind.BEST_TIME) " $seconds" else "",
                        textStyle = MaterialTheme.typography.labelMedium,
                    ),
                ),
                model = model,
                modifier = Modifier.fillMaxWidth().height(200.dp),
            )
        }
    }
}

/** The icon of a history card's button that opens the workout. */
@Composable
fun HistoryIcon() {
    Icon(painterResource(R.drawable.ic_open_new), stringResource(R.string.open_the_workout))
}

/**
 * Builds the card's click handler for the workout and runs it at once instead of returning it.
 */
fun onCardClick(navController: NavHostController, workout: UiWorkout) = HistoryPageWorkoutClick(navController, workout)()

/**
 * Same as onCardClick, but with the handler built for the card's nested icon button.
 */
fun onIconClick(navController: NavHostController, workout: UiWorkout) = HistoryPageNestedWorkoutClick(navController, workout)()
