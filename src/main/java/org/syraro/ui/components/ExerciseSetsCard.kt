/*
 * A read-only card body that shows an exercise's name and one numbered line per set. It also holds
 * setMode-driven formatting in setSummary, which ExerciseCard's rows reuse for previous
 * performances so that both read the same.
 */
package org.syraro.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.syraro.R
import org.syraro.enums.SetMode
import org.syraro.ui.models.UiExerciseWithSets
import org.syraro.ui.models.UiSet
import org.syraro.ui.models.formatToText
import org.syraro.util.Formatter

/** Read-only summary of an exercise and its sets, one line per set. */
@Composable
fun ExerciseSetsCard(exerciseWithSets: UiExerciseWithSets, modifier: Modifier = Modifier) {
    Column(modifier.padding(15.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        Text(exerciseWithSets.exerciseDC.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        // Sets are numbered from 1 in display order.
        exerciseWithSets.sets.forEachIndexed { index, set ->
            Text("${stringResource(R.string.set)} ${index + 1}: ${setSummary(set, exerciseWithSets.exercise.setMode)}")
        }
    }
}

/** "60 kg × 8", "× 12" (body weight) or "1:30" (duration). */
@Composable
fun setSummary(set: UiSet, setMode: SetMode): String = when (setMode) {
    // The `when` has no else branch, so adding a SetMode stops compilation here until a format is
    // chosen for it. BODYWEIGHT_WITH_LOAD is formatted exactly like LOAD.
    SetMode.LOAD, SetMode.BODYWEIGHT_WITH_LOAD -> "${formatToText(set.load)} × ${set.reps}"
    SetMode.BODYWEIGHT -> "× ${set.reps}"
    SetMode.DURATION -> Formatter.formatTime(set.elapsedTime)
}
