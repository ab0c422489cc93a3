/*
 * Content-type function that gives null for any item, so no type is set.
 */
package org.syraro.ui.screens.infoExercise

object DetailsPageFirstSectionContentTypeDefault : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
