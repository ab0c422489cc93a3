/*
 * Check icon lambda for the filters card, drawn from the check drawable with the checkbox string
 * as its accessibility description.
 */
package org.syraro.ui.screens.exercises

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.syraro.R

internal val checkIcon: @Composable () -> Unit = {
  Icon(
    painter = painterResource(id = R.drawable.ic_check),
    contentDescription = stringResource(id = R.string.checkbox)
  )
}
