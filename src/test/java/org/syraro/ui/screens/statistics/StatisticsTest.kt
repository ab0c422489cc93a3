/*
 * Tests statistics two ways: through the app, on workouts and measurements seeded into its
 * database, and directly on DataHelper with a fake measurement DAO. The top-level helpers build
 * completed workouts and exercise entries whose dataset exercise defaults to one that has only an
 * id. The UI test walks share percentages, periods, chart kinds and chart tapping; the rules test
 * checks the cutoff, point order and how shares split among muscles.
 */
package org.syraro.ui.screens.statistics

import android.app.Application
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.syraro.R
import org.syraro.activities.MainActivity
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
import org.syraro.enums.WorkoutState
import org.syraro.enums.chart.StatisticsChart
import org.syraro.enums.exercise.Muscle
import org.syraro.helpers.DataHelper
import org.syraro.str
import org.syraro.ui.screens.exercises.graph

/**
 * Whole-second current time shared by both tests; every workout is dated relative to it.
 */
private val now: LocalDateTime = LocalDateTime.now().withNano(0)

private fun workout(title: String, completed: LocalDateTime, vararg exercises: ExerciseWithSets) =
    WorkoutWithExercisesAndSets(Workout(title = title, state = WorkoutState.COMPLETED, completed = completed), exercises.toList())

/**
 * The default dc carries only the id, so such an entry has no name or muscles unless one is
 * passed.
 */
private fun exercise(id: String, mode: SetMode, vararg sets: Set, dc: ExerciseDC = ExerciseDC(id)) =
    ExerciseWithSets(Exercise(idExerciseDC = id, setMode = mode), sets.toList(), dc)

/** Statistics from the app's start, on workouts saved in its database. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatisticsTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Load over the past week counts the body weight in force when a bodyweight workout ended (not a
     * later one); the past year adds the old workout; an empty chart shows not-enough-data; tapping a
     * point opens its workout; the heading's info button explains the statistics.
     */
    @Test
    fun chartsAndDistributionsByPeriod() {
        runBlocking {
            graph.datasetRepositoryProvider.get().getDataset().first { it.isNotEmpty() }
            graph.measurementRepositoryProvider.get().apply {
                // Body weight is 80 kg from ten days back and 120 kg from one day back, so the
                // pull-up workout two days back must use 80 kg.
                upsertMeasurement(Measurement(bodyWeight = 80.0, date = now.minusDays(10)))
                upsertMeasurement(Measurement(bodyWeight = 120.0, date = now.minusDays(1)))
            }
            graph.workoutRepositoryProvider.get().apply {
                // Each squat entry has one completed 100 × 5 set and one uncompleted 300 × 1 set.
                val squat = { exercise("barbell_squat", SetMode.LOAD, Set(load = 100.0, reps = 5, completed = true), Set(load = 300.0, reps = 1)) }
                saveWorkout(workout("Old legs", now.minusDays(60), squat()))
                saveWorkout(workout("Legs", now.minusDays(3), squat()))
                saveWorkout(workout("Back", now.minusDays(2), exercise("pull_up", SetMode.BODYWEIGHT, Set(reps = 10, completed = true))))
            }
        }
        compose.onNodeWithText(str(R.string.menu)).performClick()
        compose.onNodeWithText(str(R.string.do_not_show_again)).performClick()
        compose.onNodeWithText(str(R.string.profile)).performClick()
        compose.onNodeWithText(str(R.string.statistics)).performClick()

        val list = compose.onNode(hasScrollToIndexAction())
        // Retries scrolling until the matching node has been composed, since the data arrives from
        // Room after the screen opens.
        fun show(matcher: SemanticsMatcher) = compose.waitUntil(5_000) { runCatching { list.performScrollToNode(matcher) }.isSuccess }
        fun share(name: String, percent: String) = show(hasText(name) and hasText(percent))
        // Past week: squat and pull-up share 5:4, so the squat workout weighs 1.25 times the
        // pull-up workout, and the lats take the pull-up's whole share.
        share("Barbell Squat", "55.6 %")
        share("Pull-Up", "44.4 %")
        share(str(R.string.muscle_lats), "44.4 %")

        show(hasText(str(R.string.past_year)))
        compose.onNodeWithText(str(R.string.past_year)).performClick()
        // Past year adds the old squat workout, so the pull-up share becomes 1 / (1.25 + 1.25 + 1)
        // = 2/7, shown as 28.6 %.
        share("Pull-Up", "28.6 %")

        show(hasText(str(R.string.duration)))
        compose.onNodeWithText(str(R.string.duration)).performClick()
        // No seeded set has a duration, so the duration chart has nothing to plot.
        show(hasText(str(R.string.not_enough_data)))

        compose.onNodeWithText(str(R.string.load)).performClick()
        show(hasText(str(R.string.tap_a_workout)))
        show(hasContentDescription(str(R.string.load)))
        // Robolectric draws only on capture, and the chart finds the tapped point while drawing.
        val chart = compose.onNodeWithContentDescription(str(R.string.load))
        // The class's native graphics mode is what lets these captures render the chart under
        // Robolectric.
        chart.captureToImage()
        // Taps just inside the right edge, where the newest point, the Back workout, lies; the
        // second capture draws the tap so that the workout opens.
        chart.performTouchInput { click(centerRight - Offset(30f, 0f)) }
        chart.captureToImage()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Back").fetchSemanticsNodes().isNotEmpty() }

        // Back on the statistics, the chart does not open the workout again.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        show(hasContentDescription(str(R.string.load)))
        // Drawing the chart again after returning must not replay the earlier tap.
        chart.captureToImage()
        compose.onNodeWithText(str(R.string.tap_a_workout)).assertExists()

        // The Statistics heading's info button opens its explanation.
        list.performScrollToIndex(0)
        // The first info button belongs to the Statistics heading at the top.
        compose.onAllNodesWithContentDescription(str(R.string.info)).onFirst().performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText(str(R.string.statistics_desc)).fetchSemanticsNodes().isNotEmpty() }
    }
}

