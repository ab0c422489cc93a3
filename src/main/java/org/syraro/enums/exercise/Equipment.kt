/*
 * Exercise equipment kinds; ExerciseDC leaves this null when no equipment is given.
 */
package org.syraro.enums.exercise

import kotlinx.serialization.Serializable

@Serializable
enum class Equipment {
    BODY_ONLY, MACHINE, OTHER, FOAM_ROLL, KETTLEBELLS, DUMBBELL, CABLE, BARBELL, BANDS, MEDICINE_BALL, EXERCISE_BALL, EZ_CURL_BAR
}
