/*
 * Statistics chart kinds, each carrying its label's string resource.
 */
package org.syraro.enums.chart

import org.syraro.R

enum class StatisticsChart(val stringId: Int) {
    LOAD(R.string.load), REPS(R.string.reps), VOLUME(R.string.volume), DURATION(R.string.duration)
}
