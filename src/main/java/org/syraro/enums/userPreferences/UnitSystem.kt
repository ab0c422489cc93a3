package org.syraro.enums.userPreferences

/** METRIC shows kilograms, IMPERIAL pounds; stored weights are always kilograms. */
enum class UnitSystem { METRIC, IMPERIAL }
