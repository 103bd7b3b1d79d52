/*
 * Shows a calendar from which the user picks one payment date and hands that date back to the
 * caller as the activity result. onCreate injects and attaches the presenter, loads colors and
 * drawables, then reads the dates from the intent. onPostCreate asks the presenter for the billing
 * page, and showContent then installs the day and month binders and sets the month range. A tap on
 * a day goes through isSelectable and may open a late-fee dialog or a payment arrangement sheet
 * before selectDate stores the date and finish returns it. The binder and the click handler both
 * read selectedPaymentDate and otherSelectedPaDate, so each redraw shows the current selection.
 */
package com.evdaro.app.ui.billing.editpayments

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_select_payment_date.*
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

/**
 * Implements the presenter's SelectPaymentDateView, so the presenter can show progress and content
 * on this screen.
 */
class SelectPaymentDateActivity : BaseActivity(), EditPaymentsPresenter2.SelectPaymentDateView {
    @Inject
    lateinit var presenter: EditPaymentsPresenter2
    /**
     * These three are assigned only when every required extra is present, and both the binder and
     * the click handler read them.
     */
    private lateinit var paymentDates: PaymentDates
    private lateinit var dueDate: LocalDate
    private lateinit var nextDueDate: LocalDate
    /**
     * Seeded from the intent, replaced by selectDate, and sent back by finish.
     */
    private var selectedPaymentDate: LocalDate? = null
    /**
     * A date that can never be picked even inside the valid range; it is drawn with the light
     * background instead.
     */
    private var otherSelectedPaDate: LocalDate? = null

    /**
     * Stays -1 until loadColorsAndDrawables replaces it with a resolved color.
     */
    private var accentColor: Int = -1
    private var errorColor: Int = -1
    private var disabledTextColor: Int = -1
    private var baseTextColor: Int = -1
    private var baseText2Color: Int = -1

    /**
     * Four of these come from the same background resource; mutate() gives each its own state, so
     * a tint or alpha on one does not change the others.
     */
    private var transparentDrawable: Drawable? = null
    private var dueDateDrawable: Drawable? = null
    private var faintDueDateDrawable: Drawable? = null
    private var tintedDueDateDrawable: Drawable? = null
    private var lightDueDateDrawable: Drawable? = null

    /**
     * Captured once when the activity is created, so the "today" label does not move if the screen
     * stays open past midnight.
     */
    private val today = LocalDate.now()

    private var analyticsPageName: String = ""

    /**
     * Fills the ${totaldue} placeholder in the past-due popup text with paTotalAmount, and uses
     * empty text when the page field is null. Continue runs the callback, while Cancel only
     * dismisses and leaves the selection unchanged. A page view is tracked each time the dialog is
     * shown.
     */
    private fun showLateFeesDialog(onContinue: () -> Unit) {
        // The dollar sign is escaped, so the key is the literal placeholder text and not a Kotlin
        // string template.
        val variableMap = mutableMapOf(
                "\${totaldue}" to paymentDates.paTotalAmount
        )
        val description = ViewTextHelper.substituteVariables(
                presenter.getPaBillingPage().paPastDueBalancePopUpDescription ?: "", variableMap)
        val title = presenter.getPaBillingPage().paPastDueBalancePopUpTitle ?: ""
        MessageDialog(this).apply {
            setDialogType(ButtonDialog.DialogType.ALERT)
            setTitle(title)
            setMessage(description)
            setPositiveButtonText(getString(R.string.continue_button)) { onContinue() }
            setNegativeButtonText(getString(R.string.cancel_button)) { dismiss() }
        }.show()
        presenter.trackPageView("Additional Late Fees Modal")
    }

    /**
     * Continue runs the callback before finish(), so selectedPaymentDate is already set when
     * finish builds the result. Cancel selects nothing.
     */
    private fun showPaymentArrangementInfo(onContinue: () -> Unit) {
        val paymentArrangementBottomSheet = PaymentArrangementInfoSheet(this)
        val title = presenter.getPaBillingPage().paNeedMoreTimeBottomSheetTitle ?: ""
        val description = presenter.getPaBillingPage().paNeedMoreTimeBottomSheetDescription ?: ""
        val featureList = presenter.getNeedMoreTimeItems()
        paymentArrangementBottomSheet.showInfo(title, description, featureList,
                getString(R.string.cancel_button),
                getString(R.string.continue_button)) {
            onContinue()
            paymentArrangementBottomSheet.dismiss()
            finish()
        }
        paymentArrangementBottomSheet.show()
        presenter.trackPageView("Payment Arrangement - Information")
    }

