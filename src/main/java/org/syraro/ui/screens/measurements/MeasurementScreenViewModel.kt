package org.syraro.ui.screens.measurements

import org.syraro.db.entity.Measurement
import org.syraro.models.Weight

internal fun lastSavedBodyWeight(measurements: List<Measurement>): Weight? {
    // An empty list returns null.
    val latest = measurements.maxByOrNull { it.date } ?: return null
    // A zero weight on the latest entry counts as unrecorded and gives null; older entries are not
    // checked.
    return latest.bodyWeight.takeIf { it.value != 0.0 }
}
