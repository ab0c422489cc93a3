/*
 * Launches MainActivity in a Robolectric test, waits until Compose is idle and saves the root node
 * as a PNG.
 */
package org.syraro

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.syraro.activities.MainActivity

/**
 * The README's start command (`mvn test -Dtest=AppStart`): launches MainActivity under
 * MainApplication from the manifest and writes the first screen to target/screenshots/start.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        // The path is relative to the working directory, and mkdirs creates target/screenshots
        // when it is missing.
        val file = File("target/screenshots/start.png").apply { parentFile?.mkdirs() }
        file.outputStream().use {
            // PNG is lossless, so the quality value 100 has no effect.
            rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
