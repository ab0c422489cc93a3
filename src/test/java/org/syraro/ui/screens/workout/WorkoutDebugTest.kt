package org.syraro.ui.screens.workout

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.syraro.R
import org.syraro.activities.MainActivity
import org.syraro.str
import org.syraro.userPreferences

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkoutDebugTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun debug() {
        compose.leaveWelcome()
        compose.click(str(R.string.start_empty_workout))
        compose.await(hasText(str(R.string.before_starting_the_workout)))
        File("target/screenshots/perm.png").apply { parentFile?.mkdirs() }.outputStream().use {
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("DEBUGTREE1\n" + compose.onRoot().printToString(99))
        compose.tap(isToggleable())
        compose.waitForIdle()
        Thread.sleep(1000)
        compose.waitForIdle()
        println("DEBUGPREF " + userPreferences().requestPermissionNextTime.value)
        println("DEBUGTREE2\n" + compose.onRoot().printToString(99))
    }
}
