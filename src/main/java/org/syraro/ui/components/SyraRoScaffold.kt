package org.syraro.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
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
                TopAppBar(
                    title = { if (title != null) Text(title) },
                    navigationIcon = {
                        if (onBack != null) {
                            IconButton(onClick = onBack) {
                                Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.navigate_back))
                            }
                        }
                    },
                    actions = {
                        actions.forEachIndexed { index, action ->
                            TextButton(onClick = action) { Text(buttonLabels.getOrElse(index) { "" }) }
                        }
                    },
                )
            }
        },
        floatingActionButton = floatingActionButton,
        bottomBar = bottomBar,
        content = content,
    )
}
