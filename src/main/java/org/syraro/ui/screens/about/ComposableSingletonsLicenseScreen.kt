/*
 * Holds the license screen's bottom spacer item and its preview as singleton composable lambdas.
 */
package org.syraro.ui.screens.about

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas used by [LicenseScreen].
 */

object ComposableSingletonsLicenseScreen {

    /**
     * A fixed 60.dp gap, composed as a lazy-list item of its own.
     */
    val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = { ->
        Spacer(Modifier.height(60.dp))
    }

    /**
     * The preview passes an empty callback.
     */
    val licenseScreenPreview: @Composable () -> Unit = { ->
        LicenseScreen({})
    }

}
