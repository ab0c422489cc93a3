/*
 * Keeps composable lambdas on one object, so each is a single shared instance rather than a new
 * lambda at every call site. The three menu-content lambdas are empty and draw nothing.
 */
package org.syraro.ui.components.modalBottomSheets

import androidx.compose.material3.ButtonGroupMenuState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import org.syraro.ui.models.InputModalBottomSheetState

@Suppress("VariableNaming")
internal object InputModalBottomSheetSingletons {
    val undoMenuContent: @Composable ButtonGroupMenuState.() -> Unit = {}

    val clearMenuContent: @Composable ButtonGroupMenuState.() -> Unit = {}

    val undoClearOverflowIndicator: @Composable ButtonGroupMenuState.() -> Unit = {}

    /**
     * Starts from a Weight sheet state held in remember, and onStateChange writes each new state
     * back into it.
     */
    val inputSheetPreview: @Composable () -> Unit = {
        var state by remember { mutableStateOf(InputModalBottomSheetState.Weight.create()) }
        InputModalBottomSheet(
            onDismissRequest = {},
            state = state,
            onStateChange = { state = it },
            autoHide = false,
        )
    }
}
