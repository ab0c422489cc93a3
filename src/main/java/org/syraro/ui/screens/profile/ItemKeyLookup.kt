/*
 * Maps a list index to the key computed for the workout there.
 */
package org.syraro.ui.screens.profile

import org.syraro.ui.models.UiWorkout

class ItemKeyLookup(
  private val key: (UiWorkout) -> Any,
  private val items: List<UiWorkout>
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(items[index])
}
