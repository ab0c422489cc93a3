/*
 * Maps each InfoMode to a pair of title and description string resources and shows them in a modal
 * bottom sheet. Dismissing only calls onDismiss, and the sheet stays composed until the caller
 * passes DISMISS.
 */
package org.syraro.ui.components.modalBottomSheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.syraro.R
import org.syraro.enums.InfoMode

/** Explains the topic of [infoMode] in a bottom sheet; nothing is shown for DISMISS. */
@Composable
fun InfoModalBottomSheet(infoMode: InfoMode, onDismiss: () -> Unit) {
    // The when is exhaustive over the enum, so a new InfoMode fails to compile until it gets a
    // pair here. DISMISS returns from the composable before any sheet is built.
    val (title, text) = when (infoMode) {
        InfoMode.DISMISS -> return
        InfoMode.REST_TIME -> R.string.rest_time to R.string.rest_time_desc
        InfoMode.TYPE_OF_SET -> R.string.type_of_set to R.string.type_of_set_desc
        InfoMode.STATISTICS -> R.string.statistics to R.string.statistics_desc
        InfoMode.MUSCLES_DISTRIBUTION -> R.string.muscles_distribution to R.string.muscle_distribution_desc
        InfoMode.EXERCISES_DISTRIBUTION -> R.string.exercises_distribution to R.string.exercises_distribution_desc
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // There is no top padding because the sheet's default drag handle already sits above the
        // title.
        Column(Modifier.padding(start = 24.dp, end = 24.dp, bottom = 32.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(title), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(text), style = MaterialTheme.typography.bodyLarge)
        }
    }
}
