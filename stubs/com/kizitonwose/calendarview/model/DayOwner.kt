// Stand-in for the month-calendar view library (1.x API) that no registry serves under this
// package: written from its callers in this tree. Which month a day cell belongs to.
package com.kizitonwose.calendarview.model

enum class DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH
}
