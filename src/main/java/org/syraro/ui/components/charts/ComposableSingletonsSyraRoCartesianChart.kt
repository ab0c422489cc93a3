/*
 * Holds a shared loading placeholder that fills the chart width at a fixed 200 dp height and
 * centers a contained Material 3 loading indicator. Because it is nullable, callers can pass it
 * where optional box-scoped content is expected.
 */
package org.syraro.ui.components.charts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ContainedLoadingIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val chartLoadingContent: @Composable (BoxScope.() -> Unit)? = {
Box(
        modifier = Modifier.fillMaxWidth().height(200.dp),
        contentAlignment = Alignment.Center) {
    ContainedLoadingIndicator()
}
}
