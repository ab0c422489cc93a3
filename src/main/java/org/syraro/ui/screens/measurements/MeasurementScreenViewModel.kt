/*
 * Exposes stored measurements as a StateFlow, derives the latest body weight from them, and tracks
 * which measurement id is being edited. Saving stamps the tracked id onto the measurement before
 * the upsert and then resets it to 0. Deleting the measurement that is being edited also resets
 * it.
 */
package org.syraro.ui.screens.measurements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.syraro.db.entity.Measurement
import org.syraro.db.repository.MeasurementRepository
import org.syraro.models.Weight

/**
 * Picks the entry with the greatest date and returns null for an empty list. A latest entry with
 * zero body weight also yields null, rather than an older entry's weight.
 */
internal fun lastSavedBodyWeight(measurements: List<Measurement>): Weight? {
    val latest = measurements.maxByOrNull { it.date } ?: return null
    return Weight.kilograms(latest.bodyWeight).takeIf { it.value != 0.0 }
}

/** Lists the measurements and saves or deletes one; [idMeasurement] is the one being edited (0: a new one). */
@HiltViewModel
class MeasurementScreenViewModel @Inject constructor(
    private val measurementRepository: MeasurementRepository,
) : ViewModel() {
    /**
     * WhileSubscribed(5_000) keeps collecting for five seconds after the last subscriber leaves,
     * so a quick resubscribe reuses the flow; before the first load the value is an empty list.
     */
    val measurements: StateFlow<List<Measurement>> = measurementRepository.getAllMeasurements()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val lastSavedBodyWeight: StateFlow<Weight?> = measurements.map(::lastSavedBodyWeight)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    private val _idMeasurement = MutableStateFlow(0L)
    val idMeasurement = _idMeasurement.asStateFlow()

    fun updateIdMeasurement(measurement: Measurement?) {
        // A null argument selects 0, meaning a new measurement.
        _idMeasurement.value = measurement?.id ?: 0L
    }

    /** Saves [measurement] under the id being edited, then goes back to adding a new one. */
    fun saveMeasurement(measurement: Measurement) = viewModelScope.launch {
        // Whatever id the caller set is replaced by the tracked one, so this view model alone
        // decides which row the upsert targets.
        measurementRepository.upsertMeasurement(measurement.copy(id = _idMeasurement.value))
        _idMeasurement.value = 0L
    }

    fun deleteMeasurement(measurement: Measurement) = viewModelScope.launch {
        // The reset happens before the delete, so the editor never keeps the id of a removed row.
        if (_idMeasurement.value == measurement.id) _idMeasurement.value = 0L
        measurementRepository.deleteById(measurement.id)
    }
}
