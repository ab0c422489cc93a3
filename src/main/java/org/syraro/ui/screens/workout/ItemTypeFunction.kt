package org.syraro.ui.screens.workout

/**
 * Returns null for each valid index, so all items share one type.
 */
internal class ItemTypeFunction(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Items have no content type; the lookup only checks the index.
        items[index]
        return null
    }
}
