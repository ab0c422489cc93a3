/*
 * Renders one workout history entry in a lazy list as an elevated card holding the workout title,
 * a history icon button, the completion date and one outlined card per exercise with its sets. The
 * lazy list picks the entry by index from the fixed items list. The card and its title are
 * registered as shared elements in the given transition scope, so they can animate to a matching
 * screen. Both the card click and the icon click receive the navigation controller and the
 * workout.
 */
package org.syraro.ui.screens.infoExercise

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.ui.components.ExerciseSetsCard
import org.syraro.ui.models.UiWorkoutWithExercisesAndSets
import org.syraro.util.Formatter

class HistoryItemContent(
    private val items: List<UiWorkoutWithExercisesAndSets>,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val navController: NavHostController
    ) {
    /**
     * Declared as an operator extension on LazyItemScope, so an instance can be called with an
     * item index from inside a lazy list's item content block.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be within items.size, or the list lookup throws.
        val workoutWithExercisesAndSets = items[index]
        val workout = workoutWithExercisesAndSets.workout

        // Entering the shared transition scope brings sharedBounds, sharedElement and
        // rememberSharedContentState into reach; none of them resolve without it.
        with(sharedTransitionScope) {
            ElevatedCard(
                onClick = { onCardClick(navController, workout) },
                modifier = Modifier.sharedBounds(
                    rememberSharedContentState(key = workout.id),
                    animatedVisibilityScope = animatedVisibilityScope
                ),
                shape = MaterialTheme.shapes.extraLarge,
            ) {
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = workout.title,
                            modifier = Modifier
                                .weight(1f)
                                .sharedElement(
                                    // Title element key is the workout id followed by its title
                                    rememberSharedContentState(key = workout.id.toString() + workout.title),
                                    animatedVisibilityScope = animatedVisibilityScope
                                ),
                            style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The icon has its own click handler, separate from the card's
                        // onCardClick, though both get the same navController and workout.
                        IconButton(onClick = { onIconClick(navController, workout) }) { HistoryIcon() }
                    }

                    // The label text comes from resources and the date from the workout's
                    // completed value, and both are joined by Formatter.
                    Text(
                        text = Formatter.formatDetails(
                            key = stringResource(R.string.label_when),
                            value = Formatter.getFullDateFromLocalDate(workout.completed)
                        )
                    )

                    // One outlined card is added per exercise, in list order. An empty list leaves
                    // only the title row and the date.
                    workoutWithExercisesAndSets.exercisesWithSets.forEach { exerciseWithSets ->
                        OutlinedCard(shape = MaterialTheme.shapes.extraLarge) {
                            ExerciseSetsCard(
                                exerciseWithSets = exerciseWithSets
                            )
                        }
                    }
                }
            }
        }
    }
}
