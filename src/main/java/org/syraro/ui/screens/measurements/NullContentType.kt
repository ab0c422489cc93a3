package org.syraro.ui.screens.measurements

/**
 * Default content type of a list item: always null.
 */
internal object NullContentType: (Any?) -> Any? {
    /**
     * Every item gets the same null content type, so all items are treated as one type for reuse.
     */
    override fun invoke(item: Any?): Any? = null
}
