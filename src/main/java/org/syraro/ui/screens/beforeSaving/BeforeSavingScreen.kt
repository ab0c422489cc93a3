/*
 * Lets the user name and annotate a finished workout before saving it, with a summary of its
 * totals. State lives in BeforeSavingScreenViewModel as flows collected here, and edits go back
 * through its update methods. The top-bar Save action asks the view model to save and navigates
 * only through the callback it hands over.
 */
package org.syraro.ui.screens.beforeSaving

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.enums.SuccessMessage
import org.syraro.models.Weight
import org.syraro.nav.Route
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.models.formatToText
import org.syraro.util.Formatter

/** Last step of a workout: its title and notes and a summary; save leads to SuccessScreen. */
@Composable
fun BeforeSavingScreen(
    sharedTransitionScope: SharedTransitionScope,
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    viewModel: BeforeSavingScreenViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the screen is below STARTED, so the flows
    // are not read in the background.
    val title by viewModel.title.collectAsStateWithLifecycle()
    val notes by viewModel.notes.collectAsStateWithLifecycle()
    // titleError holds a string resource id or null. A non-null value marks the field as an error
    // and shows that message below it.
    val titleError by viewModel.titleError.collectAsStateWithLifecycle()
    val totals by viewModel.totals.collectAsStateWithLifecycle()

    SyraRoScaffold(
        title = AnnotatedString(stringResource(R.string.save)),
        onBack = navController::navigateUp,
        actions = listOf({
            // Navigation sits inside the callback, so nothing happens here unless save invokes it.
            viewModel.save {
                // popUpTo MainScreen without inclusive clears everything above the main screen, so
                // pressing back on SuccessScreen lands on MainScreen rather than on this form.
                navController.navigate(Route.SuccessScreen(SuccessMessage.WORKOUT_SAVED)) { popUpTo<Route.MainScreen>() }
            }
        }),
        buttonLabels = listOf(stringResource(R.string.save)),
    ) { padding ->
        SyraRoLazyColumn(contentPadding = padding) {
            // The fields appear once the workout is loaded, so its stored title can't overwrite typing.
            totals?.let { t ->
                item {
                    OutlinedTextField(
                        value = title,
                        onValueChange = viewModel::updateTitle,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.title)) },
                        isError = titleError != null,
                        supportingText = titleError?.let { { Text(stringResource(it)) } },
                        singleLine = true,
                    )
                }
                item {
                    // Notes can span several lines because, unlike the title field, this one does
                    // not set singleLine.
                    OutlinedTextField(
                        value = notes,
                        onValueChange = viewModel::updateNotes,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.notes)) },
                    )
                }
                item {
                    ElevatedCard(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.extraLarge) {
                        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            Text(Formatter.formatDetails(stringResource(R.string.total_time), Formatter.formatTime(t.time)))
                            // Shows completed sets over total sets, so 3 of 4 sets done reads 3/4.
                            Text(Formatter.formatDetails(stringResource(R.string.total_sets), "${t.completedSets}/${t.sets}"))
                            Text(Formatter.formatDetails(stringResource(R.string.total_reps), t.reps.toString()))
                            // volume is a plain number, wrapped as kilograms so that formatToText
                            // receives a Weight.
                            Text(Formatter.formatDetails(stringResource(R.string.total_volume), formatToText(Weight.kilograms(t.volume))))
                        }
                    }
                }
            }
        }
    }
}
