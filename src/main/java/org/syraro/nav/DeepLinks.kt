package org.syraro.nav

import android.content.Intent

/**
 * Maps an incoming intent [action] to a [Route], or `null` for nothing to deep-link.
 *
 * The one route here is the system App Info "App details & preferences" button
 * (`APPLICATION_PREFERENCES`).
 */
fun deepLinkKeyForAction(action: String?): Route? = when (action) {
    // Only this action is matched; every other action, null included, yields null.
    Intent.ACTION_APPLICATION_PREFERENCES -> Route.SettingsScreen
    else -> null
}
