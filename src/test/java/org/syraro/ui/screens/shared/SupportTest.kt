/*
 * Checks supporter-code validation. One test enters a well-formed code through About, sees it
 * refused, and finds the stored supporter flag still off. The other calls checkSupporterCode
 * directly and maps each kind of bad code or key to its message. In that table the code is checked
 * before the key, since the first six inputs fail on the code while paired with
 * SUPPORTER_PUBLIC_KEY.
 */
package org.syraro.ui.screens.shared

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.syraro.R
import org.syraro.activities.MainActivity
import org.syraro.str
import org.syraro.userPreferences

@RunWith(AndroidJUnit4::class)
class SupportTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun enteredCodeIsRefusedAndTheAppStaysUnsupported() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText(str(R.string.label_continue)).performClick()
            compose.onNodeWithText(str(R.string.profile)).performClick()
            compose.onNodeWithText(str(R.string.about)).performClick()
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(str(R.string.supporter_version)))
            // The click is sent as the semantics OnClick action rather than as a touch.
            compose.onNodeWithText(str(R.string.supporter_version)).performSemanticsAction(SemanticsActions.OnClick)
            compose.onNode(hasScrollAction()).performScrollToNode(hasSetTextAction())
            compose.onNode(hasSetTextAction()).performTextInput("c3VwcG9ydGVy.c2lnbmF0dXJl")
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(str(R.string.verify_code)))
            compose.onNodeWithText(str(R.string.verify_code)).performSemanticsAction(SemanticsActions.OnClick)
            compose.onNode(hasScrollAction()).performScrollToNode(hasSetTextAction())
            // A well-formed code with SUPPORTER_PUBLIC_KEY stops at the key check, and the screen
            // shows that message.
            compose.onNodeWithText(str(R.string.public_key_not_initialized_properly)).assertExists()
        }
        // Read after the scenario is closed: the failed check must not have set the preference.
        assertFalse(userPreferences().isSupporter.value)
    }

    @Test
    fun eachFaultOfACodeOrKeyGivesItsMessage() {
        val code = "c3VwcG9ydGVy.c2lnbmF0dXJl"
        // Blank input is invalid. No dot, three parts, an empty first part or a non-base64
        // character in the first part are separator or format faults, and a bad character in the
        // second part is a signature-encoding fault. With the code sound, a PEM header, non-base64
        // text, or decodable text that is no key each gives its own key message.
        listOf(
            Triple("  ", SUPPORTER_PUBLIC_KEY, R.string.invalid_code),
            Triple("c3VwcG9ydGVy", SUPPORTER_PUBLIC_KEY, R.string.missing_dot_separator),
            Triple("a.b.c", SUPPORTER_PUBLIC_KEY, R.string.malformed_code),
            Triple(".c2lnbmF0dXJl", SUPPORTER_PUBLIC_KEY, R.string.malformed_code),
            Triple("c3Vw!G9y.c2lnbmF0dXJl", SUPPORTER_PUBLIC_KEY, R.string.malformed_code),
            Triple("c3VwcG9ydGVy.c2ln!mF0", SUPPORTER_PUBLIC_KEY, R.string.invalid_signature_encoding),
            Triple(code, SUPPORTER_PUBLIC_KEY, R.string.public_key_not_initialized_properly),
            Triple(code, "-----BEGIN PUBLIC KEY-----", R.string.inappropriate_public_key_string),
            Triple(code, "not*base64", R.string.invalid_public_key_encoding),
            Triple(code, "bm90IGEga2V5", R.string.invalid_public_key),
        ).forEach { (input, key, message) ->
            assertEquals("code '$input', key '$key'", message, checkSupporterCode(input, key).message)
        }
    }
}
