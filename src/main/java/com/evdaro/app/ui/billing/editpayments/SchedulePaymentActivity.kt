/*
 * Runs the screen that edits a one-time, FDP or PA payment as the view of EditPaymentsPresenter:
 * the presenter decides which form and values to show by calling the view methods here, and user
 * input flows back through click handlers, the date-picker result and the two split-amount
 * watchers. Most form state lives in the widgets and is parsed back on demand, plus the flags
 * dateValid (the card's expiration month covers the relevant payment date) and poofHidden (no open
 * yes/no poof question). Showing a form rebuilds the FormValidator rules, and the review button
 * passes both flags to runIfValid before submitting. Programmatic text and checkbox updates detach
 * their listeners first so they are not treated as user edits.
 */
package com.evdaro.app.ui.billing.editpayments

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.qualtrics.R as QualtricsR
import com.evdaro.app.ViewIds
import com.evdaro.app.addMoneyTextFormatter
import com.evdaro.app.copyText
import com.evdaro.app.toYearMonth
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.dialog.SelectorDialog
import com.evdaro.app.validation.FormValidator
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.editpayments.EditPaymentsPresenter.Companion.PaymentKind
import com.evdaro.app.ui.billing.list.InstallmentListAdapter
import com.evdaro.app.ui.billing.payments.AmountDateItem
import com.evdaro.app.ui.billing.payments.PaymentConfirmationDataList
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.ExpirationDialog
import com.evdaro.app.util.Money
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.arrangement.PAAmountOptionInfo
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

class SchedulePaymentActivity : BaseActivity(), EditPaymentsPresenter.EditPaymentsView {
    /**
     * Animation length in milliseconds, shared by both ChangeBounds transitions, the bill-card
     * transition and every fade between the three payment forms.
     */
    private val viewAnimationDuration = 200L

    /**
     * Separate transition objects because each carries its own end listener: this one scrolls to
     * the content header once the second installment row has appeared.
     */
    private val headerTransition: Transition = ChangeBounds().setDuration(viewAnimationDuration)
    /**
     * Used when the second installment row is hidden; its end listener scrolls the page back to
     * the top.
     */
    private val scrollTransition: Transition = ChangeBounds().setDuration(viewAnimationDuration)

    @Inject
    lateinit var editPresenter: EditPaymentsPresenter

    @Inject
    lateinit var validator: FormValidator

    /**
     * Both watchers are lateinit and created in setupViews, so any method that adds or removes
     * them must not run before setupViews.
     */
    lateinit var installmentAmount1SplitTextWatcher: SplitAmountTextWatcher
    lateinit var installmentAmount2SplitTextWatcher: SplitAmountTextWatcher

    /**
     * Shared by all three forms: true when the chosen card's expiration month is not before the
     * payment month in play (the future date for FDP, the latest installment date for PA). It is
     * read on every review click and handed to validator.runIfValid.
     */
    private var dateValid: Boolean = true

    /**
     * False only while a poof section is shown and neither radio button has been clicked;
     * hidePoof, a radio click or rebuilding a form's validators sets it back to true.
     */
    private var poofHidden: Boolean = true

    /**
     * Becomes true when the PA intro sheet is shown or the presenter reports it as already shown;
     * until then every showPaymentArrangement asks the presenter through onLearnMoreClicked.
     */
    private var sheetShown: Boolean = false
    /**
     * Read from the launching intent; passed to the presenter's load and later used by showContent
     * to move the tab indicator to the second tab.
     */
    private var forcePaTab: Boolean = false
    /**
     * Loaded once in onCreate and reused by setAmountDueSubheader whenever a warning icon is
     * needed; may be null if the drawable cannot be resolved, in which case no icon is drawn.
     */
    private var alertIcon: Drawable? = null
    /**
     * Remembers which PA date field opened the picker, because the picker result in
     * onActivityResult does not say which field it belongs to.
     */
    private var selectedSlot: InstallmentSlot = InstallmentSlot.DATE1

    private lateinit var oneTimePoofSection: LinearLayout
    private lateinit var futureDatedPoofSection: LinearLayout
    private lateinit var paymentArrangementPoofSection: LinearLayout

    /**
     * Holds the installment rows for the extended PA layout; when that card is visible,
     * latestPaDate and submitPaymentArrangement read dates and amounts from here instead of the
     * two fixed rows.
     */
    private val installmentAdapter = InstallmentListAdapter()
    /**
     * Stays empty when no voucher extra was passed; otherwise it is the voucher being edited and
     * is sent with every submit and cancel call.
     */
    private var voucherNumber: String = ""

    /**
     * Reselecting the current tab is handled like a fresh selection, so tapping the active tab
     * re-runs refreshPage and the presenter's tab callback.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            handleTabSelected(tab)
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            handleTabSelected(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }

    /**
     * Injection must come before attachView, since editPresenter and validator are lateinit fields
     * filled by the component; attaching first would throw on uninitialised access.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_payment)
        activityComponent().inject(this)
        editPresenter.attachView(this)
        alertIcon = ContextCompat.getDrawable(this, R.drawable.ic_alert_icon)
    }

    /**
     * Chooses the load path from the intent: an FDP voucher wins over a PA voucher, and with
     * neither the presenter loads a new payment, honouring forcePaTab. The voucher is kept in
     * voucherNumber for later submit and cancel calls, and setupViews then wires all widgets.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        enableBackButton(true)
        setActionBarTitle(getString(R.string.edit_payment_one_time_title))
        forcePaTab = intent.getBooleanExtra("extra_force_pa", false)
        val fdpVoucher = intent.getStringExtra("extraFDPVoucher")
        val paVoucher = intent.getStringExtra("extraPAVoucher")
        if (fdpVoucher != null) {
            voucherNumber = fdpVoucher
            editPresenter.loadFdpVoucher(fdpVoucher)
        } else if (paVoucher != null) {
            voucherNumber = paVoucher
            editPresenter.loadPaVoucher(paVoucher)
        } else {
            editPresenter.load(forcePaTab)
        }
        setupViews()
    }

    /**
     * Validators are cleared before the presenter is detached so no registered rule keeps
     * references to this activity's fields.
     */
    override fun onDestroy() {
        super.onDestroy()
        validator.clearAll()
        editPresenter.detachView()
    }

