/*
 * Shows a bottom-sheet form where the user picks a payment date on a calendar and then taps one of
 * the form's buttons. The form data parsed from the chat datapass supplies two labels, the
 * minDate/maxDate bounds and the button list. selectedDate is shared state: it starts at maxDate,
 * selectDay changes it, and the day binder, the header text and getFormResponse all read it. A
 * button tap stores that button's name and value and then fires onButtonClick, so getFormResponse
 * can only run after a tap. It returns the button pair, a "payment-date" entry and the datapass.
 */
package com.evdaro.app.ui.support.chat.form

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.evdaro.app.App
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.base.viewmodel.SelectableItem
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.chat.ChatTitleList
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.DataPass
import com.evdaro.core.chat.entities.Form2239
import com.evdaro.core.chat.entities.ItemData
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.chat_form_payment_calendar_view.view.*
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

class PaymentDateView(context: Context, val data: Data?, onButtonClick: (() -> Unit)?) : BottomSheetView(context) {

    var formId = ""
    var formTitle = ""
    var automatonID = ""
    private val SDF = SimpleDateFormat("MM/dd/yy", Locale.US)
    var onButtonClick: () -> Unit
    /**
     * Built by passing the Form2239 constructor to the datapass. It is null when data or its
     * datapass is null, and then buttons is null too, which createButtonItems treats as an empty
     * list.
     */
    val formData: Form2239? = data?.datapass?.getFormData(::Form2239)
    val buttons: List<ItemData>? = formData?.formButtons()

    @Inject
    lateinit var validator: InputValidator
    private val paymentDateKey = "payment-date"

    var selection: Pair<String, String>? = null
    /**
     * Set only in selectDynamicButton, so reading it before any button tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dynamicButtonPair: Pair<String, String>
    private lateinit var dynamicButtonListAdapter: ChatTitleList

    /**
     * Filled by initDrawables during init. The day binder applies selectedDayBackground and
     * defaultDayBackground.
     */
    private var selectedDayBackground: Drawable? = null
    private var defaultDayBackground: Drawable? = null
    private var faintDayBackground: Drawable? = null
    private var highlightBackground: Drawable? = null

    /**
     * White is only a placeholder until initDrawables loads the resource colors.
     */
    private var primaryColor = Color.WHITE
    private var errorRed = Color.WHITE
    private var disabledGrey = Color.WHITE
    private var baseText2 = Color.WHITE
    private var dayTextColor = Color.WHITE

    /**
     * Holds the chosen day. Day cells compare against it to pick their background, and
     * showSelectedDate and getDate format it.
     */
    private var selectedDate: LocalDate? = null

    init {
        // Injection must come first because setupButtons later calls bindValidator, which uses the
        // lateinit validator.
        AppComponentImpl.builder().graph(App.getProvider(this.context).getComponent())
            .build().inject(this)
        // Colors and backgrounds have to be ready before setupCalendar binds any day cell.
        initDrawables(this.context)

        formId = data?.datapass?.formId.toString() ?: ""
        formTitle = data?.datapass?.title ?: ""
        automatonID = data?.automatonID ?: ""
        this.onButtonClick = onButtonClick ?: {}

        // A label holding ": " is split over two lines with the part before it in bold, e.g.
        // "Amount: 120" becomes "Amount" in bold, then "120" on the next line. Because let is not
        // null-safe here, a null label reaches the else branch and sets null text.
        formData?.label1.let {
            if (it != null && it.contains(": ")) {
                val formattedText = it.replace(": ", "\n")
                val boldText = formattedText.substringBefore("\n")

                ViewTextHelper.applySpanStyle(dueDateLabel,
                    formattedText, boldText, StyleSpan(Typeface.BOLD))
            } else {
                dueDateLabel.text = it
            }
        }

        // Same split-and-bold treatment as label1, applied to label2 in installmentLabel.
        formData?.label2.let {
            if (it != null && it.contains(": ")) {
                val formattedText = it.replace(": ", "\n")
                val boldText = formattedText.substringBefore("\n")

                ViewTextHelper.applySpanStyle(installmentLabel,
                    formattedText, boldText, StyleSpan(Typeface.BOLD))
            } else {
                installmentLabel.text = it
            }
        }

        // The first selection is the latest allowed day. The M/d/yy pattern matches unpadded month
        // and day with a two-digit year, the same pattern selectDay and setupCalendar use.
        selectedDate = LocalDate.parse(formData?.maxDate, DateTimeFormatter.ofPattern("M/d/yy", Locale.US))

        // The calendar is set up before the buttons, and setupCalendar also fills the date headers
        // for this initial selection.
        setupCalendar()
        setupButtons()
    }

