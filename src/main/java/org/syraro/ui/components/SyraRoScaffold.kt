/*
 * Builds every screen's Material 3 Scaffold and turns plain parameters into its top bar: an
 * optional title, a back icon, and text buttons paired by index with their labels. The bottom bar,
 * floating button and content pass straight through. The content lambda receives the scaffold's
 * padding and must apply it itself.
 */
package org.syraro.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TwoRowsTopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import org.syraro.R

/** The app's screen frame: a top bar with [title], a back arrow when [onBack] is set and one text button per action. */
@Composable
fun SyraRoScaffold(
    title: AnnotatedString? = null,
    onBack: (() -> Unit)? = null,
    actions: List<() -> Unit> = emptyList(),
    buttonLabels: List<String> = emptyList(),
    floatingActionButton: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        topBar = {
            if (title != null || onBack != null || actions.isNotEmpty()) {
                val titleContent: @Composable () -> Unit = { if (title != null) Text(title) }
                val navigationIcon: @Composable () -> Unit = {
                    if (onBack != null) {
                        IconButton(onClick = onBack) {
                            Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.navigate_back))
                        }
                    }
                }
                // Labels are matched to actions by position, and a missing label shows as an empty
                // button rather than throwing. For example, two actions with only the label "Save"
                // give a "Save" button and a blank one.
                val actionButtons: @Composable RowScope.() -> Unit = {
                    actions.forEachIndexed { index, action ->
                        TextButton(onClick = action, contentPadding = PaddingValues(horizontal = 8.dp)) { Text(buttonLabels.getOrElse(index) { "" }, maxLines = 1) }
                    }
                }
                // More than two actions leave a phone's title no room beside them: it gets its own row
                // below them, as in a medium top app bar, and none in the row of the actions.
                if (actions.size > 2) {
                    // TwoRowsTopAppBar calls the title lambda with whether the bar is expanded,
                    // and only the expanded state draws the title.
                    TwoRowsTopAppBar({ expanded -> if (expanded) titleContent() }, navigationIcon = navigationIcon, actions = actionButtons)
                } else {
                    TopAppBar(titleContent, navigationIcon = navigationIcon, actions = actionButtons)
                }
            }
        },
        floatingActionButton = floatingActionButton,
        bottomBar = bottomBar,
        content = content,
    )
}
