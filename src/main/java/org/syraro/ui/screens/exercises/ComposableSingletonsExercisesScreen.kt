/*
 * Composable content lambdas for the exercise list screen: the search field's placeholder, its
 * search and clear icons, a details icon, and the list item shown when nothing matches. They are
 * kept as top-level vals, so every use shares the same lambda instances. Each icon lambda loads
 * its drawable and its accessibility description from resources when it is composed.
 */
package org.syraro.ui.screens.exercises

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.syraro.R
import org.syraro.ui.components.animations.NoResultLottie

internal val searchPlaceholder: @Composable () -> Unit = {
  Text(
    text = stringResource(id = R.string.search_exercise_field)
  )
}

/**
 * The accessibility description reuses the search field's string, so the icon and the placeholder
 * read the same.
 */
internal val searchIcon: @Composable () -> Unit = {
  Icon(
    painter = painterResource(id = R.drawable.ic_search),
    contentDescription = stringResource(id = R.string.search_exercise_field)
  )
}

/**
 * The clear icon is described with the general delete string, not a search-specific one.
 */
internal val clearSearchIcon: @Composable () -> Unit = {
  Icon(
    painter = painterResource(id = R.drawable.ic_cancel),
    contentDescription = stringResource(id = R.string.delete)
  )
}

// List item shown when no exercise matches the search and filters
internal val noExerciseFoundItem: @Composable LazyItemScope.() -> Unit = {
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The animation sits above the message, and the onBackground colour keeps the text readable on
    // the screen's background.
    NoResultLottie()
    Text(
      text = stringResource(id = R.string.no_exercise_found),
      color = MaterialTheme.colorScheme.onBackground
    )
  }
}

internal val detailsIcon: @Composable () -> Unit = {
  Icon(
    painter = painterResource(id = R.drawable.ic_info),
    contentDescription = stringResource(id = R.string.details)
  )
}
