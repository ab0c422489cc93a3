/*
 * Composable content lambdas for the edit-workout screen: labels for the title and notes fields, a
 * divider between exercise items, and the list item shown when there are no exercises. Each is a
 * top-level val, so every caller reuses the same lambda instance.
 */
package org.syraro.ui.screens.editWorkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import org.syraro.R
import org.syraro.ui.components.animations.DumbbellLottie

internal val titleLabel: @Composable () -> Unit = {
  Text(
    text = stringResource(id = R.string.title)
  )
}

internal val notesLabel: @Composable () -> Unit = {
  Text(
    text = stringResource(id = R.string.notes)
  )
}

/**
 * The LazyItemScope receiver lets this be passed straight in as lazy-list item content, unlike the
 * label lambdas above.
 */
internal val exerciseDivider: @Composable LazyItemScope.() -> Unit = {
  HorizontalDivider()
}

// List item shown while the workout has no exercises yet
internal val emptyExercisesPlaceholder: @Composable LazyItemScope.() -> Unit = {
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The animation sits above the prompt, and Arrangement.Top keeps both at the top of the item.
    DumbbellLottie()
    Text(
      text = stringResource(id = R.string.start_adding_exercises),
      color = MaterialTheme.colorScheme.onBackground,
      textAlign = TextAlign.Center
    )
  }
}
