/*
 * Turns the repository's completed workouts into a map keyed by completion date, and holds the
 * shown month and the picked day, both starting at today. The screen reads the three flows and
 * changes month and day only through moveMonth and selectDay.
 */
package org.syraro.ui.screens.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.syraro.db.repository.WorkoutRepository
import org.syraro.enums.WorkoutState
import org.syraro.ui.models.UiWorkout
import org.syraro.ui.models.mappers.toUi

/** Past workouts grouped by the day they were completed; one month shown, one day selected. */
class CalendarScreenViewModel(workoutRepository: WorkoutRepository) : ViewModel() {
    /**
     * WhileSubscribed(5_000) keeps the query running five seconds after the last collector leaves,
     * so a quick configuration change does not restart it; groupBy keeps the repository's order
     * within each day.
     */
    val workoutsByDay: StateFlow<Map<LocalDate, List<UiWorkout>>> =
        workoutRepository.getWorkoutsByStateAndOrderedByCompleted(WorkoutState.COMPLETED)
            .map { list -> list.map { it.toUi() }.groupBy { it.completed.toLocalDate() } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    private val _month = MutableStateFlow(YearMonth.now())
    val month: StateFlow<YearMonth> = _month
    private val _selectedDay = MutableStateFlow(LocalDate.now())
    val selectedDay: StateFlow<LocalDate> = _selectedDay

    /**
     * plusMonths rolls the year over, so one month back from January gives December of the
     * previous year.
     */
    fun moveMonth(months: Long) = _month.update { it.plusMonths(months) }

    fun selectDay(day: LocalDate) { _selectedDay.value = day }
}
