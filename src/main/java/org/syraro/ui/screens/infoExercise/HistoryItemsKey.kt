package org.syraro.ui.screens.infoExercise

/**
 * Maps a list index to the key of the item at that index. The index must be within items.
 */
class HistoryItemsKey<T: Any>(
    private val key: (T) -> Any,
    private val items: List<T>,
    ) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
