/*
 * Wraps LazyColumn so screens share one list layout: it fills the available space, keeps 15 dp
 * side margins, spaces items 8 dp apart and centers them horizontally.
 */
package org.syraro.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A full-size lazy column with the app's side margins and item spacing. */
@Composable
fun SyraRoLazyColumn(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    state: LazyListState = rememberLazyListState(),
    content: LazyListScope.() -> Unit,
) {
    // The caller's modifier comes first and the 15 dp padding last, so the margin sits inside any
    // size or offset the caller sets. contentPadding, usually a scaffold's insets, is applied
    // inside the scrolling area on top of that margin.
    LazyColumn(
        modifier = modifier.fillMaxSize().padding(horizontal = 15.dp),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}
