package org.syraro.ui.screens.measurements

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.syraro.R
import org.syraro.activities.MainActivity
import org.syraro.str
import org.syraro.ui.screens.exercises.graph

@RunWith(AndroidJUnit4::class)
class MeasurementTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String, present: Boolean = true) = try { compose.waitUntil(5_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present
    } } catch (e: Throwable) { println("DEBUG " + compose.onRoot().printToString()); throw e }

    /** J11: add a measurement, offer its weight for the next one, edit it in place, delete it after confirming. */
    @Test
    fun addEditAndDelete() {
        compose.onNodeWithText(str(R.string.menu)).performClick()
        compose.onNodeWithText(str(R.string.do_not_show_again)).performClick()
        compose.onNodeWithText(str(R.string.profile)).performClick()
        compose.onNodeWithText(str(R.string.measurements)).performClick()

        compose.onNodeWithText(str(R.string.body_weight)).performTextInput("80.5")
        compose.onNodeWithText(str(R.string.lean_mass)).performTextInput("40")
        compose.onNodeWithText(str(R.string.notes)).performTextInput("Morning")
        compose.onNodeWithText(str(R.string.save)).performClick()
        waitFor("80.5 kg")
        compose.onNodeWithText("${str(R.string.lean_mass)}: 40 %").assertExists()
        compose.onNodeWithText(str(R.string.body_weight)).performClick()
        compose.onNodeWithText("80.5").assertExists()

        compose.onNodeWithContentDescription(str(R.string.edit)).performClick()
        compose.onNodeWithText(str(R.string.edit_measurement)).assertExists()
        compose.onNodeWithText(str(R.string.body_weight)).performTextReplacement("81")
        compose.onNodeWithText(str(R.string.save)).performClick()
        waitFor("81.0 kg")
        compose.onNodeWithText("80.5 kg").assertDoesNotExist()
        compose.onNodeWithText(str(R.string.new_measurement)).assertExists()

        compose.onNodeWithContentDescription(str(R.string.delete)).performClick()
        compose.onNodeWithText(str(R.string.delete_measurement_question)).assertExists()
        compose.onNodeWithText(str(R.string.delete)).performClick()
        waitFor("81.0 kg", present = false)
        assertEquals(emptyList<Any>(), runBlocking { graph.measurementRepositoryProvider.get().getAllMeasurements().first() })
    }
}
