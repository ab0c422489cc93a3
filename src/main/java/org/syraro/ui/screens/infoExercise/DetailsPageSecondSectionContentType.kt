package org.syraro.ui.screens.infoExercise

import org.syraro.enums.exercise.Muscle

/**
 * Content type provider for the second details section.
 *
 * Wrapper class which provides the content type for an item at a specific index.
 *
 * @property contentType The function used to identify the item's type.
 * @property items The list of muscles corresponding to the items in the section.
 *
 * @see DetailsPageSecondSectionContentTypeDefault
 */
class DetailsPageSecondSectionContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Muscle>
) : (Int) -> Any? {
    /**
     * Passes the muscle at the given position to contentType; an index outside items throws
     * IndexOutOfBoundsException before contentType runs.
     */
    override fun invoke(p1: Int) = contentType(items[p1])
}
