/*
 * Turns a content-type function over items into an index-based lookup on a fixed list. Null items
 * are passed through to it.
 */
package org.syraro.ui.screens.infoExercise

class HistoryItemsContentType<T: Any?>(
    private val contentType: (T?) -> Any?,
    private val items: List<T?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
