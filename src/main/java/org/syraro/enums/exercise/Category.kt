/*
 * Exercise categories; dataset JSON must spell each one exactly as its constant.
 */
package org.syraro.enums.exercise

import kotlinx.serialization.Serializable

@Serializable
enum class Category { STRENGTH, STRETCHING, PLYOMETRICS, STRONGMAN, POWERLIFTING, CARDIO, OLYMPIC_WEIGHTLIFTING }
