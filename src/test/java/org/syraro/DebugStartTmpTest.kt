package org.syraro

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.syraro.activities.MainActivity

@RunWith(AndroidJUnit4::class)
class DebugStartTmpTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun debug() {
        ActivityScenario.launch(MainActivity::class.java).use {
            val p = userPreferences()
            println("DBG main=${Dispatchers.Main} immediate=${Dispatchers.Main.immediate} myLooper=${Looper.myLooper() == Looper.getMainLooper()}")
            GlobalScope.launch(Dispatchers.Main.immediate) { println("DBG launched-immediate"); p.saveKeepScreenOn(true); println("DBG saved") }
            println("DBG after launch value=${p.keepScreenOn.value}")
            repeat(20) { Thread.sleep(100); println("DBG t$it value=${p.keepScreenOn.value}") }
            shadowOf(Looper.getMainLooper()).idle()
            repeat(5) { Thread.sleep(100); println("DBG idle t$it value=${p.keepScreenOn.value}") }
            compose.onNodeWithText(str(R.string.welcome_to)).assertExists()
        }
    }
}
