// Stand-in for the month-calendar view library (1.x API): one month of the calendar, as rows of
// seven days (with the days of the neighbouring months that fill the first and last week).
package com.kizitonwose.calendarview.model

import org.threeten.bp.YearMonth

data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year
}
