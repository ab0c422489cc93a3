/*
 * Turns one completed workout into chart rows, one per exercise. It picks the time bucket for the
 * workout's completion time, sums the chart's metric over each exercise's completed sets, and puts
 * that sum in a list that is zero everywhere else. Body weight comes from measurementRepository,
 * taken as the last measurement by the workout's completion time.
 */
package org.syraro.helpers

import java.time.LocalDateTime
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.entity.Set
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.enums.SetMode
import org.syraro.enums.chart.StatisticsChart

internal suspend fun DataHelper.bucketWorkoutExercises(
    sortedCutoffs: List<LocalDateTime>,
    includeOlderWorkouts: Boolean,
    workoutWithExercisesAndSets: WorkoutWithExercisesAndSets,
    chart: StatisticsChart,
    numTimeBuckets: Int,
): List<Pair<ExerciseDC, List<Double>>> {
    // Finds the first cutoff the completion time is strictly after, so a workout completed exactly
    // at a cutoff does not match that cutoff.
    val correctBucketIndex = sortedCutoffs.indexOfFirst { timeBucketCutoff ->
        workoutWithExercisesAndSets.workout.completed.isAfter(timeBucketCutoff)
    }

    // With no matching cutoff, the workout goes into an extra bucket past the last cutoff (3
    // cutoffs give index 3), so numTimeBuckets must be larger than sortedCutoffs.size.
    val bucketToPutWorkoutInto = if (correctBucketIndex != -1) {
        correctBucketIndex
    } else if (includeOlderWorkouts) {
        sortedCutoffs.size
    } else {
        // This returns from the whole function, so the workout adds no rows at all.
        return emptyList()
    }

    return workoutWithExercisesAndSets.exercisesWithSets.mapNotNull { exerciseWithSets ->
        val setsToCount = exerciseWithSets.sets.filter { it.completed }
        val exercise = exerciseWithSets.exercise
        // A missing measurement counts as a body weight of 0.0.
        val bw = measurementRepository.getLastMeasurementByCutoff(workoutWithExercisesAndSets.workout.completed)?.bodyWeight ?: 0.0

        fun getSetLoad(
            set: Set,
            mode: SetMode,
            bw: Double,
        ): Double {
            return when (mode) {
                SetMode.LOAD -> {
                    set.load
                }

                SetMode.BODYWEIGHT -> {
                    bw
                }

                SetMode.BODYWEIGHT_WITH_LOAD -> {
                    set.load + bw
                }

                // Duration sets carry no load, so they add nothing to LOAD or VOLUME.
                SetMode.DURATION -> {
                    0.0
                }
            }
        }

        val chartElement = when (chart) {
            StatisticsChart.LOAD -> setsToCount
                .sumOf { set -> getSetLoad(set, exercise.setMode, bw) }

            StatisticsChart.REPS -> setsToCount.sumOf { set -> set.reps }
                .toDouble()

            // For example, BODYWEIGHT_WITH_LOAD with load 10, body weight 70 and 5 reps adds (10 +
            // 70) * 5 = 400.
            StatisticsChart.VOLUME -> setsToCount.sumOf { set ->
                getSetLoad(set, exercise.setMode, bw) * set.reps
            }

            StatisticsChart.DURATION -> setsToCount.sumOf { set -> set.elapsedTime }
                .toDouble()
        }

        // An exercise whose metric sums to zero produces no row.
        if (chartElement == 0.0) {
            return@mapNotNull null
        }

        // With 4 buckets and index 1, the row is [0, x, 0, 0].
        val buckets: MutableList<Double> = MutableList(numTimeBuckets) { 0.0 }
        buckets[bucketToPutWorkoutInto] = chartElement
        Pair(exerciseWithSets.exerciseDC, buckets.toList())
    }
}
