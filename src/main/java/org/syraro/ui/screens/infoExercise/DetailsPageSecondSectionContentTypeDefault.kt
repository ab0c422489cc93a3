package org.syraro.ui.screens.infoExercise

/**
 * Default content type identifier for the second details section.
 *
 * Returns `null` for every item.
 */
object DetailsPageSecondSectionContentTypeDefault : (Any?) -> Nothing? {
    /**
     * Every item gets the same null content type, whatever is passed.
     */
    override fun invoke(p1: Any?) = null
}
