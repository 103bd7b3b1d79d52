// Stand-in for the month-calendar view library (1.x API): holds the view of a day cell or header.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
