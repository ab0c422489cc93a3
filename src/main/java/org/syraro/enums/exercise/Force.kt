/*
 * Direction of effort; ExerciseDC allows null when none is given.
 */
package org.syraro.enums.exercise

import kotlinx.serialization.Serializable

@Serializable
enum class Force { PULL, PUSH, STATIC }
