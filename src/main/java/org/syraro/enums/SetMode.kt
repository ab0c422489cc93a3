package org.syraro.enums

import kotlinx.serialization.Serializable

/** How a set's load counts: its own load, body weight, both, or time only. */
@Serializable
enum class SetMode { LOAD, BODYWEIGHT, BODYWEIGHT_WITH_LOAD, DURATION }
