/*
 * Theme choices, each with its label's string resource, saved by constant name.
 */
package org.syraro.enums.userPreferences

import org.syraro.R

enum class ThemeMode(val stringId: Int) {
    FOLLOW_SYSTEM(R.string.follow_system), LIGHT(R.string.theme_light), DARK(R.string.theme_dark)
}
