package org.syraro.ui.screens.infoExercise

/**
 * Ignores its argument and returns null as the content type for every item.
 */
object HistoryItemsDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
