/*
 * Computes statistics from workout trees and stored measurements. Body weight comes from
 * MeasurementRepository at a workout's completion time. setLoad turns it, with each exercise's set
 * mode, into the load a set moved, and workoutTotals sums those loads times reps over completed
 * sets. weekStreak works on completion timestamps alone, grouping them by the device locale's
 * weeks.
 */
package org.syraro.helpers

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import javax.inject.Inject
import javax.inject.Singleton
import org.syraro.db.entity.Set
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.db.repository.MeasurementRepository
import org.syraro.enums.SetMode

/** Totals of one workout's completed sets: volume in kilograms, time in seconds. */
data class WorkoutTotals(val volume: Double, val reps: Int, val completedSets: Int, val sets: Int, val time: Int)

/**
 * Figures computed from workouts and measurements: the statistics buckets (bucketWorkouts,
 * bucketWorkoutExercises), set loads counting body weight, workout totals and the week streak.
 */
@Singleton
class DataHelper @Inject constructor(
    val measurementRepository: MeasurementRepository,
    @ApplicationContext private val context: Context,
) {
    /** Body weight (kg) of the newest measurement at or before [time]; 0 when there is none. */
    suspend fun bodyWeightAt(time: LocalDateTime): Double =
        measurementRepository.getLastMeasurementByCutoff(time)?.bodyWeight ?: 0.0

    /** The load a set moved: its own, body weight, or both; a duration set moves none. */
    fun setLoad(set: Set, mode: SetMode, bodyWeight: Double): Double = when (mode) {
        // The when expression covers every SetMode, so adding a constant fails compilation until
        // it gets a branch.
        SetMode.LOAD -> set.load
        SetMode.BODYWEIGHT -> bodyWeight
        // For example, 20 kg of added load at 80 kg body weight gives 100.
        SetMode.BODYWEIGHT_WITH_LOAD -> set.load + bodyWeight
        SetMode.DURATION -> 0.0
    }

    suspend fun workoutTotals(ws: WorkoutWithExercisesAndSets): WorkoutTotals {
        // Body weight is taken as of the workout's completion, so old workouts use the weight
        // recorded then. With no measurement, body-weight sets count 0.
        val bodyWeight = bodyWeightAt(ws.workout.completed)
        var volume = 0.0
        var reps = 0
        var completed = 0
        ws.exercisesWithSets.forEach { e ->
            e.sets.filter { it.completed }.forEach { set ->
                completed++
                if (e.exercise.setMode != SetMode.DURATION) {
                    // Duration sets still raise completed but add no reps or volume.
                    reps += set.reps
                    // Volume is load times reps. A BODYWEIGHT_WITH_LOAD set of 10 kg at 70 kg body
                    // weight for 8 reps adds 640.
                    volume += setLoad(set, e.exercise.setMode, bodyWeight) * set.reps
                }
            }
        }
        // sets counts every set, completed or not; time is the workout's stored timeElapsed.
        return WorkoutTotals(volume, reps, completed, ws.exercisesWithSets.sumOf { it.sets.size }, ws.workout.timeElapsed)
    }

    /**
     * Consecutive weeks (the locale's weeks) with at least one workout in [completed], counted back
     * from this week, or from last week while this week has none yet.
     */
    fun weekStreak(completed: List<LocalDateTime>, today: LocalDate = LocalDate.now()): Int {
        // The first day of the week comes from the device's first locale, for example Monday or
        // Sunday depending on region.
        val firstDay = WeekFields.of(context.resources.configuration.locales[0]).firstDayOfWeek
        // previousOrSame maps any date to the start of its week, so a date on that first day maps
        // to itself.
        fun weekStart(date: LocalDate) = date.with(TemporalAdjusters.previousOrSame(firstDay))
        // Several workouts in one week collapse into a single entry.
        val weeks = completed.map { weekStart(it.toLocalDate()) }.toHashSet()
        var week = weekStart(today)
        // Grace for the current week: with workouts only in the last three weeks and none yet this
        // week, the count starts at last week and gives 3, not 0.
        if (week !in weeks) week = week.minusWeeks(1)
        var streak = 0
        // Counting stops at the first week without a workout. An empty list returns 0.
        while (week in weeks) {
            streak++
            week = week.minusWeeks(1)
        }
        return streak
    }
}
