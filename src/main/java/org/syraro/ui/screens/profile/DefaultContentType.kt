/*
 * Used as a list content type, it puts every item into one shared type.
 */
package org.syraro.ui.screens.profile

/**
 * Maps every item to null, whatever its value.
 */
object DefaultContentType : (Any?) -> Any? {
  override fun invoke(item: Any?): Any? = null
}
