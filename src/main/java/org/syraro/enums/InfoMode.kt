package org.syraro.enums

/** Which explanation InfoModalBottomSheet shows; DISMISS hides it. */
enum class InfoMode { DISMISS, REST_TIME, TYPE_OF_SET, STATISTICS, MUSCLES_DISTRIBUTION, EXERCISES_DISTRIBUTION }
