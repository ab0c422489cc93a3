package org.syraro.ui.screens.measurements

import org.syraro.db.entity.Measurement

/**
 * Maps a list index to the key of the measurement at that index.
 */
internal class ItemKeyFunction(
    private val key: (Measurement?) -> Any?,
    private val items: List<Measurement?>,
) : (Int) -> Any? {
    /**
     * The index must be valid for items. A null entry is passed to key unchanged.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
