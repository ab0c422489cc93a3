/*
 * Shows a confirmation dialog whose two buttons play a haptic cue before calling their callback,
 * while back or an outside tap calls onDismiss with no haptic.
 */
package org.syraro.ui.components.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import org.syraro.R

@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    okButtonText: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Read during composition so both click lambdas capture the same feedback handle.
    val hapticFeedback = LocalHapticFeedback.current
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.Confirm)
                onConfirm()
            }) {
                // A null okButtonText falls back to the ok_dialog string resource.
                Text(okButtonText ?: stringResource(R.string.ok_dialog))
            }
        },
        dismissButton = {
            TextButton(onClick = {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.Reject)
                onDismiss()
            }) {
                // Unlike the confirm label, the cancel label cannot be overridden by callers.
                Text(stringResource(R.string.cancel_dialog))
            }
        },
        title = { Text(title) },
        text = { Text(message) }
    )
}