    private fun readIntentExtras() {
        // PaymentDates and LocalDate come back as Serializable extras and are cast to nullable
        // types, so a missing extra yields null.
        val validPaymentDates = intent.getSerializableExtra(EXTRA_VALID_PAYMENT_DATES) as PaymentDates?
        val dueDate = intent.getSerializableExtra(EXTRA_PAYMENT_DUE_DATE) as LocalDate?
        val nextDueDate = intent.getSerializableExtra(EXTRA_PAYMENT_NEXT_DUE_DATE) as LocalDate?
        selectedPaymentDate = intent.getSerializableExtra(EXTRA_SELECTED_PAYMENT_DATE) as LocalDate?
        otherSelectedPaDate = intent.getSerializableExtra(EXTRA_OTHER_SELECTED_PA_DATE) as LocalDate?

        analyticsPageName = intent.getStringExtra(EXTRA_ANALYTICS_PAGE_NAME) ?: ""

        // finish() here does not stop onCreate from running on. If only the selected-date extra
        // was supplied, finish still returns RESULT_OK with that date.
        if (validPaymentDates == null || dueDate == null || nextDueDate == null) {
            AppLogger.logError("dev","validPaymentDates, dueDate and nextDueDate must be passed in on intent")
            finish()
        } else {
            paymentDates = validPaymentDates
            this.dueDate = dueDate
            this.nextDueDate = nextDueDate
        }
    }

    // The calendar range always covers the due date as well as the valid payment dates.
    private fun getCalendarStartDate(): LocalDate {
        // Example: firstDate on the 10th and the due date on the 5th of the same month gives the
        // 5th, so the due date is still shown.
        return listOf(paymentDates.firstDate, dueDate).filterNotNull().minOrNull() ?: today
    }

    private fun getCalendarEndDate(): LocalDate {
        // Example: lastDate on the 20th of a later month and a due date earlier than that gives
        // the 20th.
        return listOf(paymentDates.lastDate, dueDate).filterNotNull().maxOrNull() ?: today
    }

    /**
     * Must run before showContent, because the day binder reads every one of these colors and
     * drawables.
     */
    private fun loadColorsAndDrawables() {
        accentColor = ContextCompat.getColor(this, R.color.colorAccent)
        errorColor = ContextCompat.getColor(this, R.color.colorError)
        disabledTextColor = ContextCompat.getColor(this, R.color.colorDisabledText)
        baseText2Color = ContextCompat.getColor(this, R.color.colorBaseText2)
        baseTextColor = ContextCompat.getColor(this, R.color.colorBaseText)

        // A color resource loaded as a drawable clears a reused cell's background.
        transparentDrawable = ContextCompat.getDrawable(this, R.color.transparent)
        dueDateDrawable = ContextCompat.getDrawable(this, R.drawable.calendar_due_date_bg)
        faintDueDateDrawable = ContextCompat.getDrawable(this, R.drawable.calendar_due_date_bg)?.mutate()
        faintDueDateDrawable?.alpha = 50
        tintedDueDateDrawable = ContextCompat.getDrawable(this, R.drawable.calendar_due_date_bg)?.mutate()
        tintedDueDateDrawable?.setTint(accentColor)
        lightDueDateDrawable = ContextCompat.getDrawable(this, R.drawable.calendar_due_date_bg)?.mutate()
        lightDueDateDrawable?.setTint(accentColor)
        lightDueDateDrawable?.alpha = 25
    }


