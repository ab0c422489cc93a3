/*
 * Builds the app's Material 3 theme. The theme mode first resolves to light or dark; the colour
 * scheme then comes from the wallpaper when dynamic colour is on and the system is Android 12 or
 * later, otherwise from the app's primary colour resource. One variable font family is applied to
 * all text styles.
 */
package org.syraro.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import org.syraro.R
import org.syraro.enums.userPreferences.ThemeMode

/**
 * Built once at top level, so every recomposition reuses the same Typography.
 */
private val appTypography = Typography(fontFamily = FontFamily(Font(R.font.roboto_flex_variable)))

/** The app's Material 3 theme: [themeMode] picks light/dark (or follows the system), [dynamicColor] uses wallpaper colours where the system has them. */
@Composable
fun SyraRoTheme(
    dynamicColor: Boolean = true,
    themeMode: ThemeMode = ThemeMode.FOLLOW_SYSTEM,
    content: @Composable () -> Unit,
) {
    val dark = when (themeMode) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        ThemeMode.FOLLOW_SYSTEM -> isSystemInDarkTheme()
    }
    val context = LocalContext.current
    val primary = colorResource(R.color.md_theme_primary)
    val colorScheme = when {
        // Dynamic schemes need API 31 (S); below that, or with dynamicColor off, only primary and,
        // in dark, onPrimary are overridden, and every other role keeps the Material default.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        // The app's primary is dark in both schemes, so text on it stays white as in the light scheme.
        dark -> darkColorScheme(primary = primary, onPrimary = Color.White)
        else -> lightColorScheme(primary = primary)
    }
    MaterialTheme(colorScheme = colorScheme, typography = appTypography, content = content)
}
