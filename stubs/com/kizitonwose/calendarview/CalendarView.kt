// Stand-in for the month-calendar view library (1.x API) that no registry serves under this
// package, written from its callers in this tree: a vertical list of months, each a header and a
// grid of seven-day weeks whose cells are inflated from the layout attributes
// cv_dayViewResource / cv_monthHeaderResource and bound through the caller's binders.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        RecyclerView(context, attrs, defStyle) {

    var dayViewResource = 0
    var monthHeaderResource = 0

    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; adapter?.notifyDataSetChanged() }
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; adapter?.notifyDataSetChanged() }
    var dayWidth = 0
        set(value) { field = value; adapter?.notifyDataSetChanged() }
    var dayHeight = 0
        set(value) { field = value; adapter?.notifyDataSetChanged() }

    private val months = ArrayList<CalendarMonth>()

    init {
        for (i in 0 until (attrs?.attributeCount ?: 0)) {
            // Only these two attributes are read; the library's others, such as
            // cv_monthFooterResource, cv_orientation and cv_scrollMode, have no effect here.
            when (attrs!!.getAttributeName(i)) {
                "cv_dayViewResource" -> dayViewResource = attrs.getAttributeResourceValue(i, 0)
                "cv_monthHeaderResource" -> monthHeaderResource = attrs.getAttributeResourceValue(i, 0)
            }
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        months.clear()
        var month = startMonth
        while (!month.isAfter(endMonth)) {
            months.add(buildMonth(month, firstDayOfWeek))
            month = month.plusMonths(1)
        }
        adapter = MonthAdapter()
    }

    /**
     * Rebinds every month whose grid shows the date, neighbouring months' days included; the
     * library's version also takes a DayOwner, THIS_MONTH by default, and updates only that month.
     */
    fun notifyDateChanged(date: LocalDate) {
        months.forEachIndexed { index, month ->
            if (month.weekDays.any { week -> week.any { it.date == date } }) adapter?.notifyItemChanged(index)
        }
    }

    private fun buildMonth(month: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val first = month.atDay(1)
        var day = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        val weeks = ArrayList<List<CalendarDay>>()
        while (!YearMonth.from(day).isAfter(month)) {
            weeks.add((0 until 7).map {
                val date = day.plusDays(it.toLong())
                val owner = YearMonth.from(date).let { ym ->
                    if (ym.isBefore(month)) DayOwner.PREVIOUS_MONTH else if (ym.isAfter(month)) DayOwner.NEXT_MONTH else DayOwner.THIS_MONTH
                }
                CalendarDay(date, owner)
            })
            day = day.plusDays(7)
        }
        return CalendarMonth(month, weeks)
    }

    private inner class MonthHolder(val root: LinearLayout) : ViewHolder(root)

    @Suppress("UNCHECKED_CAST")
    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            return MonthHolder(root)
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val root = holder.root
            val inflater = LayoutInflater.from(root.context)
            root.removeAllViews()
            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            if (monthHeaderResource != 0 && headerBinder != null) {
                val header = inflater.inflate(monthHeaderResource, root, false)
                root.addView(header)
                headerBinder.bind(headerBinder.create(header), month)
            }
            val binder = dayBinder as DayBinder<ViewContainer>?
            for (week in month.weekDays) {
                val row = LinearLayout(root.context)
                row.orientation = LinearLayout.HORIZONTAL
                root.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                for (day in week) {
                    val cell = if (dayViewResource != 0) inflater.inflate(dayViewResource, row, false) else View(root.context)
                    val params = if (dayWidth > 0) LinearLayout.LayoutParams(dayWidth, if (dayHeight > 0) dayHeight else LinearLayout.LayoutParams.WRAP_CONTENT)
                            else LinearLayout.LayoutParams(0, if (dayHeight > 0) dayHeight else LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    row.addView(cell, params)
                    // Here create runs on every bind with a newly inflated cell; the library
                    // creates each cell's container once and reuses it on later binds.
                    if (binder != null) binder.bind(binder.create(cell), day)
                }
            }
        }
    }
}