/** The rules under the statistics, on given workouts. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class StatisticsRulesTest {
    /**
     * Runs on a plain Application without the app's dependency graph, so DataHelper is built by
     * hand; the fake DAO has no measurement for any cutoff, so no body weight is available.
     */
    private val helper = DataHelper(
        MeasurementRepository(object : MeasurementDao {
            override suspend fun upsertMeasurement(measurement: Measurement) = Unit
            override fun getAllMeasurements() = flowOf(emptyList<Measurement>())
            override suspend fun getLastMeasurementByCutoff(time: LocalDateTime): Measurement? = null
            override suspend fun deleteById(id: Long) = Unit
        }),
        ApplicationProvider.getApplicationContext(),
    )

    /**
     * Only workouts after the period's cutoff count; a workout with nothing to count gives no point;
     * points go oldest first; an exercise's share is split among its primary muscles.
     */
    @Test
    fun statisticsOfAPeriod() = runBlocking {
        val bench = ExerciseDC("bench", "Bench", primaryMuscles = listOf(Muscle.CHEST, Muscle.TRICEPS))
        val curl = ExerciseDC("curl", "Curl", primaryMuscles = listOf(Muscle.BICEPS))
        // Ids follow list order after mapIndexed, so b is 1, a is 2, plank is 3 and old is 4.
        val workouts = listOf(
            workout("b", now.minusDays(1), exercise("bench", SetMode.LOAD, Set(load = 60.0, reps = 1, completed = true), dc = bench)),
            workout("a", now.minusDays(2), exercise("curl", SetMode.LOAD, Set(load = 20.0, reps = 1, completed = true), dc = curl)),
            workout("plank", now.minusDays(3), exercise("plank", SetMode.DURATION, Set(elapsedTime = 60, completed = true))),
            workout("old", now.minusDays(9), exercise("curl", SetMode.LOAD, Set(load = 500.0, reps = 1, completed = true), dc = curl)),
        ).mapIndexed { i, w -> w.copy(workout = w.workout.copy(id = i + 1L)) }

        // A cutoff one week back keeps the first three workouts; the 500 kg curl, nine days old,
        // is left out.
        val data = helper.statistics(workouts, StatisticsChart.LOAD, now.minusWeeks(1))

        // Plank has no load, so it gives no point; the rest go oldest first: a (id 2, 20) then b
        // (id 1, 60).
        assertEquals(listOf(2L to 20.0, 1L to 60.0), data.points.map { it.workoutId to it.yValues.single() })
        // Shares of the counted load: 60 / 80 = 0.75 for Bench and 20 / 80 = 0.25 for Curl.
        assertEquals(listOf("Bench" to 0.75, "Curl" to 0.25), data.exercises)
        // Bench's 0.75 is split evenly between its two primary muscles, 0.375 each.
        assertEquals(listOf(Muscle.CHEST to 0.375, Muscle.TRICEPS to 0.375, Muscle.BICEPS to 0.25), data.muscles)
    }
}