    /**
     * Request code 10 is the one launchDatePicker uses; request code 1 only delivers a
     * "oneTimePayment" payment method, and any other code or a cancelled result falls through to
     * super untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 1) {
            if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
                val selectedDate = data.getSerializableExtra("extraSelectedPaymentDate")
                if (selectedDate != null) {
                    // The picker returns a LocalDate in the extra, so the cast holds as long as
                    // SelectPaymentDateActivity keeps that type.
                    val installmentDate = selectedDate as LocalDate
                    val formatted = EditPaymentsPresenter.dateFormatter.format(installmentDate)
                    when (editPresenter.paymentKind()) {
                        // For FDP the chosen date is shown, dateValid is recomputed against the
                        // card's expiration month and any error shown or cleared, and only then is
                        // the presenter told of the new date.
                        PaymentKind.FDP -> {
                            findViewById<TextInputEditText>(ViewIds.futureDateEt).setText(formatted)
                            onFutureExpirationPicked(installmentDate)
                            editPresenter.onFutureDateSelected(installmentDate)
                        }
                        PaymentKind.PA -> {
                            val otherDate: LocalDate?
                            if (selectedSlot == InstallmentSlot.DATE1) {
                                findViewById<TextInputEditText>(ViewIds.installmentDate1Et).setText(formatted)
                                otherDate = parseDate(findViewById(ViewIds.installmentDate2Et))
                                if (findViewById<CheckBox>(ViewIds.splitPaymentSwitch).isChecked &&
                                    otherDate != null && installmentDate.isAfter(otherDate)
                                ) {
                                    swapSplitWatchers()
                                }
                            } else {
                                // Symmetric case for the second field: if the new second date
                                // falls before the first, the rows are swapped to keep them in
                                // date order.
                                findViewById<TextInputEditText>(ViewIds.installmentDate2Et).setText(formatted)
                                otherDate = parseDate(findViewById(ViewIds.installmentDate1Et))
                                if (otherDate != null && installmentDate.isBefore(otherDate)) {
                                    swapSplitWatchers()
                                }
                            }
                            // After any swap the expiration check is run against the later of the
                            // two installment dates, then the presenter receives the picked date
                            // and, separately, the picked date with the split state and the other
                            // field's date.
                            onPaExpirationPicked(latestPaDate())
                            editPresenter.onInstallmentDateSelected(installmentDate)
                            editPresenter.onInstallmentDatesChanged(
                                installmentDate,
                                findViewById<CheckBox>(ViewIds.splitPaymentSwitch).isChecked,
                                otherDate
                            )
                        }
                        else -> Unit
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            (data.getSerializableExtra("oneTimePayment") as PaymentMethod?)?.let {
                editPresenter.onOneTimePaymentMethodAdded(it)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Wires every widget once; the split watchers are built first because several later steps and
     * presenter callbacks add or remove them by reference.
     */
    private fun setupViews() {
        // Each watcher is paired with the opposite field: editing installment 1 rewrites
        // installment 2 and the reverse, so the two amounts always total the arrangement amount.
        installmentAmount1SplitTextWatcher = SplitAmountTextWatcher(
            findViewById(ViewIds.installmentAmount1Et),
            findViewById(ViewIds.installmentAmount2Et)
        )
        installmentAmount2SplitTextWatcher = SplitAmountTextWatcher(
            findViewById(ViewIds.installmentAmount2Et),
            findViewById(ViewIds.installmentAmount1Et)
        )

        findViewById<NestedScrollView>(ViewIds.contentScrollView).isSmoothScrollingEnabled = true

        // Runs after the hide-second-installment transition finishes, so the scroll uses the final
        // layout rather than the mid-animation one.
        scrollTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                findViewById<NestedScrollView>(ViewIds.contentScrollView).smoothScrollTo(0, 0)
            }
            override fun onTransitionResume(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionStart(transition: Transition) {}
        })

        // Scrolls to the header's final top position once the second installment has been laid
        // out.
        headerTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                findViewById<NestedScrollView>(ViewIds.contentScrollView).smoothScrollTo(0, findViewById<TextView>(ViewIds.contentHeader).top)
            }
            override fun onTransitionResume(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionStart(transition: Transition) {}
        })

        oneTimePoofSection = findViewById(R.id.oneTimePoofLayout)
        futureDatedPoofSection = findViewById(R.id.fdpPoofLayout)
        paymentArrangementPoofSection = findViewById(R.id.paPoofLayout)

        // The one-time and FDP amount fields get the shared money formatter, while the PA amount
        // fields are handled only by the split watchers.
        addMoneyTextFormatter(findViewById<TextInputEditText>(ViewIds.oneTimeAmountEt))
        addMoneyTextFormatter(findViewById<TextInputEditText>(ViewIds.futureDatedAmountEt))
        findViewById<TextInputEditText>(ViewIds.installmentAmount1Et).addTextChangedListener(installmentAmount1SplitTextWatcher)
        findViewById<TextInputEditText>(ViewIds.installmentAmount2Et).addTextChangedListener(installmentAmount2SplitTextWatcher)
        // Installment 1's amount starts disabled; showSecondInstallment enables it and
        // hideSecondInstallment disables it again, so it is editable only when the amount is
        // split.
        findViewById<TextInputEditText>(ViewIds.installmentAmount1Et).isEnabled = false

        // The placeholder text doubles as the "no date chosen" marker: parseDate, parseFutureDate,
        // futureDateOrToday and selectedInstallmentDate all treat it, or an empty field, as no
        // date.
        findViewById<TextInputEditText>(ViewIds.futureDateEt).setText(getString(R.string.payment_date_select_date))
        findViewById<TextInputEditText>(ViewIds.installmentDate1Et).setText(getString(R.string.payment_date_select_date))
        findViewById<TextInputEditText>(ViewIds.installmentDate2Et).setText(getString(R.string.payment_date_select_date))

        // The FDP picker gets no other-installment date; its valid dates come from the presenter's
        // FDP list rather than the PA list.
        findViewById<TextInputEditText>(ViewIds.futureDateEt).onClick {
            launchDatePicker(
                editPresenter.fdpValidPaymentDates(),
                editPresenter.paymentDueDate(),
                editPresenter.paymentNextDueDate(),
                editPresenter.analyticsPageName(),
                null
            )
        }

        findViewById<TextView>(ViewIds.amountTypeValue).onClick { showAmountTypeMenu() }

        // Each installment date field records its slot before opening the picker and passes the
        // other field's parsed date (or null for empty or placeholder text) so the picker knows
        // the already chosen installment.
        findViewById<TextInputEditText>(ViewIds.installmentDate1Et).onClick {
            selectedSlot = InstallmentSlot.DATE1
            launchDatePicker(
                editPresenter.paValidPaymentDates(),
                editPresenter.paymentDueDate(),
                editPresenter.paymentNextDueDate(),
                editPresenter.analyticsPageName(),
                findViewById<TextInputEditText>(ViewIds.installmentDate2Et).text.toString()
                    .takeIf { it.isNotEmpty() && it != getString(R.string.payment_date_select_date) }
                    ?.let { EditPaymentsPresenter.dateFormatter.parse(it, LocalDate.FROM) }
            )
        }
        findViewById<TextInputEditText>(ViewIds.installmentDate2Et).onClick {
            selectedSlot = InstallmentSlot.DATE2
            launchDatePicker(
                editPresenter.paValidPaymentDates(),
                editPresenter.paymentDueDate(),
                editPresenter.paymentNextDueDate(),
                editPresenter.analyticsPageName(),
                findViewById<TextInputEditText>(ViewIds.installmentDate1Et).text.toString()
                    .takeIf { it.isNotEmpty() && it != getString(R.string.payment_date_select_date) }
                    ?.let { EditPaymentsPresenter.dateFormatter.parse(it, LocalDate.FROM) }
            )
        }

        // The RecyclerView needs a layout manager before items show; the adapter is shared with
        // latestPaDate and submitPaymentArrangement.
        findViewById<RecyclerView>(ViewIds.extendedPAInstallments).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.extendedPAInstallments).adapter = installmentAdapter

        // All three method fields open the same selector dialog, filled from the presenter's
        // current list of payment method items.
        findViewById<TextInputEditText>(ViewIds.oneTimeMethodEt).onClick { showPaymentMethodDialog() }
        findViewById<TextInputEditText>(ViewIds.futureDatedMethodEt).onClick { showPaymentMethodDialog() }
        findViewById<TextInputEditText>(ViewIds.paymentArrangementMethodEt).onClick { showPaymentMethodDialog() }

        // mutate() gives this drawable its own state so tinting it does not tint other users of
        // the same resource; the icon sits at the end of the PA title, which opens the learn-more
        // flow when tapped.
        val infoIcon = ContextCompat.getDrawable(this, R.drawable.ic_information)?.mutate()
        infoIcon?.setTint(ContextCompat.getColor(this, QualtricsR.color.colorAccent))
        findViewById<TextView>(ViewIds.paymentArrangementTitle).setCompoundDrawablesWithIntrinsicBounds(
            null, null, infoIcon, null
        )

        // Each expiration field opens an ExpirationDialog; the chosen date is formatted with the
        // presenter's expiration formatter, written into the field and then passed to the matching
        // show method, which re-registers the validator (and for FDP and PA recomputes dateValid).
        findViewById<TextInputEditText>(ViewIds.oneTimeExpirationDateEt).onClick {
            ExpirationDialog(this) { date ->
                val dateStr = date.format(EditPaymentsPresenter.expirationDateFormatter)
                findViewById<TextInputEditText>(ViewIds.oneTimeExpirationDateEt).setText(dateStr)
                showOneTimeExpirationDate(dateStr)
            }.show()
        }

        findViewById<TextInputEditText>(ViewIds.futureDatedExpirationDateEt).onClick {
            ExpirationDialog(this) { date ->
                val dateStr = date.format(EditPaymentsPresenter.expirationDateFormatter)
                findViewById<TextInputEditText>(ViewIds.futureDatedExpirationDateEt).setText(dateStr)
                showFdpExpirationDate(dateStr)
            }.show()
        }

        findViewById<TextInputEditText>(ViewIds.paymentArrangementExpirationDateEt).onClick {
            ExpirationDialog(this) { date ->
                val dateStr = date.format(EditPaymentsPresenter.expirationDateFormatter)
                findViewById<TextInputEditText>(ViewIds.paymentArrangementExpirationDateEt).setText(dateStr)
                showPaExpirationDate(dateStr)
            }.show()
        }

        findViewById<TextView>(ViewIds.paymentArrangementTitle).onClick { editPresenter.onLearnMoreClicked() }

        // The cancel buttons differ only in the flag telling the presenter whether the voucher is
        // a PA (true) or an FDP (false).
        findViewById<Button>(ViewIds.futureDatedPaymentCancelButton).onClick { editPresenter.cancelScheduledPayment(voucherNumber, false) }
        findViewById<Button>(ViewIds.paymentArrangementsCancelButton).onClick { editPresenter.cancelScheduledPayment(voucherNumber, true) }

        // poofHidden and dateValid are read at the moment of each click and passed to runIfValid
        // with the submit block, so an open poof question or an expired card is weighed before any
        // submit runs.
        findViewById<Button>(ViewIds.reviewButton).onClick {
            validator.runIfValid(
                {
                    // The submit path follows the presenter's current payment kind, not the
                    // selected tab; any other kind does nothing.
                    when (editPresenter.paymentKind()) {
                        PaymentKind.ONE_TIME -> submitOneTimePayment()
                        PaymentKind.FDP -> submitFuturePayment()
                        PaymentKind.PA -> submitPaymentArrangement()
                        else -> Unit
                    }
                },
                poofHidden,
                dateValid
            )
        }

        bindSplitSwitch()
    }

    /**
     * Reads whichever installment date field opened the picker last, returning null for empty or
     * placeholder text, so the picker can preselect the date already in that field.
     */
    private fun selectedInstallmentDate(): LocalDate? {
        val dateStr = findViewById<TextInputEditText>(
            if (selectedSlot == InstallmentSlot.DATE1) ViewIds.installmentDate1Et else ViewIds.installmentDate2Et
        ).text.toString()
        return if (dateStr.isNotEmpty() && dateStr != getString(R.string.payment_date_select_date)) {
            EditPaymentsPresenter.dateFormatter.parse(dateStr, LocalDate.FROM)
        } else {
            null
        }
    }

    /**
     * Hiding a poof section also clears the pending question, so poofHidden no longer blocks
     * review.
     */
    private fun hidePoof(poof: LinearLayout) {
        poof.visibility = View.GONE
        poofHidden = true
    }

    /**
     * setScrollPosition moves the indicator immediately, and select() then fires tabListener (as a
     * select or reselect), which runs handleTabSelected for the first tab.
     */
    private fun selectFirstTab() {
        findViewById<TabLayout>(ViewIds.tabLayout).setScrollPosition(0, 0f, true)
        findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(0)?.select()
    }

    /**
     * Builds the amount-type menu from the presenter's option info; a null info counts as not past
     * due, which disables the total-amount item instead.
     */
    private fun showAmountTypeMenu() {
        val optionInfo: PAAmountOptionInfo? = editPresenter.paAmountOptionInfo()
        val isPastDue = optionInfo != null && optionInfo.isPastDue()

        val popup = PopupMenu(
            ContextThemeWrapper(this, R.style.PopupMenuSmallerText),
            findViewById<TextView>(ViewIds.amountTypeValue),
            Gravity.END
        )
        popup.inflate(R.menu.payment_arrangement_amount_type_popup_menu)

        // The option that is already in effect cannot be picked again
        if (isPastDue) {
            popup.menu.findItem(R.id.paPastDueMenuItem).isEnabled = false
        } else {
            popup.menu.findItem(R.id.paTotalAmountMenuItem).isEnabled = false
        }

        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                // Choosing past due sends the first installment's date, or null when none is
                // chosen; choosing total amount sends nothing. The listener returns true for every
                // item, marking the click as handled.
                R.id.paPastDueMenuItem -> editPresenter.onPastDueAmountSelected(parseDate(findViewById(ViewIds.installmentDate1Et)))
                R.id.paTotalAmountMenuItem -> editPresenter.onTotalAmountSelected()
            }
            true
        }

        popup.show()
    }

    /**
     * The dialog is handed the presenter as well as its items, and the OK and cancel buttons are
     * set from string resources before it is shown.
     */
    private fun showPaymentMethodDialog() {
        SelectorDialog(this, editPresenter).run {
            setTitle(getString(R.string.payment_methods_dialog_title))
            bindData(editPresenter.paymentMethodItems())
            setPositiveButton(R.string.ok_button)
            setNegativeButton(R.string.cancel_button)
            show()
        }
    }

    /**
     * refreshPage runs before the presenter is told which tab is active; the tab whose tag equals
     * "NOW" means one-time, and every other tag goes to the schedule path.
     */
    private fun handleTabSelected(tab: TabLayout.Tab) {
        refreshPage()

        if (tab.tag == "NOW") {
            editPresenter.onOneTimeTabSelected()
        } else {
            editPresenter.onScheduleTabSelected()
        }
    }

    /**
     * With dateValid false and the FDP expiration field hidden, the field is revealed prefilled
     * with the presenter's FDP card expiration (or empty text), which also registers its
     * validator; if it is already visible its errors are cleared and the validator re-registered
     * against the current future date or today. Either way the invalid-expiration error is shown;
     * with dateValid true errors are cleared instead.
     */
    private fun validateFutureExpiration() {
        if (!dateValid) {
            if (findViewById<TextInputLayout>(ViewIds.futureDatedExpirationDateTil).visibility == View.GONE) {
                showFdpExpirationDate(editPresenter.fdpPaymentMethod()?.expDate ?: "")
            } else {
                validator.clearErrors(findViewById<TextInputEditText>(ViewIds.futureDatedExpirationDateEt))
                validator.addDateValidator(futureDateOrToday(), findViewById<TextInputEditText>(ViewIds.futureDatedExpirationDateEt), validator.expirationDateRule())
            }
            showFdpExpirationError(getString(R.string.validation_expiration_invalid))
        } else {
            validator.clearErrors(findViewById<TextInputEditText>(ViewIds.futureDatedExpirationDateEt))
            clearFdpExpirationError()
        }
    }

    /**
     * Order matters: dateValid must be recomputed for the new date before validateFutureExpiration
     * decides whether to show the error.
     */
    private fun onFutureExpirationPicked(date: LocalDate) {
        updateFutureDateValidity(date)
        validateFutureExpiration()
    }

    /**
     * Same flow as validateFutureExpiration for PA, but the validator is checked against the
     * latest installment date, so a card must last through the final installment.
     */
    private fun validatePaExpiration() {
        if (!dateValid) {
            if (findViewById<TextInputLayout>(ViewIds.paymentArrangementExpirationDateTil).visibility == View.GONE) {
                showPaExpirationDate(editPresenter.paPaymentMethod()?.expDate ?: "")
            } else {
                validator.clearErrors(findViewById<TextInputEditText>(ViewIds.paymentArrangementExpirationDateEt))
                validator.addDateValidator(latestPaDate(), findViewById<TextInputEditText>(ViewIds.paymentArrangementExpirationDateEt), validator.expirationDateRule())
            }
            showPaExpirationError(getString(R.string.validation_expiration_invalid))
        } else {
            validator.clearErrors(findViewById<TextInputEditText>(ViewIds.paymentArrangementExpirationDateEt))
            clearPaExpirationError()
        }
    }

    /**
     * Recomputes dateValid for the given date, then shows or clears the PA expiration error to
     * match.
     */
    private fun onPaExpirationPicked(date: LocalDate) {
        updatePaDateValidity(date)
        validatePaExpiration()
    }

    /**
     * Kept as a separate method because setSplitPaymentChecked detaches this listener and must
     * re-attach the identical behaviour afterwards.
     */
    private fun bindSplitSwitch() {
        findViewById<CheckBox>(ViewIds.splitPaymentSwitch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) editPresenter.onSplitPaymentEnabled() else editPresenter.onSplitPaymentDisabled()
        }
    }

    /**
     * Rebuilds the FDP rules from scratch: clearAll drops any rules left by another form, then
     * expiration (only if its field shows), method, date and amount range rules are added.
     * dateValid is refreshed against the chosen future date or today.
     */
    private fun validateFuturePayment() {
        validator.clearAll()

        updateFutureDateValidity(futureDateOrToday())

        if (findViewById<TextInputLayout>(ViewIds.futureDatedExpirationDateTil).visibility == View.VISIBLE) {
            validator.addDateValidator(futureDateOrToday(), findViewById<TextInputEditText>(ViewIds.futureDatedExpirationDateEt), validator.expirationDateRule())
        }

        poofHidden = true

        validator.addTextValidator(findViewById<TextInputEditText>(ViewIds.futureDatedMethodEt), validator.paymentMethodRule())
        validator.addTextValidator(findViewById<TextInputEditText>(ViewIds.futureDateEt), validator.paymentDateRule())
        // The allowed range comes from the presenter's minimum and maximum, converted to doubles
        // for the validator.
        validator.addRangeValidator(editPresenter.minimumAmount().toDouble(), editPresenter.maximumAmount().toDouble(), findViewById<TextInputEditText>(ViewIds.futureDatedAmountEt), validator.amountRule())
    }

    /**
     * One-time payments are dated today, so dateValid is forced true and the expiration rule, when
     * its field shows, compares against today.
     */
    private fun validateOneTimePayment() {
        validator.clearAll()

        if (findViewById<TextInputLayout>(ViewIds.oneTimeExpirationDateTil).visibility == View.VISIBLE) {
            validator.addDateValidator(LocalDate.now(), findViewById<TextInputEditText>(ViewIds.oneTimeExpirationDateEt), validator.expirationDateRule())
        }

        poofHidden = true
        dateValid = true

        validator.addTextValidator(findViewById<TextInputEditText>(ViewIds.oneTimeMethodEt), validator.paymentMethodRule())
        validator.addRangeValidator(editPresenter.minimumAmount().toDouble(), editPresenter.maximumAmount().toDouble(), findViewById<TextInputEditText>(ViewIds.oneTimeAmountEt), validator.amountRule())
    }

    /**
     * When checkPayments is false the first installment date is required; amount rules are not
     * added here but by showSecondInstallment or after a failed submit.
     */
    private fun validatePaPayment(checkPayments: Boolean) {
        validator.clearAll()

        updatePaDateValidity(latestPaDate())

        if (findViewById<TextInputLayout>(ViewIds.paymentArrangementExpirationDateTil).visibility == View.VISIBLE) {
            validator.addDateValidator(latestPaDate(), findViewById<TextInputEditText>(ViewIds.paymentArrangementExpirationDateEt), validator.expirationDateRule())
        }

        poofHidden = true

        validator.addTextValidator(findViewById<TextInputEditText>(ViewIds.paymentArrangementMethodEt), validator.paymentMethodRule())
        if (!checkPayments) {
            validator.addTextValidator(findViewById<TextInputEditText>(ViewIds.installmentDate1Et), validator.paymentDateRule())
        }
    }

    /**
     * Shows the given terms text in a normal dialog whose single OK button dismisses it; used by
     * all three disclaimer links.
     */
    private fun showTermsSheet(text: String) {
        MessageDialog(this).run {
            setTitle(R.string.payment_terms_and_condition_header_text)
            setMessage(text)
            setDialogType(ButtonDialog.DialogType.NORMAL)
            setPositiveLabel(R.string.ok)
            setPositiveAction { dismiss() }
            show()
        }
    }

    /**
     * Opens a poof section and blocks review until one of its radio buttons is clicked; each click
     * re-opens nothing, it just reports the answer to the presenter and lets review proceed.
     */
    private fun showPoof(poof: LinearLayout) {
        poofHidden = false

        poof.findViewById<TextView>(R.id.poof_terms).visibility

        poof.visibility = View.VISIBLE

        val rbYes = poof.findViewById<RadioButton>(R.id.poof_rb_yes)
        val rbNo = poof.findViewById<RadioButton>(R.id.poof_rb_no)

        rbYes.setOnClickListener {
            poofHidden = true
            editPresenter.onPoofAnswered(true)
        }

        rbNo.setOnClickListener {
            poofHidden = true
            editPresenter.onPoofAnswered(false)
        }
    }

    /**
     * Sends the picker the valid dates, due dates, analytics page name and the other installment's
     * date, plus the currently chosen date for the active kind (the FDP date for FDP, the
     * last-used installment slot otherwise) when one exists. The result comes back to
     * onActivityResult under request code 10.
     */
    private fun launchDatePicker(
        validDates: PaymentDates,
        dueDate: LocalDate?,
        nextDueDate: LocalDate?,
        analyticsPageName: String,
        otherSelectedPaDate: LocalDate?
    ) = Intent(this, SelectPaymentDateActivity::class.java).also {
        it.putExtra("extraValidPaymentDates", validDates)
        it.putExtra("extraOtherSelectedPaDate", otherSelectedPaDate)
        it.putExtra("extraPaymentDueDate", dueDate)
        it.putExtra("extraPaymentNextDueDate", nextDueDate)
        it.putExtra("extraAnalyticsPageName", analyticsPageName)
        val currentDate = if (editPresenter.paymentKind() == PaymentKind.FDP) {
            parseFutureDate()
        } else {
            selectedInstallmentDate()
        }

        currentDate?.let { date ->
            it.putExtra("extraSelectedPaymentDate", date)
        }
    }.let {
        startActivityForResult(it, 10)
    }

    /**
     * Called from a split watcher after the user edits one amount; it rewrites both fields, so
     * both watchers are detached first or each setText would re-enter this method endlessly. The
     * watcher removed from each field is the one attached to it: if the target is installment 1,
     * its own watcher and installment 2's watcher on the source.
     */
    private fun formatSplitAmounts(
        s: Editable?,
        sourceEt: EditText,
        targetEt: EditText
    ) {
        targetEt.removeTextChangedListener(
            if (targetEt == findViewById<TextInputEditText>(ViewIds.installmentAmount1Et))
                installmentAmount1SplitTextWatcher
            else
                installmentAmount2SplitTextWatcher
        )
        sourceEt.removeTextChangedListener(
            if (targetEt == findViewById<TextInputEditText>(ViewIds.installmentAmount1Et))
                installmentAmount2SplitTextWatcher
            else
                installmentAmount1SplitTextWatcher
        )

        // Strips "$", "," and "." and reads what remains as cents: "$1,234.56" becomes "123456",
        // set to scale 2 and divided by 100 with the dividend's scale kept, giving 1234.56. Empty
        // input becomes 0.00.
        val digits = s?.toString()?.replace("[$,.]".toRegex(), "") ?: ""
        // The typed digits are read as cents
        val sourceAmount = BigDecimal(if (digits.isEmpty()) "0.00" else digits)
            .setScale(2, RoundingMode.FLOOR)
            .divide(BigDecimal(100), RoundingMode.FLOOR)

        var sourceAmountString = Money.of(sourceAmount).toString()
        // The other field gets the remainder: with a total of 2000.00 and 1234.56 typed, the
        // target shows 765.44.
        var targetAmountString = Money.of(editPresenter.paTotalAmount().subtract(sourceAmount)).toString()

        // Input at or above the total is clamped: typing 2500.00 against 2000.00 leaves the source
        // at 2000.00 and the target at zero.
        if (sourceAmount >= editPresenter.paTotalAmount()) {
            targetAmountString = Money.of(BigDecimal.ZERO).toString()
            sourceAmountString = Money.of(editPresenter.paTotalAmount()).toString()
        } else if (sourceEt == findViewById<TextInputEditText>(ViewIds.installmentAmount1Et)) {
            if (findViewById<LinearLayout>(ViewIds.paymentArrangementInstallment2).visibility == View.GONE) {
                showSecondInstallment()
                setSplitPaymentChecked(true)
            }
        }

        // The caret is moved to the end of each field after setText, which otherwise resets it.
        sourceEt.setText(sourceAmountString)
        sourceEt.setSelection(sourceEt.text.length)
        targetEt.setText(targetAmountString)
        targetEt.setSelection(targetEt.text.length)

        // Watchers are re-attached with the same pairing used when they were removed, so each
        // field ends up with its own watcher again.
        targetEt.addTextChangedListener(
            if (targetEt == findViewById<TextInputEditText>(ViewIds.installmentAmount1Et))
                installmentAmount1SplitTextWatcher
            else
                installmentAmount2SplitTextWatcher
        )
        sourceEt.addTextChangedListener(
            if (targetEt == findViewById<TextInputEditText>(ViewIds.installmentAmount1Et))
                installmentAmount2SplitTextWatcher
            else
                installmentAmount1SplitTextWatcher
        )
    }

    /**
     * Non-numeric characters except ".", and "-" are stripped before BigDecimal parses the amount,
     * so "$1,234.50" becomes 1234.50. Nothing is submitted unless the presenter accepts the amount
     * and a real date has been chosen.
     */
    private fun submitFuturePayment() {
        val amount = BigDecimal(findViewById<TextInputEditText>(ViewIds.futureDatedAmountEt).text.toString().replace("[^0-9.\\-]".toRegex(), ""))
        val methodId = findViewById<TextInputEditText>(ViewIds.futureDatedExpirationDateEt).text.toString()
        val dateString = findViewById<TextInputEditText>(ViewIds.futureDateEt).text.toString()

        if (editPresenter.isAmountValid(amount) && dateString.isNotEmpty() && dateString != getString(R.string.payment_date_select_date)) {
            val date = EditPaymentsPresenter.dateFormatter.parse(dateString, LocalDate.FROM)
            editPresenter.submitFutureDatedPayment(amount, date, methodId, voucherNumber)
        }
    }

    /**
     * A one-time payment is always sent with today's date; the presenter's amount check gates the
     * submit.
     */
    private fun submitOneTimePayment() {
        val amount = BigDecimal(findViewById<TextInputEditText>(ViewIds.oneTimeAmountEt).text.toString().replace("[^0-9.\\-]".toRegex(), ""))
        val methodId = findViewById<TextInputEditText>(ViewIds.oneTimeExpirationDateEt).text.toString()

        if (editPresenter.isAmountValid(amount)) {
            editPresenter.submitOneTimePayment(amount, LocalDate.now(), methodId, voucherNumber)
        }
    }

    /**
     * The extended layout's visibility picks the source: with the extended card showing, every
     * AmountDateItem in the adapter becomes one installment, in adapter order.
     */
    private fun submitPaymentArrangement() {
        val useInstallmentUi = findViewById<CardView>(ViewIds.extendedPACard).visibility == View.VISIBLE
        val methodId = findViewById<TextInputEditText>(ViewIds.paymentArrangementExpirationDateEt).text.toString()

        val installments = mutableListOf<Pair<BigDecimal, LocalDate?>>()
        if (useInstallmentUi) installmentAdapter.items().forEach {
            if (it is AmountDateItem) installments.add(it.amountValue to it.dateValue)
        }

        // Otherwise installment 1 is always included and installment 2 only when the split switch
        // is on. If the presenter rejects the list, amount range rules are added to the visible
        // amount fields so the next review click marks them, and nothing is submitted.
        if (!useInstallmentUi) {
            val installment1Amount = parseAmount(findViewById<TextInputEditText>(ViewIds.installmentAmount1Et))
            val installment1Date = parseDate(findViewById(ViewIds.installmentDate1Et))

            installments.add(installment1Amount to installment1Date)

            if (findViewById<CheckBox>(ViewIds.splitPaymentSwitch).isChecked) {
                val installment2Amount = parseAmount(findViewById<TextInputEditText>(ViewIds.installmentAmount2Et))
                val installment2Date = parseDate(findViewById(ViewIds.installmentDate2Et))

                installments.add(installment2Amount to installment2Date)
            }

            if (!editPresenter.areInstallmentsValid(installments)) {
                addAmountRangeValidator(findViewById(ViewIds.installmentAmount1Et))
                if (findViewById<CheckBox>(ViewIds.splitPaymentSwitch).isChecked) {
                    addAmountRangeValidator(findViewById(ViewIds.installmentAmount2Et))
                }
                return
            }
        }

        editPresenter.submitPaymentArrangement(installments, methodId, voucherNumber)
    }

    /**
     * Exchanges the amounts and dates of the two fixed rows. The amount watchers are detached
     * during the copy so writing the new amounts does not trigger formatSplitAmounts to recompute
     * either field.
     */
    private fun swapSplitWatchers() {
        val installment1Amount = findViewById<TextInputEditText>(ViewIds.installmentAmount1Et).text
        val installment1Date = findViewById<TextInputEditText>(ViewIds.installmentDate1Et).text

        val installment2Amount = findViewById<TextInputEditText>(ViewIds.installmentAmount2Et).text
        val installment2Date = findViewById<TextInputEditText>(ViewIds.installmentDate2Et).text

        findViewById<TextInputEditText>(ViewIds.installmentAmount1Et).removeTextChangedListener(installmentAmount1SplitTextWatcher)
        findViewById<TextInputEditText>(ViewIds.installmentAmount2Et).removeTextChangedListener(installmentAmount2SplitTextWatcher)

        findViewById<TextInputEditText>(ViewIds.installmentAmount1Et).copyText(installment2Amount)
        findViewById<TextInputEditText>(ViewIds.installmentDate1Et).copyText(installment2Date)

        findViewById<TextInputEditText>(ViewIds.installmentAmount2Et).copyText(installment1Amount)
        findViewById<TextInputEditText>(ViewIds.installmentDate2Et).copyText(installment1Date)

        findViewById<TextInputEditText>(ViewIds.installmentAmount1Et).addTextChangedListener(installmentAmount1SplitTextWatcher)
        findViewById<TextInputEditText>(ViewIds.installmentAmount2Et).addTextChangedListener(installmentAmount2SplitTextWatcher)
    }

    /**
     * Registers the presenter's minimum-to-maximum amount rule on one installment field; called
     * when the second installment appears and after a rejected submit.
     */
    private fun addAmountRangeValidator(amountView: TextInputEditText) {
        validator.addRangeValidator(
            editPresenter.minimumAmount().toDouble(),
            editPresenter.maximumAmount().toDouble(),
            amountView,
            validator.amountRule()
        )
    }

    /**
     * With the FDP expiration field visible, its text is parsed as a YearMonth and is valid when
     * that month is not before the payment's month: an expiration in the payment's own month
     * passes, one month earlier fails. Unparseable or empty text is logged and counts as invalid.
     * With the field hidden, the presenter judges the stored method for that date.
     */
    private fun updateFutureDateValidity(paymentDate: LocalDate) {
        dateValid = if (findViewById<TextInputLayout>(ViewIds.futureDatedExpirationDateTil).visibility == View.VISIBLE) {
            val methodText = findViewById<TextInputEditText>(ViewIds.futureDatedExpirationDateEt).text.toString()
            try {
                val methodDate = EditPaymentsPresenter.expirationDateFormatter.parse(methodText, YearMonth.FROM)
                !methodDate.isBefore(paymentDate.toYearMonth())
            } catch (e: Throwable) {
                AppLogger.logDebug("care", "Error parsing \"$methodText\" to LocalDate: $e")
                false
            }
        } else {
            editPresenter.isPaymentMethodValidFor(paymentDate)
        }
    }

    /**
     * PA variant of updateFutureDateValidity; the field text is trimmed before parsing. When the
     * field is hidden, the presenter is asked about latestPaDate rather than the passed date.
     */
    private fun updatePaDateValidity(paymentDate: LocalDate) {
        dateValid = if (findViewById<TextInputLayout>(ViewIds.paymentArrangementExpirationDateTil).visibility == View.VISIBLE) {
            val methodText = findViewById<TextInputEditText>(ViewIds.paymentArrangementExpirationDateEt).text.toString().trim()
            try {
                !EditPaymentsPresenter.expirationDateFormatter.parse(methodText, YearMonth.FROM).isBefore(paymentDate.toYearMonth())
            } catch (e: Throwable) {
                AppLogger.logDebug("care", "Error parsing \"$methodText\" to LocalDate: $e")
                false
            }
        } else {
            editPresenter.isPaymentMethodValidFor(latestPaDate())
        }
    }

    /**
     * Keeps only digits, ".", and "-" before parsing, matching the cleanup used by the submit
     * methods.
     */
    private fun parseAmount(textView: TextView): BigDecimal {
        return BigDecimal(textView.text.toString().replace("[^0-9.\\-]".toRegex(), ""))
    }

    /**
     * Falls back to today when no future date is chosen, so expiration checks still have a date to
     * compare against.
     */
    private fun futureDateOrToday(): LocalDate {
        val dateStr = findViewById<TextInputEditText>(ViewIds.futureDateEt).text.toString()
        return if (dateStr.isNotEmpty() && dateStr != getString(R.string.payment_date_select_date)) {
            EditPaymentsPresenter.dateFormatter.parse(dateStr, LocalDate.FROM)
        } else {
            LocalDate.now()
        }
    }

    /**
     * Returns the date the card must last until. With the extended card showing the adapter
     * supplies it; otherwise it is the later of installment 1 (or today if unset) and installment
     * 2 (or today if unset or split is off). The result is never earlier than today: with only
     * installment 1 set ten days out and split off, it returns that date.
     */
    private fun latestPaDate(): LocalDate {
        val useInstallmentUi = findViewById<CardView>(ViewIds.extendedPACard).visibility == View.VISIBLE

        return if (useInstallmentUi) {
            installmentAdapter.latestInstallmentDate()
        } else {
            val installment1Date = parseDate(findViewById(ViewIds.installmentDate1Et)) ?: LocalDate.now()

            val installment2Date = if (findViewById<CheckBox>(ViewIds.splitPaymentSwitch).isChecked) {
                parseDate(findViewById(ViewIds.installmentDate2Et)) ?: LocalDate.now()
            } else {
                LocalDate.now()
            }

            if (installment1Date > installment2Date) installment1Date else installment2Date
        }
    }

    /**
     * Shared reader for date fields: empty text or the placeholder yields null, anything else is
     * parsed with the presenter's date formatter.
     */
    private fun parseDate(textView: EditText): LocalDate? {
        val dateStr = textView.text.toString()
        return if (dateStr.isNotEmpty() && dateStr != getString(R.string.payment_date_select_date)) {
            EditPaymentsPresenter.dateFormatter.parse(dateStr, LocalDate.FROM)
        } else {
            null
        }
    }

    /**
     * Same as parseDate but fixed to the FDP date field; used where a missing date must skip work
     * rather than default to today.
     */
    private fun parseFutureDate(): LocalDate? {
        val dateStr = findViewById<TextInputEditText>(ViewIds.futureDateEt).text.toString()
        return if (dateStr.isNotEmpty() && dateStr != getString(R.string.payment_date_select_date)) {
            EditPaymentsPresenter.dateFormatter.parse(dateStr, LocalDate.FROM)
        } else {
            null
        }
    }

    /**
     * Reveals the PA expiration field with the given text, registers its rule against the latest
     * installment date and recomputes dateValid; it does not show or clear the error itself.
     */
    override fun showPaExpirationDate(date: String) {
        findViewById<TextInputLayout>(ViewIds.paymentArrangementExpirationDateTil).visibility = View.VISIBLE
        findViewById<TextInputEditText>(ViewIds.paymentArrangementExpirationDateEt).setText(date)
        validator.addDateValidator(latestPaDate(), findViewById<TextInputEditText>(ViewIds.paymentArrangementExpirationDateEt), validator.expirationDateRule())
        updatePaDateValidity(latestPaDate())
    }

    /**
     * The learn-more sheet gets an empty description, unlike showPaIntro, and does not touch
     * sheetShown.
     */
    override fun showPaFeatures(header: String, features: List<PaymentArrangementFeatureItem>, doneButtonText: String) {
        PaymentArrangementInfoSheet(this).run {
            showInfo(header, "", features, doneButtonText, null, null)
            show()
        }
    }

    /**
     * LinkMovementMethod is required for the link span inside the description to receive taps;
     * tapping it reports back to the presenter.
     */
    override fun showUpfrontPayment(amount: String, title: String, description: String, linkText: String) {
        findViewById<LinearLayout>(ViewIds.upfrontLayout).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.upfrontTitle).text = title
        findViewById<TextInputEditText>(ViewIds.upfrontAmountEt).setText(amount)
        findViewById<TextView>(ViewIds.upfrontDescription).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(ViewIds.upfrontDescription).text = ViewTextHelper.createLinkSpannable(
            this,
            description,
            linkText,
            RunnableAction {
                editPresenter.onUpfrontLinkClicked()
            }
        )
    }

    /**
     * Hides only the inline loading panel; hideProgress is the separate path for the base
     * activity's loading.
     */
    override fun hideLoading() {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.GONE
    }

    override fun showOneTimeLegal() {
        findViewById<TextView>(ViewIds.oneTimePaymentLegal).visibility = View.VISIBLE
    }

    /**
     * The link in the disclaimer opens the PA terms text in showTermsSheet.
     */
    override fun setPaDisclaimer(disclaimerText: String, disclaimerLinkText: String) {
        findViewById<TextView>(ViewIds.paymentArrangementsLegal).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(ViewIds.paymentArrangementsLegal).text = ViewTextHelper.createLinkSpannable(this, disclaimerText, disclaimerLinkText, RunnableAction {
            showTermsSheet(getString(R.string.pa_terms_and_condition_text))
        })
    }

    /**
     * Clears errors and text before hiding, so later validity checks fall back to the presenter's
     * view of the stored method.
     */
    override fun hideFdpExpirationDate() {
        validator.clearErrors(findViewById<TextInputEditText>(ViewIds.futureDatedExpirationDateEt))
        findViewById<TextInputEditText>(ViewIds.futureDatedExpirationDateEt).setText("")
        findViewById<TextInputLayout>(ViewIds.futureDatedExpirationDateTil).visibility = View.GONE
    }

    /**
     * Reuses the existing progressDialog or creates one, turns it into a non-cancelable
     * confirmation, and finishes the activity when OK is pressed; the message depends on whether a
     * PA or an FDP was cancelled.
     */
    override fun showCancelSuccess(isPa: Boolean) {
        if (progressDialog == null) progressDialog = ProgressDialog(this)
        progressDialog?.run {
            hideProgress()
            setCancelable(false)
            setDialogType(ButtonDialog.DialogType.CONFIRMATION)
            setTitle(R.string.success_title)
            setMessageResId(if (isPa) {
                R.string.edit_payment_pa_cancelled
            } else {
                R.string.edit_payment_fdp_cancelled
            })
            setPositiveButton(R.string.ok_button) {
                this@SchedulePaymentActivity.finish()
            }
            show()
        }
    }

    override fun clearOneTimeExpirationError() {
        findViewById<TextInputLayout>(ViewIds.oneTimeExpirationDateTil).isErrorEnabled = false
        findViewById<TextInputLayout>(ViewIds.oneTimeExpirationDateTil).error = ""
    }

    /**
     * Unlike the PA version, dateValid is only recomputed when a future date has been chosen;
     * otherwise it keeps its last value.
     */
    override fun showFdpExpirationDate(date: String) {
        findViewById<TextInputLayout>(ViewIds.futureDatedExpirationDateTil).visibility = View.VISIBLE
        findViewById<TextInputEditText>(ViewIds.futureDatedExpirationDateEt).setText(date)
        validator.addDateValidator(futureDateOrToday(), findViewById<TextInputEditText>(ViewIds.futureDatedExpirationDateEt), validator.expirationDateRule())
        parseFutureDate()?.also { updateFutureDateValidity(it) }
    }

    override fun disableFdpCancelButton() {
        findViewById<Button>(ViewIds.futureDatedPaymentCancelButton).isEnabled = false
    }

    override fun hideOneTimeLegal() {
        findViewById<TextView>(ViewIds.oneTimePaymentLegal).visibility = View.GONE
    }

    override fun disablePaCancelButton() {
        findViewById<Button>(ViewIds.paymentArrangementsCancelButton).isEnabled = false
    }

    override fun hideFdpPoof() = hidePoof(futureDatedPoofSection)

    override fun clearFdpExpirationError() {
        findViewById<TextInputLayout>(ViewIds.futureDatedExpirationDateTil).isErrorEnabled = false
        findViewById<TextInputLayout>(ViewIds.futureDatedExpirationDateTil).error = ""
    }

    /**
     * Listeners are cleared before tabs are rebuilt and tabListener is added last, so adding the
     * tabs does not fire handleTabSelected; the tags given here are what handleTabSelected
     * compares with "NOW".
     */
    override fun showTabs(oneTimeTabText: String, oneTimeTabTag: String, fdppaTabText: String, fdppaTabTag: String) {
        findViewById<CardView>(ViewIds.tabsCard).visibility = View.VISIBLE

        with(findViewById<TabLayout>(ViewIds.tabLayout)) {
            clearOnTabSelectedListeners()
            removeAllTabs()
            addTab(newTab().setText(oneTimeTabText).setTag(oneTimeTabTag))
            addTab(newTab().setText(fdppaTabText).setTag(fdppaTabTag))
            addOnTabSelectedListener(tabListener)
        }
    }

    override fun setPaMethodName(name: String) {
        findViewById<TextInputEditText>(ViewIds.paymentArrangementMethodEt).setText(name)
    }

    override fun hideOneTimePoof() = hidePoof(oneTimePoofSection)

    override fun enablePaCancelButton() {
        findViewById<Button>(ViewIds.paymentArrangementsCancelButton).isEnabled = true
    }

    /**
     * Writing a real date reruns the PA expiration check; empty or placeholder text leaves
     * dateValid as it is.
     */
    override fun setInstallmentDate2(dateText: String) {
        findViewById<TextInputEditText>(ViewIds.installmentDate2Et).setText(dateText)
        parseDate(findViewById(ViewIds.installmentDate2Et))?.also { onPaExpirationPicked(it) }
    }

    override fun setPaTitle(title: String) {
        findViewById<TextView>(ViewIds.paymentArrangementTitle).text = title
    }

    override fun showFdpCancelButton() {
        findViewById<Button>(ViewIds.futureDatedPaymentCancelButton).visibility = View.VISIBLE
    }

    /**
     * The one-time rule compares against today, and dateValid is not changed here.
     */
    override fun showOneTimeExpirationDate(date: String) {
        findViewById<TextInputLayout>(ViewIds.oneTimeExpirationDateTil).visibility = View.VISIBLE
        findViewById<TextInputEditText>(ViewIds.oneTimeExpirationDateEt).setText(date)
        validator.addDateValidator(LocalDate.now(), findViewById<TextInputEditText>(ViewIds.oneTimeExpirationDateEt), validator.expirationDateRule())
    }

    override fun showFdpPoof() = showPoof(futureDatedPoofSection)

    override fun showSplitPaymentSwitch() {
        findViewById<CheckBox>(ViewIds.splitPaymentSwitch).visibility = View.VISIBLE
    }

    /**
     * Clears stale amount and date errors, fades in the FDP form while fading out the others, and
     * then rebuilds the FDP validator rules.
     */
    override fun showFutureDatedPayment() {
        setActionBarTitle(getString(R.string.edit_payment_schedule_payment_title))
        findViewById<TextInputLayout>(ViewIds.futureDatedAmountTil).run {
            isErrorEnabled = false
            error = ""
        }
        findViewById<TextInputLayout>(ViewIds.futureDateTil).run {
            isErrorEnabled = false
            error = null
        }

        ViewTextHelper.fadeOutThenSetVisibility(findViewById<LinearLayout>(ViewIds.oneTimePaymentLayout), View.GONE, viewAnimationDuration)
        ViewTextHelper.fadeOutThenSetVisibility(findViewById<LinearLayout>(ViewIds.paymentArrangementLayout), View.GONE, viewAnimationDuration)
        ViewTextHelper.fadeIn(findViewById<LinearLayout>(ViewIds.futureDatedPaymentLayout), duration = viewAnimationDuration)

        validateFuturePayment()
    }

    override fun showOneTimeExpirationError(message: String) {
        findViewById<TextInputLayout>(ViewIds.oneTimeExpirationDateTil).isErrorEnabled = true
        findViewById<TextInputLayout>(ViewIds.oneTimeExpirationDateTil).error = message
    }

    /**
     * The positive button runs the presenter's action; the negative one only dismisses.
     */
    override fun showAlert(
        title: String,
        message: String,
        negativeButtonText: String,
        positiveButtonText: String,
        positiveAction: () -> Unit
    ) {
        MessageDialog(this).run {
            setDialogType(ButtonDialog.DialogType.ALERT)
            setTitle(title)
            setMessage(message)
            setPositiveButtonText(positiveButtonText) { positiveAction() }
            setNegativeButtonText(negativeButtonText) { dismiss() }
            show()
        }
    }

    /**
     * Hiding the second row also disables installment 1's amount, clears the second row's errors
     * and resets its date to the placeholder so later parsing treats it as unset; the delayed
     * transition ends by scrolling to the top.
     */
    override fun hideSecondInstallment() {
        ViewTextHelper.fadeOutThenSetVisibility(findViewById<LinearLayout>(ViewIds.paymentArrangementInstallment2), View.GONE)

        findViewById<TextInputEditText>(ViewIds.installmentAmount1Et).isEnabled = false

        validator.clearErrors(
            findViewById<TextInputEditText>(ViewIds.installmentAmount2Et),
            findViewById<TextInputEditText>(ViewIds.installmentDate2Et)
        )

        findViewById<TextInputEditText>(ViewIds.installmentDate2Et).setText(getString(R.string.payment_date_select_date))
        findViewById<TextInputLayout>(ViewIds.installmentAmount2Til).error = ""
        findViewById<TextInputLayout>(ViewIds.installmentAmount2Til).isErrorEnabled = false

        TransitionManager.beginDelayedTransition(findViewById<FrameLayout>(ViewIds.contentPlaceholder), scrollTransition)
    }

    /**
     * The alert icon is drawn at the start of the subheader only when a warning applies.
     */
    override fun setAmountDueSubheader(subheaderText: String, hasWarning: Boolean) {
        findViewById<TextView>(ViewIds.amountDueSubheader).text = subheaderText
        findViewById<TextView>(ViewIds.amountDueSubheader).setCompoundDrawablesWithIntrinsicBounds(
            if (hasWarning) alertIcon else null, null, null, null
        )
    }

    /**
     * Writing a real date reruns the FDP expiration check; empty or placeholder text skips it.
     */
    override fun setFutureDate(dateText: String) {
        findViewById<TextInputEditText>(ViewIds.futureDateEt).setText(dateText)
        parseFutureDate()?.also { onFutureExpirationPicked(it) }
    }

    override fun hideAmountTypeSelector() {
        findViewById<CardView>(ViewIds.amountTypeSelectorCard).visibility = View.GONE
    }

    /**
     * Goes to the base activity's loading display, not this class's inline showLoading override.
     */
    override fun showProgress(message: String) {
        super.showLoading(message)
    }

    override fun showOneTimePoof() = showPoof(oneTimePoofSection)

    override fun clearPaExpirationError() {
        findViewById<TextInputLayout>(ViewIds.paymentArrangementExpirationDateTil).run {
            isErrorEnabled = false
            error = ""
        }
    }

    override fun hideProgress() {
        super.hideLoading()
    }

    override fun hideUpfrontPayment() {
        findViewById<LinearLayout>(ViewIds.upfrontLayout).visibility = View.GONE
    }

    /**
     * Showing the second row enables installment 1's amount and adds the second date rule plus
     * amount range rules for both fields; the delayed transition ends by scrolling to the content
     * header.
     */
    override fun showSecondInstallment() {
        ViewTextHelper.fadeIn(findViewById<LinearLayout>(ViewIds.paymentArrangementInstallment2))
        findViewById<TextInputEditText>(ViewIds.installmentAmount1Et).isEnabled = true
        validator.addTextValidator(findViewById<TextInputEditText>(ViewIds.installmentDate2Et), validator.paymentDateRule())
        addAmountRangeValidator(findViewById(ViewIds.installmentAmount1Et))
        addAmountRangeValidator(findViewById(ViewIds.installmentAmount2Et))
        TransitionManager.beginDelayedTransition(findViewById<FrameLayout>(ViewIds.contentPlaceholder), headerTransition)
    }

    /**
     * Hides every section including the tabs and buttons bar; showContent restores the bill card,
     * header and buttons but not the tabs or any form.
     */
    override fun hideContent() {
        findViewById<CardView>(ViewIds.billCard).visibility = View.GONE
        findViewById<CardView>(ViewIds.tabsCard).visibility = View.GONE
        findViewById<TextView>(ViewIds.contentHeader).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.oneTimePaymentLayout).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.futureDatedPaymentLayout).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.paymentArrangementLayout).visibility = View.GONE
        findViewById<MaterialCardView>(ViewIds.buttonsBar).visibility = View.GONE
    }

    /**
     * Cancel only dismisses; authorize dismisses first and then runs the presenter's action.
     */
    override fun showAuthorization(
        title: String,
        termsText: String,
        lineItems: List<ListItem>,
        authorizeAction: ClickAction
    ) {
        val dialog = PaymentReviewBottomSheet(this)
        dialog.setTitle(title)
        dialog.setPrimaryButton(R.string.cancel) { dialog.dismiss() }
        dialog.setActionButton(getString(R.string.authorize)) {
            dialog.dismiss()
            authorizeAction.execute()
        }
        dialog.showReview(termsText, lineItems)
        dialog.show()
    }

    override fun setFdpMethodName(name: String) {
        findViewById<TextInputEditText>(ViewIds.futureDatedMethodEt).setText(name)
    }

    /**
     * Clearing all rules means nothing blocks review, but the review button itself is disabled
     * along with the FDP inputs.
     */
    override fun disableFdpForm() {
        validator.clearAll()
        findViewById<Button>(ViewIds.reviewButton).isEnabled = false
        findViewById<TextInputLayout>(ViewIds.futureDatedMethodTil).isEnabled = false
        findViewById<TextInputLayout>(ViewIds.futureDatedAmountTil).isEnabled = false
        findViewById<TextInputLayout>(ViewIds.futureDateTil).isEnabled = false
    }

    override fun setOneTimeAmount(amount: String) {
        findViewById<TextInputEditText>(ViewIds.oneTimeAmountEt).setText(amount)
    }

    /**
     * With forcePaTab, setScrollPosition only moves the indicator to the second tab; it does not
     * call select(), so tabListener is not notified by it.
     */
    override fun showContent() {
        findViewById<CardView>(ViewIds.billCard).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.contentHeader).visibility = View.VISIBLE
        findViewById<MaterialCardView>(ViewIds.buttonsBar).visibility = View.VISIBLE
        if (forcePaTab) {
            findViewById<TabLayout>(ViewIds.tabLayout).setScrollPosition(1, 0f, true)
        }
    }

    /**
     * Clears errors and text before hiding, so updatePaDateValidity then defers to the presenter.
     */
    override fun hidePaExpirationDate() {
        validator.clearErrors(findViewById<TextInputEditText>(ViewIds.paymentArrangementExpirationDateEt))
        findViewById<TextInputEditText>(ViewIds.paymentArrangementExpirationDateEt).setText("")
        findViewById<TextInputLayout>(ViewIds.paymentArrangementExpirationDateTil).visibility = View.GONE
    }

    /**
     * The watcher is detached while the presenter's amount is written, so the programmatic text
     * does not rewrite installment 2; the first row is then made visible.
     */
    override fun setInstallmentAmount1(amountDue: BigDecimal) {
        findViewById<TextInputEditText>(ViewIds.installmentAmount1Et).removeTextChangedListener(installmentAmount1SplitTextWatcher)
        findViewById<TextInputEditText>(ViewIds.installmentAmount1Et).setText(Money.of(amountDue).toString())
        findViewById<TextInputEditText>(ViewIds.installmentAmount1Et).addTextChangedListener(installmentAmount1SplitTextWatcher)
        findViewById<LinearLayout>(ViewIds.paymentArrangementInstallment1).visibility = View.VISIBLE
    }

    /**
     * Marks the intro as shown so later calls to showPaymentArrangement no longer ask the
     * presenter to show it.
     */
    override fun showPaIntro(header: String, description: String, features: List<PaymentArrangementFeatureItem>, doneButtonText: String) {
        PaymentArrangementInfoSheet(this).run {
            showInfo(header, description, features, doneButtonText, null, null)
            show()
        }
        sheetShown = true
    }

    override fun showFdpExpirationError(message: String) {
        findViewById<TextInputLayout>(ViewIds.futureDatedExpirationDateTil).isErrorEnabled = true
        findViewById<TextInputLayout>(ViewIds.futureDatedExpirationDateTil).error = message
    }

    /**
     * Restores the one-time title, clears the amount error, swaps in the one-time form and
     * rebuilds its validator rules.
     */
    override fun showOneTimePayment() {
        setActionBarTitle(getString(R.string.edit_payment_one_time_title))
        findViewById<TextInputLayout>(ViewIds.oneTimeAmountTil).run {
            isErrorEnabled = false
            error = ""
        }

        ViewTextHelper.fadeIn(findViewById<LinearLayout>(ViewIds.oneTimePaymentLayout), duration = viewAnimationDuration)
        ViewTextHelper.fadeOutThenSetVisibility(findViewById<LinearLayout>(ViewIds.futureDatedPaymentLayout), View.GONE, viewAnimationDuration)
        ViewTextHelper.fadeOutThenSetVisibility(findViewById<LinearLayout>(ViewIds.paymentArrangementLayout), View.GONE, viewAnimationDuration)

        validateOneTimePayment()
    }

    override fun setOneTimeMethodName(name: String) {
        findViewById<TextInputEditText>(ViewIds.oneTimeMethodEt).setText(name)
    }

    override fun setFdpAmount(amount: String) {
        findViewById<TextInputEditText>(ViewIds.futureDatedAmountEt).setText(amount)
    }

    override fun getAnalyticsPageName(): String = "Make A Payment"

    override fun getAnalyticsSiteSubsection(): String = "Billing"

    override fun getPresenter(): BasePresenter<*> = editPresenter

    /**
     * The link in the disclaimer opens the FDP terms text in showTermsSheet.
     */
    override fun setFdpDisclaimer(disclaimerText: String, disclaimerLinkText: String) {
        findViewById<TextView>(ViewIds.futureDatedPaymentLegal).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(ViewIds.futureDatedPaymentLegal).text = ViewTextHelper.createLinkSpannable(this, disclaimerText, disclaimerLinkText, RunnableAction {
            showTermsSheet(getString(R.string.fdp_terms_and_condition_text))
        })
    }

    /**
     * The delayed ChangeBounds animates the bill card's bounds when the past-due icon appears or
     * disappears, excluding the card's children from the transition.
     */
    override fun setAmountDue(amount: String, isPastDue: Boolean) {
        findViewById<TextView>(ViewIds.amountDueValue).text = amount
        findViewById<ImageView>(ViewIds.pastDueIcon).visibility = if (isPastDue) View.VISIBLE else View.GONE
        TransitionManager.beginDelayedTransition(
            findViewById<CardView>(ViewIds.billCard),
            ChangeBounds().excludeChildren(findViewById<CardView>(ViewIds.billCard), true).setDuration(viewAnimationDuration)
        )
    }

    override fun showPaCancelButton() {
        findViewById<Button>(ViewIds.paymentArrangementsCancelButton).visibility = View.VISIBLE
    }

    /**
     * Cards other than credit or debit have no expiration to check, so the method error is cleared
     * and dateValid set true. For cards the expiration month is compared with the adapter's latest
     * installment date and the PA error is then shown or cleared.
     */
    override fun onPaPaymentMethodSelected(pm: PaymentMethod) {
        if (pm.type != PaymentMethod.TypeEnum.CREDIT_CARD && pm.type != PaymentMethod.TypeEnum.DEBIT_CARD) {
            findViewById<TextInputLayout>(ViewIds.paymentArrangementMethodTil).run {
                isErrorEnabled = false
                error = ""
            }
            dateValid = true
        } else {
            dateValid = !EditPaymentsPresenter.expirationDateFormatter.parse(pm.expDate, YearMonth.FROM)
                .isBefore(installmentAdapter.latestInstallmentDate().toYearMonth())
            validatePaExpiration()
        }
    }

    /**
     * The listener is detached while the box is set, so the change does not call
     * onSplitPaymentEnabled or onSplitPaymentDisabled, then the same listener is bound again.
     */
    override fun setSplitPaymentChecked(checked: Boolean) {
        findViewById<CheckBox>(ViewIds.splitPaymentSwitch).setOnCheckedChangeListener(null)
        findViewById<CheckBox>(ViewIds.splitPaymentSwitch).isChecked = checked
        bindSplitSwitch()
    }

    /**
     * Continue resubmits the FDP with the amount, date, expiration and voucher passed in; cancel
     * only dismisses.
     */
    override fun showFdpWarning(messageResId: Int, amount: BigDecimal, date: LocalDate, newExpDate: String, voucherNumber: String) {
        MessageDialog(this).run {
            setDialogType(ButtonDialog.DialogType.ALERT)
            setTitle(R.string.warning)
            setMessageResId(messageResId)
            setPositiveButton(R.string.continue_text) {
                editPresenter.submitFutureDatedPayment(amount, date, newExpDate, voucherNumber)
            }
            setNegativeButton(R.string.cancel) { dismiss() }
            show()
        }
    }

    override fun showPaExpirationError(message: String) {
        findViewById<TextInputLayout>(ViewIds.paymentArrangementExpirationDateTil).isErrorEnabled = true
        findViewById<TextInputLayout>(ViewIds.paymentArrangementExpirationDateTil).error = message
    }

    override fun setInstallmentAmount1Label(amount1Label: String) {
        findViewById<TextInputLayout>(ViewIds.installmentAmount1Til).hint = amount1Label
    }

    /**
     * Non-cancelable, so the user must pick one of the two buttons; only the positive one runs the
     * action.
     */
    override fun showConfirmationDialog(
        title: String,
        message: String,
        positiveButton: String,
        negativeButton: String,
        positiveAction: () -> Unit
    ) {
        MessageDialog(this).run {
            setCancelable(false)
            setTitle(title)
            setMessage(message)
            setNegativeButtonText(negativeButton) { dismiss() }
            setPositiveButtonText(positiveButton) { positiveAction() }
            show()
        }
    }

    /**
     * Cards other than credit or debit clear the method field error for the active form (FDP or,
     * for any other kind, PA) and mark dates valid. For cards the expiration month must not
     * precede any chosen payment date's month.
     */
    override fun onPaymentMethodSelected(pm: PaymentMethod) {
        if (pm.type != PaymentMethod.TypeEnum.CREDIT_CARD && pm.type != PaymentMethod.TypeEnum.DEBIT_CARD) {
            val tilId = when (editPresenter.paymentKind()) {
                PaymentKind.FDP -> ViewIds.futureDatedMethodTil
                else -> ViewIds.paymentArrangementMethodTil
            }
            findViewById<TextInputLayout>(tilId).run {
                isErrorEnabled = false
                error = ""
            }
            dateValid = true
        } else {
            val expirationMonth = EditPaymentsPresenter.expirationDateFormatter.parse(pm.expDate, YearMonth.FROM)
            // For FDP a missing date counts as valid. For PA each chosen installment date is
            // checked and missing ones are skipped, so with no dates chosen the card passes.
            val isValid = when (editPresenter.paymentKind()) {
                PaymentKind.FDP -> {
                    val paymentDate = parseDate(findViewById(ViewIds.futureDateEt))
                    !(paymentDate != null && expirationMonth.isBefore(paymentDate.toYearMonth()))
                }
                PaymentKind.PA -> {
                    val installment1Date = parseDate(findViewById(ViewIds.installmentDate1Et))
                    val installment2Date = parseDate(findViewById(ViewIds.installmentDate2Et))
                    if (installment1Date != null) {
                        val installment1Month = installment1Date.toYearMonth()
                        if (installment2Date != null) {
                            !expirationMonth.isBefore(installment1Month) && !expirationMonth.isBefore(installment2Date.toYearMonth())
                        } else {
                            !expirationMonth.isBefore(installment1Month)
                        }
                    } else {
                        !(installment2Date != null && expirationMonth.isBefore(installment2Date.toYearMonth()))
                    }
                }
                else -> return
            }
            dateValid = isValid
            if (editPresenter.paymentKind() == PaymentKind.FDP) validateFutureExpiration() else validatePaExpiration()
        }
    }

    override fun hidePaPoof() = hidePoof(paymentArrangementPoofSection)

    override fun showPaPoof() = showPoof(paymentArrangementPoofSection)

    override fun hideTabs() {
        findViewById<CardView>(ViewIds.tabsCard).visibility = View.GONE
    }

    override fun setAmountType(typeValue: String) {
        findViewById<TextView>(ViewIds.amountTypeValue).text = typeValue
    }

    /**
     * Dismissing the error by any means reselects the first tab, which in turn runs
     * handleTabSelected for it.
     */
    override fun showTabError(title: String, message: String) {
        MessageDialog(this).run {
            setTitle(title)
            setMessage(message)
            setDialogType(ButtonDialog.DialogType.ALERT)
            setPositiveLabel(R.string.ok)
            setPositiveAction { dismiss() }
            setOnDismissListener { selectFirstTab() }
            show()
        }
    }

    /**
     * Same detach-write-reattach pattern as setInstallmentAmount1, so the write does not rewrite
     * installment 1.
     */
    override fun setInstallmentAmount2(amountDue: BigDecimal) {
        findViewById<TextInputEditText>(ViewIds.installmentAmount2Et).removeTextChangedListener(installmentAmount2SplitTextWatcher)
        findViewById<TextInputEditText>(ViewIds.installmentAmount2Et).setText(Money.of(amountDue).toString())
        findViewById<TextInputEditText>(ViewIds.installmentAmount2Et).addTextChangedListener(installmentAmount2SplitTextWatcher)
    }

    /**
     * Clears every rule and disables the review button, the split switch and all four installment
     * fields along with the method field.
     */
    override fun disablePaForm() {
        validator.clearAll()
        findViewById<Button>(ViewIds.reviewButton).isEnabled = false
        findViewById<TextInputLayout>(ViewIds.paymentArrangementMethodTil).isEnabled = false
        findViewById<CheckBox>(ViewIds.splitPaymentSwitch).isEnabled = false
        findViewById<TextInputLayout>(ViewIds.installmentAmount1Til).isEnabled = false
        findViewById<TextInputLayout>(ViewIds.installmentDate1Til).isEnabled = false
        findViewById<TextInputLayout>(ViewIds.installmentAmount2Til).isEnabled = false
        findViewById<TextInputLayout>(ViewIds.installmentDate2Til).isEnabled = false
    }

    /**
     * Switches to the PA form and rebuilds its rules; introShown from the presenter counts as the
     * intro already seen, and if it still has not been seen the presenter is asked to show it.
     */
    override fun showPaymentArrangement(introShown: Boolean, checkPayments: Boolean) {
        setActionBarTitle(getString(R.string.edit_payment_schedule_payment_title))

        ViewTextHelper.fadeOutThenSetVisibility(findViewById<LinearLayout>(ViewIds.oneTimePaymentLayout), View.GONE, viewAnimationDuration)
        ViewTextHelper.fadeOutThenSetVisibility(findViewById<LinearLayout>(ViewIds.futureDatedPaymentLayout), View.GONE, viewAnimationDuration)
        ViewTextHelper.fadeIn(findViewById<LinearLayout>(ViewIds.paymentArrangementLayout), duration = viewAnimationDuration)

        validatePaPayment(checkPayments)
        if (introShown) {
            sheetShown = true
        }
        if (!sheetShown) {
            editPresenter.onLearnMoreClicked()
        }
    }

    override fun showAmountTypeSelector() {
        findViewById<CardView>(ViewIds.amountTypeSelectorCard).visibility = View.VISIBLE
    }

    /**
     * Writing a real date reruns the PA expiration check; empty or placeholder text leaves
     * dateValid as it is.
     */
    override fun setInstallmentDate1(dateText: String) {
        findViewById<TextInputEditText>(ViewIds.installmentDate1Et).setText(dateText)
        parseDate(findViewById(ViewIds.installmentDate1Et))?.also { onPaExpirationPicked(it) }
    }

    override fun enableFdpCancelButton() {
        findViewById<Button>(ViewIds.futureDatedPaymentCancelButton).isEnabled = true
    }

    /**
     * Shows the inline loading panel with the given text; distinct from showProgress, which uses
     * the base activity.
     */
    override fun showLoading(message: String) {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.progressText_tv).text = message
    }

    /**
     * The link in the disclaimer opens the general terms text in showTermsSheet.
     */
    override fun setOneTimeDisclaimer(disclaimerText: String, disclaimerLinkText: String) {
        findViewById<TextView>(ViewIds.oneTimePaymentLegal).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(ViewIds.oneTimePaymentLegal).text = ViewTextHelper.createLinkSpannable(this, disclaimerText, disclaimerLinkText, RunnableAction {
            showTermsSheet(getString(R.string.terms_and_condition_text))
        })
    }

    /**
     * Null when the first installment field is empty or still shows the placeholder.
     */
    override fun firstInstallmentDate(): LocalDate? = parseDate(findViewById(ViewIds.installmentDate1Et))

    override fun hideOneTimeExpirationDate() {
        validator.clearErrors(findViewById<TextInputEditText>(ViewIds.oneTimeExpirationDateEt))
        findViewById<TextInputEditText>(ViewIds.oneTimeExpirationDateEt).setText("")
        findViewById<TextInputLayout>(ViewIds.oneTimeExpirationDateTil).visibility = View.GONE
    }

    /**
     * Resetting the first date also sets dateValid false, so the next review click is refused
     * until a new date is picked and validity recomputed.
     */
    override fun resetInstallmentDate1() {
        findViewById<TextInputEditText>(ViewIds.installmentDate1Et).setText(getString(R.string.payment_date_select_date))
        dateValid = false
    }

    /**
     * Starts the confirmation screen with the data and analytics extras, then finishes this one so
     * back navigation does not return to the submitted form.
     */
    override fun openPaymentConfirmation(
        confirmationData: PaymentConfirmationDataList,
        analyticsPageName: String,
        analyticsPaymentType: String,
        analyticsSelfServiceType: String
    ) {
        val intent = Intent(this, PaymentConfirmationActivity::class.java)
        intent.putExtra("extraPaymentConfirmationData", confirmationData)
        intent.putExtra("extraAnalyticsPageName", analyticsPageName)
        intent.putExtra("extraAnalyticsPaymentType", analyticsPaymentType)
        intent.putExtra("extraAnalyticsSelfServiceType", analyticsSelfServiceType)
        startActivity(intent)
        finish()
    }

    /**
     * Switches the PA form to the adapter list and hides both fixed rows and the split switch;
     * from then on latestPaDate and submitPaymentArrangement read from the adapter.
     */
    override fun showExtendedInstallments(items: List<ListItem>) {
        installmentAdapter.setItems(items)
        findViewById<CardView>(ViewIds.extendedPACard).visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds.paymentArrangementInstallment1).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.paymentArrangementInstallment2).visibility = View.GONE
        findViewById<CheckBox>(ViewIds.splitPaymentSwitch).visibility = View.GONE
    }

    // The presenter calls the members above under these names as well.
    fun onDialogConfirmed() = finish()
    override fun showProgressDialog(message: String) = showLoading(message)
    override fun refreshContent() = hideLoading()
    override fun showEmptyState() = hideAmountTypeSelector()
    override fun showEmptyState2() = hideAmountTypeSelector()
    override fun hideBottomSheet() = showAmountTypeSelector()
    override fun showAmountOptions() = showAmountTypeSelector()
    override fun showProgress() = hideContent()
    override fun finishScreen() = hideContent()
    override fun showToast(message: String) = showProgress(message)
    override fun hideSubmitSpinner() = hideProgress()
    override fun showFullDialog(title: String, detail: String, confirmText: String, cancelText: String) = showTabs(title, detail, confirmText, cancelText)
    override fun showCompletion() = hideTabs()
    override fun showInfoDialog(title: String, detail: String) = setOneTimeDisclaimer(title, detail)
    override fun showPair(primary: String, secondary: String) = setFdpDisclaimer(primary, secondary)
    override fun showTitledAlert(title: String, detail: String) = setPaDisclaimer(title, detail)
    override fun setAmountText(text: String) = setOneTimeAmount(text)
    override fun showHeader(title: String) = setOneTimeAmount(title)
    override fun showHelpLink(label: String) = setFdpAmount(label)
    override fun showWarning(message: String) = setFutureDate(message)
    override fun setCheckbox(amount: String, isPastDue: Boolean) = setAmountDue(amount, isPastDue)
    override fun setFieldEnabled(field: String, enabled: Boolean) = setAmountDueSubheader(field, enabled)
    override fun setStatus(label: String) = setAmountType(label)
    /**
     * Null title or link text is replaced with an empty string before reaching showUpfrontPayment,
     * which takes non-null values.
     */
    override fun setFieldEnabled(amount: String, title: String?, description: String, linkText: String?) = showUpfrontPayment(amount, title ?: "", description, linkText ?: "")
    override fun showEmptyDownPayment() = hideUpfrontPayment()
    override fun showFee() = showOneTimePayment()
    override fun disableSubmit() = showFutureDatedPayment()
    override fun setFlags(createDateFlag: Boolean, editDateFlag: Boolean) = showPaymentArrangement(createDateFlag, editDateFlag)
    override fun showEditControls(introShown: Boolean, checkPayments: Boolean) = showPaymentArrangement(introShown, checkPayments)
    override fun showDateRange(start: String, end: String) = showTabError(start, end)
    override fun setExpiryText(text: String) = setOneTimeMethodName(text)
    override fun showNote(message: String) = showOneTimeExpirationError(message)
    override fun showInstallmentText(date: String) = showOneTimeExpirationDate(date)
    override fun showSuccess() = clearOneTimeExpirationError()
    override fun showCalendar() = hideOneTimeExpirationDate()
    override fun showRetry() = showOneTimePoof()
    override fun showLabel() = hideOneTimePoof()
    override fun showSnackbar(message: String) = setFdpMethodName(message)
    override fun showLabel(text: String) = showFdpExpirationError(text)
    override fun showFdpExpiryDate(date: String) = showFdpExpirationDate(date)
    override fun showCancelPrompt() = clearFdpExpirationError()
    override fun showDatePicker() = hideFdpExpirationDate()
    override fun showPaymentMethodList() = showFdpPoof()
    override fun showNoPaymentMethods() = hideFdpPoof()
    override fun showPaymentMethodDetails(method: PaymentMethod) = onPaymentMethodSelected(method)
    override fun setDateText(text: String) = setPaMethodName(text)
    override fun setPaymentMethodName(name: String) = setPaMethodName(name)
    override fun showNotice(body: String) = showPaExpirationError(body)
    override fun showErrorMessage(message: String) = showPaExpirationDate(message)
    override fun hidePaExpiryError() = clearPaExpirationError()
    override fun showPaymentSummary() = hidePaExpirationDate()
    override fun showReview() = showPaPoof()
    override fun showEmptyForm() = hidePaPoof()
    override fun selectPaymentMethod(method: PaymentMethod) = onPaPaymentMethodSelected(method)
    override fun clearForm() = showFdpCancelButton()
    override fun showNextStep() = enableFdpCancelButton()
    override fun dismissDialog() = disableFdpCancelButton()
    override fun resetInputs() = disableFdpForm()
    override fun hideNoInternet() = showPaCancelButton()
    override fun disableConfirm() = disablePaForm()
    override fun onPaymentCancelled(isPa: Boolean) = showCancelSuccess(isPa)
    override fun setTitle(title: String) = setPaTitle(title)
    override fun setAmountDue(amount: BigDecimal) = setInstallmentAmount1(amount)
    override fun setMinimumAmount(amount: BigDecimal) = setInstallmentAmount1(amount)
    override fun showDownPayment(amount: BigDecimal) = setInstallmentAmount2(amount)
    override fun setAmountLabel(label: String) = setInstallmentAmount1Label(label)
    override fun showInstallmentList() = showSecondInstallment()
    override fun hideDatePicker() = hideSecondInstallment()
    override fun setSubmitEnabled(enabled: Boolean) = setSplitPaymentChecked(enabled)
    override fun setTwoInstallments(two: Boolean) = setSplitPaymentChecked(two)
    override fun enableSubmit() = showSplitPaymentSwitch()
    override fun showInstallmentLimit() = showSplitPaymentSwitch()
    override fun showTitle(text: String) = setInstallmentDate1(text)
    override fun setFirstInstallmentDate(date: String) = setInstallmentDate1(date)
    override fun setSecondInstallmentDate(date: String) = setInstallmentDate2(date)
    /**
     * A null amount leaves the field untouched; only a real amount reaches setInstallmentAmount1
     * and its watcher handling.
     */
    override fun setFirstInstallmentAmount(amount: BigDecimal?) { amount?.let { setInstallmentAmount1(it) } }
    override fun setSecondInstallmentAmount(amount: BigDecimal?) { amount?.let { setInstallmentAmount2(it) } }
    override fun showSavedMessage() = resetInstallmentDate1()
    override fun getSelectedDate(): LocalDate? = firstInstallmentDate()
    override fun showItems(methods: List<ListItem>) = showExtendedInstallments(methods)
    override fun showImpactSheetView(title: String, body: String, items: List<PaymentArrangementFeatureItem>, doneText: String) = showPaIntro(title, body, items, doneText)
    override fun showLearnMoreSheet(title: String, items: List<PaymentArrangementFeatureItem>, doneText: String) = showPaFeatures(title, items, doneText)
    /**
     * Each null string becomes empty text before the confirmation dialog is built.
     */
    override fun showImpactDialog(title: String?, detail: String?, confirmText: String?, cancelText: String?, onConfirm: () -> Unit) = showConfirmationDialog(title ?: "", detail ?: "", confirmText ?: "", cancelText ?: "", onConfirm)
    override fun showFullDialogWithAction(title: String, detail: String, confirmText: String, cancelText: String, onConfirm: () -> Unit) = showConfirmationDialog(title, detail, confirmText, cancelText, onConfirm)
    override fun showConfirmDialog(title: String, message: String, negativeText: String, positiveText: String, action: () -> Unit) = showAlert(title, message, negativeText, positiveText, action)
    /**
     * showAlert takes the negative text before the positive one, so cancelText and confirmText are
     * passed in that order; the positive action does nothing here.
     */
    override fun showAlertDialog(title: String, detail: String, confirmText: String, cancelText: String) = showAlert(title, detail, cancelText, confirmText) {}
    /**
     * Items not of type ListItem are dropped before the review sheet is built.
     */
    override fun showReviewDialog(title: String, terms: String, items: List<*>, action: ClickAction) = showAuthorization(title, terms, items.filterIsInstance<ListItem>(), action)
    override fun showConfirmation(title: String, terms: String, items: List<ListItem>, action: ClickAction) = showAuthorization(title, terms, items, action)
    override fun showValidationError(messageRes: Int, amount: BigDecimal, date: LocalDate, newExpDate: String, voucherNumber: String) = showFdpWarning(messageRes, amount, date, newExpDate, voucherNumber)
    override fun showPaymentDetail(data: PaymentConfirmationDataList, title: String, detail: String, doneText: String) = openPaymentConfirmation(data, title, detail, doneText)
    override fun showPaymentConfirmation(data: PaymentConfirmationDataList, title: String, detail: String, doneText: String) = openPaymentConfirmation(data, title, detail, doneText)
    /**
     * Uses the inline loading panel with empty text.
     */
    override fun showLoading() = showLoading("")

    // Nothing on this screen answers to these.
    override fun showUnsavedWarning() {}
    override fun showAmountError(message: String) {}
    override fun showNoInternet() {}
    override fun showSubmitButton() {}
    override fun showListSheet(title: String, noneText: String, items: List<ListItem>, click: ClickAction) {}
    override fun showDone() {}
    override fun showDismissPrompt() {}
    override fun showStatus(status: String) {}
    override fun setFieldVisible(field: String, visible: Boolean) {}
    override fun showItemsLoaded() {}

    /**
     * DATE1 and DATE2 map to the first and second installment date fields.
     */
    private enum class InstallmentSlot { DATE1, DATE2 }

    /** Keeps the two installment amounts adding up to the arrangement total. */
    inner class SplitAmountTextWatcher(
        private val editText: EditText,
        private val otherEditText: EditText
    ) : TextWatcher {
        /**
         * Only afterTextChanged acts, handing the edited field and its partner to
         * formatSplitAmounts, which detaches both watchers before it rewrites either field.
         */
        override fun afterTextChanged(editable: Editable?) {
            formatSplitAmounts(editable, editText, otherEditText)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