    /**
     * Each ItemData becomes a SelectableItem whose action gets an args array, reading index 0 as
     * the name and index 1 as the value, both cast to String and forwarded to selectDynamicButton.
     */
    private fun createButtonItems(buttons: List<ItemData>?): List<ListItem> {
        val itemList: ArrayList<ListItem> = arrayListOf()

        val buttonList = buttons ?: listOf()

        buttonList.forEach { itemList.add(SelectableItem(
            true, it, ArgsAction { formData ->
                selectDynamicButton(
                    formData[0] as String,
                    formData[1] as String
                )
            }
        )) }

        return itemList
    }

    /**
     * Writes month/day/year without zero padding and with the full year, unlike the two-digit year
     * of the input pattern.
     */
    private fun getDate(): String = "${selectedDate?.monthValue}/${selectedDate?.dayOfMonth}/" +
            selectedDate?.year.toString()

    /**
     * The pair is stored before the callback runs, so a callback that calls getFormResponse sees
     * this choice.
     */
    private fun selectDynamicButton(selectedItemName: String, selectedItemValue: String) {
        dynamicButtonPair = selectedItemName to selectedItemValue
        this.onButtonClick.invoke()
    }

    /**
     * Must run before setItems and bindValidator, since both read the lateinit adapter.
     */
    private fun initButtonRecyclerView() {
        dynamicButtonListAdapter = ChatTitleList()
        buttonRecyclerView.layoutManager = LinearLayoutManager(context)
        buttonRecyclerView.adapter = dynamicButtonListAdapter
    }

    /**
     * Each drawable is mutate()d so that changing its tint or alpha does not affect other
     * drawables loaded from the same resource. faint is at alpha 50 of 255, selected is tinted
     * with the primary color, and highlight is tinted and set to alpha 25.
     */
    private fun initDrawables(context: Context) {
        primaryColor = ContextCompat.getColor(context, com.qualtrics.R.color.colorPrimaryDark)
        errorRed = ContextCompat.getColor(context, R.color.colorError)
        disabledGrey = ContextCompat.getColor(context, R.color.colorDisabledText)
        baseText2 = ContextCompat.getColor(context, R.color.colorBaseText2)
        dayTextColor = ContextCompat.getColor(context, R.color.colorBaseText)

        defaultDayBackground = ContextCompat.getDrawable(context, R.color.transparent)
        ContextCompat.getDrawable(context, R.drawable.calendar_due_date_bg)
        faintDayBackground = ContextCompat.getDrawable(context, R.drawable.calendar_due_date_bg)?.mutate()
        faintDayBackground?.alpha = 50
        selectedDayBackground = ContextCompat.getDrawable(context, R.drawable.calendar_due_date_bg)?.mutate()
        selectedDayBackground?.setTint(primaryColor)
        highlightBackground = ContextCompat.getDrawable(context, R.drawable.calendar_due_date_bg)?.mutate()
        highlightBackground?.setTint(primaryColor)
        highlightBackground?.alpha = 25
    }

    /**
     * Declared inner so its click handler can call the outer selectDay. The bind step sets day
     * before any click can read it.
     */
    inner class DayViewContainer(view: View): ViewContainer(view) {
        lateinit var day: CalendarDay
        val dateText: TextView = view.findViewById(ViewIds.exOneDayText)

        init {
            view.setOnClickListener {
                selectDay(day)
            }
        }
    }

