/*
 * Which confirmation to show after saving; it is serializable, so it can be passed as data.
 */
package org.syraro.enums

import kotlinx.serialization.Serializable

@Serializable
enum class SuccessMessage { ROUTINE_SAVED, WORKOUT_SAVED, EXERCISE_SAVED }
