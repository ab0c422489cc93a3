/*
 * Buckets many workouts at once, with one async task per workout inside a coroutineScope, then
 * waits for all of them. The rows are flattened into one list in input order. The same exercise
 * can appear once per workout, since rows are not merged here. If any task fails, coroutineScope
 * cancels the rest and rethrows the failure.
 */
package org.syraro.helpers

import java.time.LocalDateTime
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.enums.chart.StatisticsChart

internal suspend fun DataHelper.bucketWorkouts(
    workoutsWithExercises: List<WorkoutWithExercisesAndSets>,
    sortedCutoffs: List<LocalDateTime>,
    includeOlderWorkouts: Boolean,
    chart: StatisticsChart,
    numTimeBuckets: Int,
): List<Pair<ExerciseDC, List<Double>>> {

    return coroutineScope {
        workoutsWithExercises.map { workoutWithExercisesAndSets ->
            async {
                bucketWorkoutExercises(
                    sortedCutoffs,
                    includeOlderWorkouts,
                    workoutWithExercisesAndSets,
                    chart,
                    numTimeBuckets
                )
            }
        }.awaitAll()
            .flatten()

    }
}