    class MonthViewContainer(view: View): ViewContainer(view) {
        val textView: TextView = view.findViewById(ViewIds.monthHeaderText)
    }

    /**
     * Taps outside minDate..maxDate are ignored, with both ends allowed. A new date rebinds the
     * old cell and the new one, so only one cell shows the selected background, then refreshes the
     * headers. Tapping the current date changes nothing.
     */
    private fun selectDay(day: CalendarDay) {
        val date = day.date
        val pattern = DateTimeFormatter.ofPattern("M/d/yy", Locale.US)
        if (date.isBefore(LocalDate.parse(formData?.minDate, pattern)) ||
            date.isAfter(LocalDate.parse(formData?.maxDate, pattern))) return
        if (selectedDate != date) {
            val oldDate = selectedDate
            selectedDate = date
            oldDate?.let { customCalendarView.notifyDateChanged(it) }
            customCalendarView.notifyDateChanged(date)
            showSelectedDate()
        }
    }

    /**
     * Creates the adapter, fills it with the form buttons, then hands it to the validator, in that
     * order.
     */
    private fun setupButtons() {
        initButtonRecyclerView()

        dynamicButtonListAdapter.setItems(createButtonItems(buttons))

        bindValidator()
    }

    private fun bindValidator() {
        validator.run {
            markSubmitPending()

            updateChatItems(dynamicButtonListAdapter)
        }
    }

    fun setupCalendar() {
        // Days from the previous or next month are hidden with GONE, so each grid shows only its
        // own month's days.
        customCalendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                container.dateText.text = day.date.dayOfMonth.toString()

                if (day.owner == DayOwner.THIS_MONTH) {
                    container.dateText.visibility = View.VISIBLE
                    container.dateText.setTextColor(dayTextColor)

                    val isSelected = day.date == selectedDate
                    container.dateText.background = if (isSelected) {
                        selectedDayBackground
                    } else {
                        defaultDayBackground
                    }
                } else {
                    container.dateText.visibility = View.GONE
                }
            }
        }
        customCalendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // The month name is cut to three letters, e.g. MARCH becomes "Mar", and passed
                // with the year into the label format.
                container.textView.text = String.format(
                        context.getString(R.string.chat_mon_year_label),
                        month.yearMonth.month.name.take(3).lowercase(Locale.US).capitalize(),
                        month.year
                    )
            }
        }
        // The calendar runs from the month of minDate through the month of maxDate, with weeks
        // starting on Sunday.
        customCalendarView.setup(YearMonth.from(LocalDate.parse(formData?.minDate, DateTimeFormatter.ofPattern("M/d/yy", Locale.US))),
            YearMonth.from(LocalDate.parse(formData?.maxDate, DateTimeFormatter.ofPattern("M/d/yy", Locale.US))),
            DayOfWeek.SUNDAY)

        showSelectedDate()
    }

    /** The headers above the calendar show selectedDate's weekday, month, day and year. */
    private fun showSelectedDate() {
        // Weekday and month names are cut the same way, e.g. WEDNESDAY becomes "Wed".
        calendarDateHeader.text = String.format(context.getString(R.string.chat_day_mon_label),
            selectedDate?.dayOfWeek?.name?.take(3)?.lowercase(Locale.US)?.capitalize(),
            selectedDate?.month?.name?.take(3)?.lowercase(Locale.US)?.capitalize(),
            selectedDate?.dayOfMonth,
        )

        calendarYearHeader.text = selectedDate?.year.toString()
    }

    override fun getLayoutResId() = R.layout.chat_form_payment_calendar_view

    /**
     * Returns ((buttonName to buttonValue) to ("payment-date" to date)) paired with the datapass,
     * or a new DataPass when there is none. It first makes the button list non-clickable, and it
     * needs a button to have been tapped already.
     */
    fun getFormResponse(): Pair<Any, Any> {
        buttonRecyclerView.isClickable = false
        val dyanmicButtonResponse = dynamicButtonPair to (paymentDateKey to getDate())
        return dyanmicButtonResponse to (data?.datapass ?: DataPass())
    }
}
