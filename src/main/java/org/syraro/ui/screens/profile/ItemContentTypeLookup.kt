/*
 * Maps a list index to the content type computed for that workout.
 */
package org.syraro.ui.screens.profile

import org.syraro.ui.models.UiWorkout

class ItemContentTypeLookup(
  private val contentType: (UiWorkout) -> Any?,
  private val items: List<UiWorkout>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
