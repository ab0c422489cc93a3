/*
 * Turns an index into a key by passing the index and items[index] to key.
 */
package org.syraro.ui.screens.workout

internal class ItemKeyFunction(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
