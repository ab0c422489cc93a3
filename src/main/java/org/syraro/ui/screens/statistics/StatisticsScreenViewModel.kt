/*
 * Computes the statistics screen's data from completed workouts. The view model combines the
 * completed-workout flow with the chosen chart and period. Each emission from any of them calls
 * DataHelper.statistics with a cutoff counted back from LocalDateTime.now(), so the window moves
 * only when an input emits. The result is shared while subscribed, and the upstream stops five
 * seconds after the last collector leaves. statistics turns the workouts into chart points per
 * workout and into muscle and exercise shares of the period total.
 */
package org.syraro.ui.screens.statistics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import org.syraro.R
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.db.repository.WorkoutRepository
import org.syraro.enums.WorkoutState
import org.syraro.enums.chart.StatisticsChart
import org.syraro.enums.exercise.Muscle
import org.syraro.helpers.DataHelper
import org.syraro.helpers.bucketWorkoutExercises
import org.syraro.helpers.bucketWorkouts
import org.syraro.ui.components.charts.Point

/** The periods the statistics cover, each ending now. */
enum class StatisticsPeriod(val stringId: Int, val cutoff: (LocalDateTime) -> LocalDateTime) {
    /**
     * On the 15th, WEEK gives a cutoff of the 8th at the same time of day.
     */
    WEEK(R.string.past_week, { it.minusWeeks(1) }),
    MONTH(R.string.past_month, { it.minusMonths(1) }),
    YEAR(R.string.past_year, { it.minusYears(1) }),
}

/**
 * [points]: one per workout of the period with a non-zero total, oldest first. [muscles] and
 * [exercises]: each one's share (0..1) of the period's total, largest first; an exercise's value is
 * split evenly among its primary muscles.
 */
data class StatisticsData(
    val points: List<Point>,
    val muscles: List<Pair<Muscle, Double>>,
    val exercises: List<Pair<String, Double>>,
)

/**
 * Day and month without zero padding or year, so 5 March becomes "5/3".
 */
private val dayFormatter = DateTimeFormatter.ofPattern("d/M")

/** The statistics of [chart] over the workouts completed after [cutoff]. */
internal suspend fun DataHelper.statistics(
    workouts: List<WorkoutWithExercisesAndSets>,
    chart: StatisticsChart,
    cutoff: LocalDateTime,
): StatisticsData {
    /**
     * One cutoff yields one bucket, so only index 0 of each value list is read.
     */
    val cutoffs = listOf(cutoff)
    /**
     * Sorted by completion so the points run oldest first; a workout whose total is zero gives no
     * point.
     */
    val points = workouts.sortedBy { it.workout.completed }.mapNotNull { workout ->
        val total = bucketWorkoutExercises(cutoffs, false, workout, chart, 1).sumOf { it.second[0] }
        if (total == 0.0) null
        else Point(listOf(total), workout.workout.completed.format(dayFormatter), workout.workout.id)
    }
    /**
     * Per-exercise totals over all the given workouts; their sum is the divisor for both share
     * lists.
     */
    val perExercise = bucketWorkouts(workouts, cutoffs, false, chart, 1)
    val total = perExercise.sumOf { it.second[0] }
    /**
     * Each value is divided by the total, then grouped and summed per key, largest first; an empty
     * input gives an empty list.
     */
    fun <K> shares(pairs: List<Pair<K, Double>>) = pairs.groupBy({ it.first }, { it.second / total })
        .map { (key, values) -> key to values.sum() }
        .sortedByDescending { it.second }
    /**
     * A value of 300 on an exercise with two primary muscles adds 150 to each, and with a period
     * total of 600 each muscle gets 0.25. An exercise with no primary muscles adds nothing to the
     * muscle shares.
     */
    return StatisticsData(
        points = points,
        muscles = shares(perExercise.flatMap { (exercise, values) ->
            exercise.primaryMuscles.map { it to values[0] / exercise.primaryMuscles.size }
        }),
        exercises = shares(perExercise.map { (exercise, values) -> exercise.name to values[0] }),
    )
}

@HiltViewModel
class StatisticsScreenViewModel @Inject constructor(
    workoutRepository: WorkoutRepository,
    private val dataHelper: DataHelper,
) : ViewModel() {
    private val _chart = MutableStateFlow(StatisticsChart.LOAD)
    val chart = _chart.asStateFlow()
    private val _period = MutableStateFlow(StatisticsPeriod.WEEK)
    val period = _period.asStateFlow()

    /** Null until the first computation ends. */
    val statistics: StateFlow<StatisticsData?> = combine(
        workoutRepository.getWorkoutsWithExercisesAndSetsByStateAndOrderedByCompleted(WorkoutState.COMPLETED),
        _chart,
        _period,
    ) { workouts, chart, period ->
        dataHelper.statistics(workouts, chart, period.cutoff(LocalDateTime.now()))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun selectChart(chart: StatisticsChart) {
        _chart.value = chart
    }

    fun selectPeriod(period: StatisticsPeriod) {
        _period.value = period
    }
}
