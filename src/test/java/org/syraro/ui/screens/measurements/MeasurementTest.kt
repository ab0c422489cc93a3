/*
 * Exercises body measurements in two ways. A UI test adds, edits and deletes one through the
 * Measurements screen while polling the repository for what was stored. A plain JUnit test checks
 * the rule that picks the last saved body weight. The small helpers read the current rows, scroll
 * the lazy list to a text, and bring the save button into view before clicking it.
 */
package org.syraro.ui.screens.measurements

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.syraro.R
import org.syraro.activities.MainActivity
import org.syraro.db.entity.Measurement
import org.syraro.models.Weight
import org.syraro.str
import org.syraro.ui.screens.exercises.graph

@RunWith(AndroidJUnit4::class)
class MeasurementTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    private fun measurements() = runBlocking { graph.measurementRepositoryProvider.get().getAllMeasurements().first() }

    /**
     * Only the lazy list offers scroll-to-index, so this targets it and scrolls until a row with
     * the text is composed.
     */
    private fun show(text: String) = compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text))

    private fun save() = compose.onNodeWithText(str(R.string.save)).performScrollTo().performClick()

    /** Add a measurement, edit it in place, offer its weight for the next one, delete it after confirming. */
    @Test
    fun addEditAndDelete() {
        // Gets past the first-run screens for good, then goes to Profile and on to Measurements.
        compose.onNodeWithText(str(R.string.menu)).performClick()
        compose.onNodeWithText(str(R.string.do_not_show_again)).performClick()
        compose.onNodeWithText(str(R.string.profile)).performClick()
        compose.onNodeWithText(str(R.string.measurements)).performClick()

        compose.onNodeWithText(str(R.string.body_weight)).performTextInput("80.5")
        compose.onNodeWithText(str(R.string.lean_mass)).performTextInput("40")
        compose.onNodeWithText(str(R.string.notes)).performTextInput("Morning")
        save()
        // Saving writes through Room, so the test polls the repository until the row exists.
        compose.waitUntil(5_000) { measurements().size == 1 }
        show("80.5 kg")
        compose.onNodeWithText("${str(R.string.lean_mass)}: 40 %").assertExists()

        compose.onNodeWithContentDescription(str(R.string.edit)).performClick()
        compose.onNodeWithText(str(R.string.edit_measurement)).assertExists()
        compose.onNodeWithText(str(R.string.body_weight)).performTextReplacement("81")
        save()
        // The wait also requires a single row, so an edit that inserted a second measurement would
        // never satisfy it; the notes typed earlier must survive the edit.
        compose.waitUntil(5_000) { measurements().singleOrNull()?.bodyWeight == 81.0 }
        assertEquals("Morning", measurements().single().notes)

        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        compose.onNodeWithText(str(R.string.new_measurement)).assertExists()
        // Back at the top, the new-measurement form's weight field now offers 81.0, the last saved
        // weight.
        compose.onNodeWithText(str(R.string.body_weight)).performClick()
        compose.onNodeWithText("81.0").assertExists()

        show("81.0 kg")
        compose.onNodeWithContentDescription(str(R.string.delete)).performClick()
        compose.onNodeWithText(str(R.string.delete_measurement_question)).assertExists()
        compose.onNodeWithText(str(R.string.delete)).performClick()
        // Deletion happens only after the dialog is confirmed; the wait ends once the repository
        // is empty.
        compose.waitUntil(5_000) { measurements().isEmpty() }
        compose.onNodeWithText("81.0 kg").assertDoesNotExist()
    }
}

/**
 * Runs without the Android runner, on plain values.
 */
class MeasurementRulesTest {
    private val now = LocalDateTime.of(2025, 6, 1, 8, 0)

    /** The newest measurement gives the last saved weight, wherever it is listed; a zero one gives none. */
    @Test
    fun lastSavedBodyWeightIsTheNewestMeasurement() {
        val older = Measurement(bodyWeight = 70.0, date = now.minusDays(1))
        assertEquals(Weight.kilograms(80.0), lastSavedBodyWeight(listOf(older, Measurement(bodyWeight = 80.0, date = now))))
        // A newest measurement with zero weight gives null rather than falling back to the older
        // 70 kg.
        assertNull(lastSavedBodyWeight(listOf(older, Measurement(bodyWeight = 0.0, date = now))))
        assertNull(lastSavedBodyWeight(emptyList()))
    }
}
