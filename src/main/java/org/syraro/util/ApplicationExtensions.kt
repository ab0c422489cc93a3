package org.syraro.util

import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * Utility extension functions for general app logic.
 */

/**
 * Creates a [Flow] that emits a value whenever the device's [Configuration]
 * changes (e.g. rotation, language switch, dark mode toggle, window resize)
 * and conflates rapid change events, emitting only the most recent configuration.
 */
fun Application.configurationChanges(): Flow<Configuration> = callbackFlow {
    val callback = object : ComponentCallbacks {
        override fun onConfigurationChanged(configuration: Configuration) {
            // trySend never suspends the callback; a failed send is dropped.
            trySend(configuration)
        }
        override fun onLowMemory() {
            // no-op
        }
    }
    registerComponentCallbacks(callback)
    // The flow stays active until the collector cancels, and then the callback is unregistered so
    // the Application does not keep it.
    awaitClose { unregisterComponentCallbacks(callback) }
}.conflate()
