/*
 * Difficulty levels; ExerciseDC defaults to BEGINNER when the JSON omits one.
 */
package org.syraro.enums.exercise

import kotlinx.serialization.Serializable

@Serializable
enum class Level { BEGINNER, INTERMEDIATE, EXPERT }
