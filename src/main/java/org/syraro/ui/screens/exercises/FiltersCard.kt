/*
 * Draws the library's filter panel as a card holding the custom-only chip and one single-choice
 * chip group per filter. Every chip hands onFiltersChange a transform instead of a new value. The
 * library screen passes updateFilters, which applies that transform to the latest stored filters
 * rather than to the snapshot this composition received.
 */
package org.syraro.ui.screens.exercises

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.syraro.R
import org.syraro.enums.exercise.Category
import org.syraro.enums.exercise.Equipment
import org.syraro.enums.exercise.Force
import org.syraro.enums.exercise.Level
import org.syraro.enums.exercise.Mechanic
import org.syraro.enums.exercise.Muscle
import org.syraro.util.Formatter

/** One chip row per filter ("any" clears it) and the custom-only chip. */
@Composable
fun FiltersCard(filters: ExerciseFilters, onFiltersChange: ((ExerciseFilters) -> ExerciseFilters) -> Unit) {
    ElevatedCard(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.extraLarge) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The toggle reads onlyCustom from the current filters inside the transform, not from
            // the possibly older snapshot.
            Chip(stringResource(R.string.show_only_custom_exercises), filters.onlyCustom) {
                onFiltersChange { it.copy(onlyCustom = !it.onlyCustom) }
            }
            // Each group rewrites only its own field, and copy keeps the other filters as they
            // are.
            FilterGroup(R.string.category, Category.entries, filters.category) { v -> onFiltersChange { it.copy(category = v) } }
            FilterGroup(R.string.equipment, Equipment.entries, filters.equipment) { v -> onFiltersChange { it.copy(equipment = v) } }
            FilterGroup(R.string.muscles, Muscle.entries, filters.muscle) { v -> onFiltersChange { it.copy(muscle = v) } }
            FilterGroup(R.string.level, Level.entries, filters.level) { v -> onFiltersChange { it.copy(level = v) } }
            FilterGroup(R.string.force, Force.entries, filters.force) { v -> onFiltersChange { it.copy(force = v) } }
            FilterGroup(R.string.mechanic, Mechanic.entries, filters.mechanic) { v -> onFiltersChange { it.copy(mechanic = v) } }
        }
    }
}

/** Single choice among [values]; picking the chosen value again, or "any", clears it. */
@Composable
internal fun <T : Enum<T>> FilterGroup(label: Int, values: List<T>, selected: T?, onSelect: (T?) -> Unit) {
    // The label and the chip row are emitted straight into the caller's Column, so its 8.dp
    // spacing separates them.
    Text(stringResource(label), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The "any" chip is selected exactly when this filter is unset.
        Chip(stringResource(R.string.any), selected == null) { onSelect(null) }
        // Chips follow the order in which the enum declares its entries.
        values.forEach { v ->
            Chip(stringResource(Formatter.exerciseEnumToStringId(v)), selected == v) { onSelect(if (selected == v) null else v) }
        }
    }
}

@Composable
internal fun Chip(text: String, selected: Boolean, onClick: () -> Unit) {
    // Only a selected chip shows the check icon.
    FilterChip(selected = selected, onClick = onClick, label = { Text(text) }, leadingIcon = if (selected) checkIcon else null)
}
