/*
 * Shows the stored preferences as switches and choice chips and writes each change back through
 * the view model's update. The controls are driven only by the collected preference values. A tap
 * calls update, the repository saves the value, and the new value flows back and redraws the
 * control. The screen keeps no local copy, so a control changes only after the save is reflected
 * in its flow.
 */
package org.syraro.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import org.syraro.R
import org.syraro.enums.userPreferences.ThemeMode
import org.syraro.enums.userPreferences.UnitSystem
import org.syraro.ui.components.HeadlineText
import org.syraro.ui.components.SyraRoLazyColumn
import org.syraro.ui.components.SyraRoScaffold
import org.syraro.ui.models.autoUnitSuffix

@Composable
fun SettingsScreen(navController: NavHostController, viewModel: SettingsScreenViewModel = hiltViewModel()) {
    // Each preference is a StateFlow, since collectAsStateWithLifecycle is called here without an
    // initial value.
    val themeMode by viewModel.themeMode.collectAsStateWithLifecycle()
    val dynamicColor by viewModel.dynamicColor.collectAsStateWithLifecycle()
    val unitSystem by viewModel.unitSystem.collectAsStateWithLifecycle()
    val keepScreenOn by viewModel.keepScreenOn.collectAsStateWithLifecycle()
    val restTimerSoundOn by viewModel.restTimerSoundOn.collectAsStateWithLifecycle()
    val stickyStatusBar by viewModel.stickyStatusBar.collectAsStateWithLifecycle()

    // The back action calls navigateUp, returning to whichever screen opened settings.
    SyraRoScaffold(AnnotatedString(stringResource(R.string.settings)), onBack = navController::navigateUp) { padding ->
        SyraRoLazyColumn(contentPadding = padding) {
            item { HeadlineText(stringResource(R.string.appearance)) }
            item {
                // Offers every ThemeMode with its own string; the chip whose value equals
                // themeMode is shown as selected.
                ChoiceRow(stringResource(R.string.theme), ThemeMode.entries.map { it to stringResource(it.stringId) }, themeMode) {
                    viewModel.update { saveThemeMode(it) }
                }
            }
            item {
                // The description follows the current value, so it changes only after the saved
                // value flows back.
                SwitchRow(
                    stringResource(R.string.material_you),
                    stringResource(if (dynamicColor) R.string.dynamic_color_enabled else R.string.dynamic_color_disabled),
                    dynamicColor,
                ) { viewModel.update { saveDynamicColor(it) } }
            }
            item { HeadlineText(stringResource(R.string.settings_general)) }
            item {
                // The weight unit choices list every UnitSystem, each labelled by its
                // autoUnitSuffix string.
                ChoiceRow(stringResource(R.string.weight), UnitSystem.entries.map { it to stringResource(it.autoUnitSuffix()) }, unitSystem) {
                    viewModel.update { saveUnitSystem(it) }
                }
            }
            item {
                SwitchRow(
                    stringResource(R.string.keep_screen_on),
                    stringResource(if (keepScreenOn) R.string.screen_on_desc else R.string.screen_off_desc),
                    keepScreenOn,
                ) { viewModel.update { saveKeepScreenOn(it) } }
            }
            item {
                SwitchRow(
                    stringResource(R.string.rest_timer_sound),
                    stringResource(if (restTimerSoundOn) R.string.rest_timer_sound_on_desc else R.string.rest_timer_sound_off_desc),
                    restTimerSoundOn,
                ) { viewModel.update { saveRestTimerSoundOn(it) } }
            }
            item {
                SwitchRow(
                    stringResource(R.string.stick_status_bar),
                    stringResource(if (stickyStatusBar) R.string.stick_status_bar_desc else R.string.not_stick_status_bar_desc),
                    stickyStatusBar,
                ) { viewModel.update { saveStickyStatusBar(it) } }
            }
        }
    }
}

/**
 * The switch has no handler of its own, so it only displays the value. The whole row is toggleable
 * with the switch role, and a tap anywhere calls onChange with the opposite of checked.
 */
@Composable
private fun SwitchRow(title: String, description: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = { Text(description) },
        trailingContent = { Switch(checked = checked, onCheckedChange = null) },
        modifier = Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch, onValueChange = onChange),
    )
}

/**
 * Lays out one chip per option and wraps to a new line when they don't fit. While selected is null
 * no chip is selected, unless an option's value is itself null. A tap reports the chip's value
 * even when it is already selected.
 */
@Composable
private fun <T> ChoiceRow(title: String, options: List<Pair<T, String>>, selected: T?, onSelect: (T) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        ListItem(headlineContent = { Text(title) })
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            options.forEach { (value, label) ->
                FilterChip(selected = value == selected, onClick = { onSelect(value) }, label = { Text(label) })
            }
        }
    }
}
