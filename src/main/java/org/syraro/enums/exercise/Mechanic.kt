/*
 * Compound or isolation; nullable in ExerciseDC, since some entries give neither.
 */
package org.syraro.enums.exercise

import kotlinx.serialization.Serializable

@Serializable
enum class Mechanic { COMPOUND, ISOLATION }
