/*
 * Tests the statistics math of DataHelper, the week streak and the weight conversions. The helper
 * reads body weight through a MeasurementRepository over an in-memory DAO that holds a single 80
 * kg measurement dated 2024-01-01. Bodyweight sets in any later workout are therefore counted at
 * 80 kg. workout() builds a workout with one exercise "e" in the given set mode and a timeElapsed
 * of 60 s.
 */
package org.syraro.helpers

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.syraro.db.converters.WeightConverter
import org.syraro.db.dao.MeasurementDao
import org.syraro.db.entity.Exercise
import org.syraro.db.entity.ExerciseDC
import org.syraro.db.entity.Measurement
import org.syraro.db.entity.Set
import org.syraro.db.entity.Workout
import org.syraro.db.relations.ExerciseWithSets
import org.syraro.db.relations.WorkoutWithExercisesAndSets
import org.syraro.db.repository.MeasurementRepository
import org.syraro.enums.SetMode
import org.syraro.enums.chart.StatisticsChart
import org.syraro.enums.userPreferences.UnitSystem
import org.syraro.models.Weight
import org.syraro.ui.models.InputModalBottomSheetState
import org.syraro.ui.models.doubleValue

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DataHelperTest {
    private val bodyWeight = Measurement(bodyWeight = 80.0, date = LocalDateTime.parse("2024-01-01T00:00:00"))
    private val helper = DataHelper(
        MeasurementRepository(object : MeasurementDao {
            override suspend fun upsertMeasurement(measurement: Measurement) = Unit
            override fun getAllMeasurements() = flowOf(listOf(bodyWeight))
            // Returns the measurement only when the cutoff is on or after its date, and null for
            // earlier times.
            override suspend fun getLastMeasurementByCutoff(time: LocalDateTime) = bodyWeight.takeIf { it.date <= time }
            override suspend fun deleteById(id: Long) = Unit
        }),
        ApplicationProvider.getApplicationContext(),
    )

    private fun workout(completed: String, mode: SetMode, vararg sets: Set) = WorkoutWithExercisesAndSets(
        Workout(completed = LocalDateTime.parse(completed), timeElapsed = 60),
        listOf(ExerciseWithSets(Exercise(idExerciseDC = "e", setMode = mode), sets.toList(), ExerciseDC("e"))),
    )

    /** Newest-first cutoffs: a workout goes to the first cutoff it is strictly after; older ones to the extra slot. */
    @Test
    fun bucketsWorkoutsByCutoff() = runBlocking {
        // The cutoffs run newest first. A workout lands in the first cutoff it is strictly later
        // than.
        val cutoffs = listOf("2024-03-03T00:00:00", "2024-03-02T00:00:00", "2024-03-01T00:00:00").map(LocalDateTime::parse)
        val workouts = listOf(
            workout("2024-03-03T09:00:00", SetMode.LOAD, Set(load = 50.0, reps = 10, completed = true), Set(load = 99.0, reps = 9)),
            workout("2024-03-02T00:00:00", SetMode.BODYWEIGHT_WITH_LOAD, Set(load = 10.0, reps = 2, completed = true)),
            workout("2024-02-01T09:00:00", SetMode.BODYWEIGHT, Set(reps = 5, completed = true)),
            workout("2024-03-02T12:00:00", SetMode.DURATION, Set(elapsedTime = 30, completed = true)),
        )
        // Traced: 500 = 50 × 10, from the only completed set in slot 0; the 99 × 9 set is not
        // completed and adds nothing. 180 = (80 + 10) × 2 in slot 2, because 03-02T00:00 equals
        // the second cutoff and so is not after it. 400 = 80 × 5 in the extra slot 3, since
        // February is older than every cutoff.
        assertEquals(
            listOf(listOf(500.0, 0.0, 0.0, 0.0), listOf(0.0, 0.0, 180.0, 0.0), listOf(0.0, 0.0, 0.0, 400.0)),
            helper.bucketWorkouts(workouts, cutoffs, true, StatisticsChart.VOLUME, 4).map { it.second },
        )
        // Only the duration workout contributes: its 30 s set lands in slot 1, because 03-02 12:00
        // is after the 03-02 cutoff.
        assertEquals(
            listOf(listOf(0.0, 30.0, 0.0)),
            helper.bucketWorkouts(workouts, cutoffs, false, StatisticsChart.DURATION, 3).map { it.second },
        )
        val totals = helper.workoutTotals(workouts[1])
        // For the bodyweight-with-load workout: 180 = (80 + 10) × 2, 2 reps, and 60 is its
        // timeElapsed.
        assertEquals(WorkoutTotals(180.0, 2, 1, 1, 60), totals)
    }

    @Test
    fun countsWeekStreak() {
        val today = LocalDate.parse("2024-03-14")
        val dates = listOf("2024-03-04T10:00:00", "2024-02-27T10:00:00", "2024-02-13T10:00:00").map(LocalDateTime::parse)
        // Today, 2024-03-14, falls in a week with no workout, yet the streak still counts: the
        // weeks of 03-04 and 02-27 follow each other, and the gap before 02-13 ends the count at
        // 2. Without 03-04, the newest workout is two weeks back, so the streak is 0.
        assertEquals(2, helper.weekStreak(dates, today))
        assertEquals(0, helper.weekStreak(dates.drop(1), today))
    }

    /** Kilograms are stored; pounds and the pickers' parts are derived. */
    @Test
    fun convertsWeights() {
        // Stored as kilograms: 225 lb × 0.45359237 ≈ 102.0583 kg.
        val pounds = Weight.auto(225.0, UnitSystem.IMPERIAL)
        assertEquals(102.0582, pounds.value, 1e-4)
        assertEquals(225.0, pounds.doubleValue(UnitSystem.IMPERIAL), 0.0)
        // The metric value is cut to two decimals, not rounded: 102.0582 shows as 102.05.
        assertEquals(102.05, pounds.doubleValue(UnitSystem.METRIC), 0.0)
        assertEquals(220.462, Weight.kilograms(100.0).inPounds, 1e-3)
        // A round trip through the Room converter gives back an equal Weight.
        assertEquals(pounds, WeightConverter().fromDouble(WeightConverter().fromWeight(pounds)))

        // 72.05 splits into integer part 72 and hundredths 5. Stepping by 2.5 gives 74.55,
        // stepping by -100 stops at 0, and safeCopy caps the hundredths at 99.
        val picker = InputModalBottomSheetState.Weight.create(72.05) as InputModalBottomSheetState.Weight
        assertEquals(72 to 5, picker.integerWeight to picker.decimalWeight)
        assertEquals(74.55, (picker.steppedBy(2.5) as InputModalBottomSheetState.Weight).value, 1e-9)
        assertEquals(0.0, (picker.steppedBy(-100) as InputModalBottomSheetState.Weight).value, 0.0)
        assertEquals(99, InputModalBottomSheetState.Weight.safeCopy(picker, decimalWeight = 150).decimalWeight)
    }
}
