package org.syraro.ui.screens.measurements

import org.syraro.db.entity.Measurement

/**
 * Maps a list index to the content type of the measurement at that index.
 */
internal class ItemContentTypeFunction(
    private val contentType: (Measurement?) -> Any?,
    private val items: List<Measurement?>,
): (Int) -> Any? {
    /**
     * The index must be valid for items. A null entry is passed to contentType unchanged.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
