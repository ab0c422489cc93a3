package org.syraro.nav

import androidx.compose.runtime.staticCompositionLocalOf
import org.syraro.enums.userPreferences.UnitSystem

/** The unit system chosen in Settings, provided by MainActivity around the whole app. */
val LocalUnitSystem = staticCompositionLocalOf { UnitSystem.METRIC }
