package org.syraro.enums

import kotlinx.serialization.Serializable

/** RUNNING: in progress (at most one); COMPLETED: saved history; ROUTINE: a template. */
@Serializable
enum class WorkoutState { RUNNING, COMPLETED, ROUTINE, ARCHIVED, LIBRARY }
