/*
 * Resolves a list index to its Muscle and returns the wrapped content-type function's result for
 * it.
 */
package org.syraro.ui.screens.infoExercise

import org.syraro.enums.exercise.Muscle

class DetailsPageFirstSectionContentType(private val contentType: (Any?) -> Any?, private val items: List<Muscle>) :
    (Int) -> Any? {
    override fun invoke(p1: Int) = contentType(items[p1])
}
