/*
 * Compose UI tests around the About screen, the tutorial and PrivacyActivity. The rule is created
 * empty, so each test launches its own activity with ActivityScenario, and the use block closes it
 * at the end. The rule then finds that activity's Compose content. MainActivity opens on the
 * welcome screen, so the first test leaves it with Continue and then goes Profile → About, while
 * the second starts the tutorial straight from there.
 */
package org.syraro.ui.screens.about

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.syraro.R
import org.syraro.activities.MainActivity
import org.syraro.activities.PrivacyActivity
import org.syraro.str

@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class AboutTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Clicks the node whose text equals the given string resource.
     */
    private fun click(id: Int) = compose.onNodeWithText(str(id)).performClick()

    @Test
    fun aboutReachesDependenciesLicensePrivacyAndTutorial() {
        ActivityScenario.launch(MainActivity::class.java).use {
            click(R.string.label_continue)
            click(R.string.profile)
            click(R.string.about)
            // Matched by substring, since the version label is followed by the version itself.
            compose.onNodeWithText(str(R.string.version), substring = true).assertExists()
            // The About title: its absence means another screen is showing, and its presence means
            // the app is back.
            val about = hasText(str(R.string.about))
            // Each entry opens its screen, recognised by a text only that screen shows, and back returns.
            listOf(
                R.string.dependencies to null,
                R.string.license to null,
                R.string.privacy to R.string.privacy_notice,
                R.string.tutorial to R.string.create_routine,
            ).forEach { (entry, shown) ->
                compose.onNode(hasScrollAction()).performScrollToNode(hasText(str(entry)))
                // The entry may sit under the top bar once scrolled, so its click action is used directly.
                compose.onNodeWithText(str(entry)).performSemanticsAction(SemanticsActions.OnClick)
                // Waits up to 5 s for the About screen to be replaced.
                compose.waitUntilDoesNotExist(about, 5_000)
                // Dependencies and License have no single text of their own here, so for them only
                // leaving and returning is checked.
                shown?.let { compose.onNodeWithText(str(it)).assertExists() }
                compose.onNodeWithContentDescription(str(R.string.navigate_back)).performClick()
                // Exactly one About title, so back returned to a single About screen and not to a
                // stacked copy.
                compose.waitUntilExactlyOneExists(about, 5_000)
            }
        }
    }

    @Test
    fun tutorialFromWelcomeEndsOnTheMainScreen() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // Pressed on the welcome screen, before Continue.
            click(R.string.tutorial)
            compose.onNodeWithText(str(R.string.create_routine)).assertExists()
            click(R.string.done)
            // Done on the tutorial's last step leads to the main screen, shown by the Home tab.
            compose.onNodeWithText(str(R.string.home)).assertExists()
        }
    }

    @Test
    fun privacyActivityShowsThePrivacyScreen() {
        ActivityScenario.launch(PrivacyActivity::class.java).use {
            compose.onNodeWithText(str(R.string.privacy_notice)).assertExists()
        }
    }
}