    /**
     * Inner, so the click handler can read the activity's dates and selection. The shared handler
     * is set once and acts on whichever day was bound last.
     */
    inner class DayViewContainer(view: View) : ViewContainer(view) {
        val dateText = view.findViewById<TextView>(ViewIds.calendarDayText)
        val subText = view.findViewById<TextView>(ViewIds.subText)
        val subTextColors = subText.textColors

        lateinit var day: CalendarDay // Will be set when this container is bound.

        init {
            view.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View?) {
                    // Taps outside the valid range or on otherSelectedPaDate are ignored. Tapping
                    // the date that is already selected always falls through to the plain
                    // select-and-close branch.
                    if (isSelectable(day)) {
                        // Blackout date on a complete plan: selection waits for Continue on the
                        // arrangement sheet, which also closes the screen.
                        if (paymentDates.isInBlackout(day.date) && paymentDates.isComplete &&
                            (selectedPaymentDate == null
                               || (selectedPaymentDate != null
                                       && !day.date.isEqual(selectedPaymentDate!!)))) {
                            showPaymentArrangementInfo {
                                selectDate(day)
                            }
                        } else if (paymentDates.isInBlackout(day.date) && paymentDates.isAutoPay &&
                            (day.date >= (nextDueDate) || paymentDates.dayCount <= 0) &&
                            (selectedPaymentDate == null
                               || (selectedPaymentDate != null
                                       && !day.date.isEqual(selectedPaymentDate!!)))) {
                            showLateFeesDialog {
                                selectDate(day)
                                finish()
                            }
                        } else {
                            selectDate(day)
                            finish()
                        }
                    }
                }
            })
        }
    }

    /**
     * The range is inclusive at both ends. Example: first Mar 1, last Mar 31, other PA date Mar 15
     * gives Mar 15 false, Mar 31 true and Apr 1 false.
     */
    private fun isSelectable(day: CalendarDay): Boolean {
        val date = day.date
        val isDateTooEarly = date.isBefore(paymentDates.firstDate)
        val isDateTooLate = date.isAfter(paymentDates.lastDate)

        val isPaDate = !isDateTooEarly && !isDateTooLate && otherSelectedPaDate != null
                && day.date.isEqual(otherSelectedPaDate!!)

        return !isDateTooEarly && !isDateTooLate && !isPaDate
    }

    /**
     * Redraws both the old and the new cell, because without the old one the previous highlight
     * would stay on screen. Choosing the same date again does nothing.
     */
    private fun selectDate(day: CalendarDay) {
        val date = day.date
        if (selectedPaymentDate != date) {
            val oldDate = selectedPaymentDate
            selectedPaymentDate = date
            if (oldDate != null) {
                customCalendarView.notifyDateChanged(oldDate)
            }
            customCalendarView.notifyDateChanged(date)
        }
    }

    private class MonthViewContainer(view: View) : ViewContainer(view) {
        val textView = view.findViewById<TextView>(ViewIds.monthHeaderText)
    }

    /**
     * Only hides the loading overlay. The calendar itself is built in showContent.
     */
    override fun refreshContent() {
        contentLoadingProgress.visibility = View.GONE
    }

    /**
     * Installs the binders and then calls setup, so the first layout already uses them.
     */
    override fun showContent() {
        customCalendarView.dayBinder = object : DayBinder<DayViewContainer> {
            // Called only when a new container is needed.
            override fun create(view: View) = DayViewContainer(view)

            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.dateText
                val subText = container.subText
                textView.text = day.date.dayOfMonth.toString()
                // Containers are reused, so the sub label and day background are reset before each bind.
                subText.text = ""
                subText.setTextColor(container.subTextColors)
                subText.visibility = View.VISIBLE
                textView.background = transparentDrawable

                // Only days of the displayed month get labels. The checks run in priority order:
                // due date, next due date, today, selection, then blackout or plain.
                if (isSelectable(day)) {
                    textView.visibility = View.VISIBLE
                    textView.setTextColor(baseTextColor)
                    if (day.owner == DayOwner.THIS_MONTH) {
                        // The selected due date gets the accent-tinted background and the second
                        // text color; otherwise it gets the plain due background.
                        if (day.date == dueDate) {
                            subText.text = getString(R.string.payment_date_selection_calendar_due)
                            textView.background =
                                if (dueDate == selectedPaymentDate) tintedDueDateDrawable else dueDateDrawable
                            if (dueDate == selectedPaymentDate) {
                                textView.setTextColor(baseText2Color)
                            }
                        } else if (day.date == nextDueDate && nextDueDate != dueDate) {
                            subText.text = getString(R.string.payment_date_selection_calendar_next_due)
                            textView.background =
                                if (nextDueDate == selectedPaymentDate) tintedDueDateDrawable else dueDateDrawable
                            if (nextDueDate == selectedPaymentDate) {
                                textView.setTextColor(baseText2Color)
                            }
                        } else if (day.date == today) {
                            textView.background = transparentDrawable
                            subText.text = getString(R.string.payment_date_selection_calendar_today)
                            if (today == selectedPaymentDate) {
                                textView.setTextColor(baseText2Color)
                                textView.background = tintedDueDateDrawable
                            }
                        } else if (day.date == selectedPaymentDate) {
                            textView.background = tintedDueDateDrawable
                            textView.setTextColor(baseText2Color)
                        } else {
                            // Colors a blackout day with the error color on a complete plan, or on
                            // autopay when the day is after nextDueDate or dayCount is zero or
                            // below. These mirror the click warnings.
                            if (paymentDates.isInBlackout(day.date) &&
                                    (paymentDates.isComplete ||
                                            (paymentDates.isAutoPay && (
                                                    (day.date > (nextDueDate)) ||
                                                            paymentDates.dayCount <= 0
                                                    )))) {
                                textView.background = transparentDrawable
                                textView.setTextColor(errorColor)
                            } else {
                                textView.background = transparentDrawable
                            }
                        }
                        // Returning skips the final GONE, so the day number stays visible.
                        return
                    }
                } else {
                    // Unselectable days of this month are greyed. The due and next due dates keep
                    // a faint or light marker, and the other PA date gets the light background.
                    if (day.owner == DayOwner.THIS_MONTH) {
                        textView.visibility = View.VISIBLE
                        textView.setTextColor(disabledTextColor)
                        subText.setTextColor(disabledTextColor)

                        if (day.date == dueDate) {
                            subText.text = getString(R.string.payment_date_selection_calendar_due)
                            textView.background =
                                if (dueDate == selectedPaymentDate) lightDueDateDrawable else faintDueDateDrawable
                        } else if (day.date == nextDueDate && nextDueDate != dueDate) {
                            subText.text = getString(R.string.payment_date_selection_calendar_next_due)
                            textView.background =
                                if (nextDueDate == selectedPaymentDate) lightDueDateDrawable else faintDueDateDrawable
                        } else if (day.date == today) {
                            subText.text = getString(R.string.payment_date_selection_calendar_today)
                            if ((otherSelectedPaDate != null) && day.date.isEqual(otherSelectedPaDate!!)) {
                                textView.background =
                                    lightDueDateDrawable
                            }
                        } else if ((otherSelectedPaDate != null) && day.date.isEqual(otherSelectedPaDate!!)) {
                            textView.background =
                                lightDueDateDrawable

                        }
                        // Returning keeps the greyed day visible.
                        return
                    }
                    // Unselectable days of a neighbouring month lose their label and fall through
                    // to being hidden.
                    subText.visibility = View.GONE
                }

                // Reached for selectable days of neighbouring months and, after the line above,
                // for unselectable ones, so only the displayed month's days show.
                textView.visibility = View.GONE
            }
        }

        val currentMonth = getCalendarStartDate().yearMonth
        val endMonth = getCalendarEndDate().yearMonth
        // Weeks start on Sunday.
        val firstDayOfWeek = DayOfWeek.SUNDAY

        customCalendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)

            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // Example: MARCH is cut to MAR, lower-cased and capitalized to Mar, then followed
                // by the year.
                container.textView.text =
                    "${month.yearMonth.month.name.take(3).toLowerCase(Locale.US).capitalize()} ${month.year}"
            }
        }

        // Shows every month from the earlier of firstDate and the due date through the later of
        // lastDate and the due date.
        customCalendarView.setup(currentMonth, endMonth, firstDayOfWeek)
        customCalendarView.dayWidth = resources.getDimensionPixelSize(R.dimen.calendar_day_height_width)
        customCalendarView.dayHeight = resources.getDimensionPixelSize(R.dimen.calendar_day_height_width)
    }

    /**
     * Any selection, including one passed in and never changed, returns RESULT_OK with the date
     * under the same key used for input. With no selection the result is RESULT_CANCELED.
     */
    override fun finish() {
        if (selectedPaymentDate != null) {
            val resultData = Intent().apply {
                putExtra(EXTRA_SELECTED_PAYMENT_DATE, selectedPaymentDate)
            }
            setResult(Activity.RESULT_OK, resultData)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        super.finish()
    }

    override fun getPresenter(): BasePresenter<*> = presenter

    /**
     * Injection must come before attachView. Colors load before the extras, and the extras before
     * onPostCreate fetches the page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_payment_date)
        buildUiComponent().inject(this)

        presenter.attachView(this)
        loadColorsAndDrawables()
        readIntentExtras()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.payment_date_selection_title))

        // The dialog and sheet texts come from presenter.getPaBillingPage(), which this fetch
        // fills in.
        presenter.fetchBillingPage(analyticsPageName)
    }

    /**
     * Uses the inline progress overlay and its text view rather than a separate dialog.
     */
    override fun showProgressDialog(message: String) {
        contentLoadingProgress.visibility = View.VISIBLE
        progressText_tv.text = message
    }

    companion object {
        /**
         * Callers put the input dates under these keys. EXTRA_SELECTED_PAYMENT_DATE also carries
         * the result back.
         */
        const val EXTRA_VALID_PAYMENT_DATES = "extraValidPaymentDates"
        const val EXTRA_PAYMENT_DUE_DATE = "extraPaymentDueDate"
        const val EXTRA_PAYMENT_NEXT_DUE_DATE = "extraPaymentNextDueDate"
        const val EXTRA_SELECTED_PAYMENT_DATE = "extraSelectedPaymentDate"
        const val EXTRA_OTHER_SELECTED_PA_DATE = "extraOtherSelectedPaDate"

        const val EXTRA_ANALYTICS_PAGE_NAME = "extraAnalyticsPageName"
    }
}
