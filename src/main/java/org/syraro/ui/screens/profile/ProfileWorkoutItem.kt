/*
 * Draws one workout from a list as a clickable card inside a lazy list, called with the item scope
 * and an index into items. Tapping the card or its arrow button opens the info screen for that
 * workout's id. The card's bounds and its title join shared transitions keyed by the workout id.
 * They animate only where a matching key is used on the other side. The card shows the title, the
 * localized completion date and the elapsed time.
 */
package org.syraro.ui.screens.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLocale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.syraro.R
import org.syraro.nav.Route
import org.syraro.ui.models.UiWorkout
import org.syraro.util.Formatter

class ProfileWorkoutItem(
  val items: List<UiWorkout>,
  val sharedTransitionScope: SharedTransitionScope,
  val animatedVisibilityScope: AnimatedVisibilityScope,
  val navController: NavHostController
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(
    itemScope: LazyItemScope,
    index: Int
  ) {
    // The index must lie within items, or this lookup throws.
    val workout = items[index]
    ElevatedCard(
      onClick = {
        navController
          .navigate(
            route = Route.InfoWorkoutScreen(workout.id)
          ) {
            // With launchSingleTop, repeated taps reuse the info screen if it is already on top of
            // the back stack, rather than pushing another copy.
            launchSingleTop = true
          }
      },
      modifier = with(sharedTransitionScope) {
        Modifier
          .sharedBounds(
            rememberSharedContentState(key = workout.id),
            animatedVisibilityScope = animatedVisibilityScope
          )
      },
      shape = MaterialTheme.shapes.extraLargeIncreased
    ) {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(20.dp)
      ) {
        Row(
          modifier = Modifier
            .fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
        ) {
          Column(
            modifier = Modifier
              .weight(1f)
          ) {
            Text(
              text = workout.title,
              modifier = with(sharedTransitionScope) {
                Modifier.sharedElement(
                  rememberSharedContentState(key = workout.id.toString() + workout.title),
                  animatedVisibilityScope = animatedVisibilityScope
                )
              },
              fontWeight = FontWeight.SemiBold,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
              style = MaterialTheme.typography.titleLarge
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
              text = stringResource(R.string.finished_on) + ": " +
                workout.completed.format(
                  DateTimeFormatter
                    .ofLocalizedDate(FormatStyle.LONG)
                    .withLocale(LocalLocale.current.platformLocale)
                ),
              style = MaterialTheme.typography.bodyMedium
            )
            Text(
              text = stringResource(R.string.duration) + ": " +
                Formatter.formatTime(workout.timeElapsed),
              style = MaterialTheme.typography.bodyMedium
            )
          }

          // The button navigates exactly as the card's click does, so both lead to the same info
          // screen.
          IconButton(
            onClick = {
              navController.navigate(
                Route.InfoWorkoutScreen(workout.id)
              ) {
                launchSingleTop = true
              }
            }
          ) {
            Icon(
              painter = painterResource(R.drawable.keyboard_arrow_right_24px),
              contentDescription = stringResource(R.string.view_workout_details)
            )
          }
        }
      }
    }
  }
}
