/*
 * An Android screen where the user picks how to buy out a device: one payment or a series of
 * installments. onCreate builds the layout, injects the FlexAccountScreen presenter, attaches
 * itself as the view and reads the ids and phone number from the intent. onPostCreate hides the
 * option card and button bar, then asks the presenter to load the subscription. The presenter
 * calls back into show methods that fill in device, payoff and installment details. The flags
 * isOnePaymentMode, isOnePaymentSelected and isPoofPending then decide what the continue button
 * does and which terms text appears.
 */
package com.evdaro.app.ui.account.flex

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.google.android.material.tabs.TabLayout
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.dialog.ListDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.dialog.SelectorDialog
import com.evdaro.app.validation.FormValidator
import com.evdaro.app.ui.account.AccountDashboardActivity
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.installmentpay.InstallmentPayDialog
import com.evdaro.app.ui.billing.installmentpay.viewmodel.InstallmentPayOverviewViewModel
import com.evdaro.app.ui.billing.quickpay.QuickPayDialog
import com.evdaro.app.ui.billing.quickpay.overview.QuickPayOverviewViewModel
import com.evdaro.app.util.ExpirationDialog
import com.evdaro.app.util.Money
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.app.util.ViewAnimations
import com.evdaro.app.util.setOnClickAction
import com.evdaro.care.R
import com.evdaro.core.payments.entities.PaymentMethod
import com.squareup.picasso.Picasso

import java.math.BigDecimal

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_purchase_options.*

import org.threeten.bp.format.DateTimeFormatter

class PurchaseOptionsActivity : BaseActivity(), FlexAccountScreen.PurchaseOptionsView {

    companion object {
        /**
         * Request code that onActivityResult acts on; results carrying any other code are only
         * passed on to the superclass.
         */
        private const val ACTIVITY_RESULT = 1

        /**
         * Intent extra keys read once in onCreate; an absent extra leaves the matching field null.
         */
        private const val EXTRA_SUBSCRIPTION_ID = "extra_subscription_id"
        private const val EXTRA_CONTRACT_ID = "extra_contract_id"
        private const val EXTRA_PHONE_NUMBER = "extra_phone_number"
    }

    private var subscriptionId: String? = null
    var contractId: String? = null
        private set
    /**
     * Set to false when the card ownership question is shown and back to true once it is answered
     * or hidden. The single-payment path of the continue button needs it to be true.
     */
    var isPoofPending: Boolean = true
    /**
     * Tracks which option is on screen; showOnePaymentOption and showInstallmentsOption set it,
     * and the continue button and updateTermsVisibility read it.
     */
    var isOnePaymentSelected: Boolean = true
        private set
    private var subscriptionPhoneNumber: String? = null
    /**
     * Written only by setHighRiskChurn. When true, continue opens the lease description instead of
     * an agreement, and the payment method, expiration and terms views stay hidden.
     */
    var isOnePaymentMode: Boolean = true
        private set
    /**
     * Tags stored on the two tabs so the selection listener can tell them apart without relying on
     * tab position.
     */
    val oneTimePaymentTag = "onepayment"
    private val installmentsTag = "installments"

    @Inject lateinit var presenter: FlexAccountScreen
    @Inject lateinit var formValidator: FormValidator

    /**
     * The layout must be set before any synthetic view reference is used. Injection must also run
     * before attachView, because presenter is lateinit and reading it earlier throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_options)
        buildUiComponent().inject(this)
        presenter.attachView(this)

        contractId = intent.getStringExtra(EXTRA_CONTRACT_ID)
        subscriptionId = intent.getStringExtra(EXTRA_SUBSCRIPTION_ID)
        subscriptionPhoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The tabs card and button bar start hidden here and are revealed only by showPayoffOptions.
     * Null extras reach the presenter as empty strings through orEmpty.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupContinueButton()
        setActionBarTitleRes(R.string.own_device_title)
        setActionBarHomeEnabled(true)
        ViewAnimations.fadeOut(buttonsBar, true)
        tabsCard.visibility = View.GONE
        presenter.trackPageView("Own Your Device")
        presenter.setSubscription(subscriptionId.orEmpty(), contractId.orEmpty())
    }

    /**
     * Clearing the tabs first means a repeated call rebuilds exactly two tabs instead of appending
     * more.
     */
    private fun setupInstallmentTabs(numberOfInstallments: Int) {
        tabLayout.removeAllTabs()

        tabLayout.addTab(
            tabLayout.newTab()
                    .setText(getString(R.string.purchase_option_one_payment))
                    .setTag(oneTimePaymentTag)
        )
        tabLayout.addTab(
            tabLayout.newTab()
                    .setText(getString(R.string.purchase_option_installments, numberOfInstallments))
                    .setTag(installmentsTag)
        )

        // Registered after both tabs are added, so TabLayout's automatic selection of the first
        // tab does not fire it. Callers set the starting option themselves, as showPurchaseOptions
        // does.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Any tag other than the one-payment tag is treated as the installments tab.
                if (tab.tag == oneTimePaymentTag) showOnePaymentOption() else showInstallmentsOption()
            }
        })
        tabLayout.visibility = View.VISIBLE
    }

    /**
     * The phone number row is shown only for a non-null, non-empty number, formatted by
     * PhoneNumbers.
     */
    private fun setupContinueButton() {
        val number = subscriptionPhoneNumber
        if (number != null && number.isNotEmpty()) {
            phoneNumber.text = PhoneNumbers.formatPhoneNumber(number)
            phoneNumber.visibility = View.VISIBLE
        } else {
            phoneNumber.visibility = View.GONE
        }

        // Three outcomes. Installments sends the shown amount and dates to the installment
        // agreement. One payment in one-payment mode opens the lease description. Otherwise the
        // single-payment agreement goes out only if the form validates and isPoofPending is true.
        // For example, an unanswered ownership question (isPoofPending false) makes the tap do
        // nothing.
        continueButton.setOnClickListener {
            if (isOnePaymentSelected) {
                if (isOnePaymentMode) presenter.openLeaseDescription() else {
                    if (formValidator.isValid() && isPoofPending) presenter.showSinglePaymentAgreement(expirationDateEt.editableText.toString())
                }
            } else {
                presenter.showInstallmentAgreement(installmentAmountValue.text.toString(), firstMonthDueDateValue.text.toString(), contractEndDateValue.text.toString())
            }
        }
    }

    /**
     * Items come from the presenter, which is also handed to the dialog itself.
     */
    private fun showPaymentMethodDialog() {
        val selectorDialog = SelectorDialog(this, presenter)
        selectorDialog.setTitle(getString(R.string.payment_methods_dialog_title))
        selectorDialog.setItems(presenter.loadPaymentMethodItems())
        selectorDialog.setPositiveButton(R.string.ok_button)
        selectorDialog.setNegativeButton(R.string.cancel_button)
        selectorDialog.show()
    }

    /**
     * The header "edit" action only closes the dialog. Authorize dismisses first and then runs the
     * supplied action.
     */
    override fun showSinglePaymentOverview(data: QuickPayOverviewViewModel, editAction: ClickAction, authorizeAction: ClickAction) {
        val dialog = QuickPayDialog(this)
        dialog.setTitle(R.string.make_payment)
        dialog.setHeaderAction(R.string.edit) {
            dialog.dismiss()
        }
        dialog.setSecondaryButton(R.string.authorize) {
            dialog.dismiss()
            authorizeAction.execute()
        }
        dialog.setPrimaryButton(R.string.cancel) { dialog.cancel() }
        dialog.setData(data)
        dialog.show()
    }

    /**
     * clearCheck drops any earlier answer, and isPoofPending stays false until one of the two
     * radio buttons is tapped. That blocks the single-payment agreement on continue.
     */
    override fun showOwnershipQuestion() {
        poofLayout.visibility = View.VISIBLE
        poof_selection.clearCheck()
        isPoofPending = false
        poof_rb_yes.setOnClickAction {
            isPoofPending = true
            presenter.setCardOwned(true)
        }
        poof_rb_no.setOnClickAction {
            isPoofPending = true
            presenter.setCardOwned(false)
        }
    }

    /**
     * Hides the inline loading overlay that showProgressDialog in this class shows.
     */
    override fun refreshContent() {
        contentLoadingProgress.visibility = View.GONE
    }

    override fun hideExpirationWarning() {
        expirationDateTil.visibility = View.GONE
        formValidator.clearErrors(expirationDateEt)
    }

    /**
     * The payment method icon goes at the start and a down caret at the end; tapping the field
     * reopens the method selector.
     */
    override fun showPaymentMethodSummary(name: String, drawable: Int) {
        paymentMethodEt.setText(name)
        paymentMethodEt.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, R.drawable.down_carrot, 0)
        paymentMethodEt.setOnClickAction {
            showPaymentMethodDialog()
        }
    }

    override fun showInstallmentOverview(data: InstallmentPayOverviewViewModel, editAction: ClickAction, authorizeAction: ClickAction) {
        val dialog = InstallmentPayDialog(this)
        dialog.setTitle(R.string.confirm_financing_agreement)
        dialog.setHeaderAction(R.string.edit) {
            dialog.dismiss()
        }
        dialog.setSecondaryButton(R.string.authorize) {
            dialog.dismiss()
            authorizeAction.execute()
        }
        dialog.setPrimaryButton(R.string.cancel) { dialog.cancel() }

        dialog.bindData(data)
        dialog.show()
    }

    /**
     * Only in one-payment mode is the payment method field hidden; otherwise this leaves the views
     * unchanged.
     */
    override fun showPaymentMethodsLoaded() {
        if (isOnePaymentMode) {
            paymentMethodTil.visibility = View.GONE
        }
    }

    /**
     * Resetting isPoofPending to true keeps a hidden ownership question from blocking continue.
     */
    override fun showPaymentMethodActions() {
        poofLayout.visibility = View.GONE
        isPoofPending = true
    }

    /**
     * The dismiss listener finishes the activity, so closing the dialog by any means ends the
     * screen.
     */
    override fun showSuccessMessage(message: String) {
        val successDialog = MessageDialog(this)
        successDialog.setDialogType(ButtonDialog.DialogType.CONFIRMATION)
        successDialog.setTitle(R.string.success_title)
        successDialog.setMessage(message)
        successDialog.setPositiveButton(R.string.ok) { successDialog.dismiss() }
        successDialog.setOnDismissListener {
            finish()
        }
        successDialog.show()
    }

    /**
     * Calls the superclass dialog directly, bypassing this class's showProgressDialog override
     * with its inline overlay.
     */
    override fun showProgress(message: String) {
        super.showProgressDialog(message)
    }

    /**
     * Delegates to the superclass refreshContent, not the override in this class that hides the
     * inline overlay.
     */
    override fun hideProgress() {
        super.refreshContent()
    }

    override fun resetDisplay() {
        scrollView.visibility = View.GONE
    }

    /**
     * Feeds isOnePaymentMode, which showPayoffOptions, showPaymentMethodsLoaded and the continue
     * button read. It has to arrive before those run to take effect there.
     */
    override fun setHighRiskChurn(value: Boolean) {
        isOnePaymentMode = value
    }

    private fun navigateToDashboard() {
        val intent = Intent(this, AccountDashboardActivity::class.java)
        // Clearing the task leaves the dashboard as the only activity; finish also closes this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun getAnalyticsSiteSubsection(): String = "Account"

    override fun getPresenter(): BasePresenter<*> = presenter

    /**
     * Labels switch between loan and plain wording according to isLoanPayment, and the amounts go
     * through Money.formatAmount. Outside one-payment mode, the expiration field opens a picker.
     * Otherwise expiration, ownership question and one-payment terms are hidden. In both cases the
     * card and button bar hidden in onPostCreate are shown at the end.
     */
    override fun showPayoffOptions(isLoanPayment: Boolean, remainingAmountValue: BigDecimal?, taxesValue: BigDecimal?, dueTodayValue: BigDecimal?) {
        loanPaymentInformationLabel.visibility = if (isLoanPayment) View.VISIBLE else View.GONE
        onePaymentRemainingAmountLabel.text = getString(if (isLoanPayment) R.string.remaining_loan_amount else R.string.remaining_label)
        onePaymentRemainingAmountValue.text = Money.formatAmount(remainingAmountValue).toString()
        onePaymentTaxLabel.text = getString(if (isLoanPayment) R.string.loan_unbilled_taxes else R.string.taxes_label)
        onePaymentTaxValue.text = Money.formatAmount(taxesValue).toString()
        onePaymentDueTodayValue.text = Money.formatAmount(dueTodayValue).toString()

        if (!isOnePaymentMode) {
            expirationDateEt.setOnClickAction {
                ExpirationDialog(this) { expirationDate ->
                    expirationDateEt.setText(expirationDate.format(DateTimeFormatter.ofPattern("MM/yy")))
                    hideExpiredWarning()
                }.show()
            }
        } else {
            expirationDateTil.visibility = View.GONE
            showPaymentMethodActions()
            onepaymentTermsText.visibility = View.GONE
        }
        tabsCard.visibility = View.VISIBLE
        ViewAnimations.fadeIn(buttonsBar)
    }

    override fun showPaymentExpired(message: String) {
        expirationDateTil.isErrorEnabled = true
        expirationDateTil.error = message
    }

    override fun hidePayoffLoading() = updateTermsVisibility()

    /**
     * One-payment mode takes precedence: both texts stay hidden whichever option is selected. Only
     * outside that mode does the selection pick which terms text shows.
     */
    fun updateTermsVisibility() {
        when {
            isOnePaymentMode -> {
                onepaymentTermsText.visibility = View.GONE
                installmentsTermsText.visibility = View.GONE
            }
            !isOnePaymentSelected -> {
                onepaymentTermsText.visibility = View.GONE
                installmentsTermsText.visibility = View.VISIBLE
            }
            else -> {
                onepaymentTermsText.visibility = View.VISIBLE
                installmentsTermsText.visibility = View.GONE
            }
        }
    }

    /**
     * deviceImage is either a drawable resource id or an image URL. An Int is set directly, and a
     * non-empty String loads through Picasso with a placeholder. Any other value leaves the image
     * untouched.
     */
    override fun showPurchaseOptions(deviceImage: Any, deviceName: String, colorSize: String, onePaymentEnabled: Boolean, installmentsEnabled: Boolean, numberOfInstallments: Int) {
        paymentOptionsLabel.visibility = View.GONE
        if (deviceImage is Int) deviceImage.also { this.deviceImage.setImageResource(it) }
        if (deviceImage is String && deviceImage.isNotEmpty()) {
            Picasso.get().load(deviceImage).placeholder(R.drawable.ic_upgrade_phone_placeholder).into(this.deviceImage)
        }

        this.deviceName.text = deviceName
        this.colorSizeText.text = colorSize
        this.colorSizeText.visibility = if (colorSize.isEmpty()) View.GONE else View.VISIBLE
        scrollView.visibility = View.VISIBLE
        // Tabs appear only when both options are enabled, starting on one payment. With neither
        // enabled, !onePaymentEnabled routes to installments.
        if (onePaymentEnabled && installmentsEnabled) {
            setupInstallmentTabs(numberOfInstallments)
            showOnePaymentOption()
        } else {
            tabLayout.visibility = View.GONE
            if (!onePaymentEnabled) showInstallmentsOption() else showOnePaymentOption()
        }
        // Hides both terms texts after the showXOption call above, overriding what
        // updateTermsVisibility just set. hidePayoffLoading later recomputes them.
        onepaymentTermsText.visibility = View.GONE
        installmentsTermsText.visibility = View.GONE
    }

    /**
     * A method returned under "oneTimePayment" is passed to the presenter. It is marked expanded
     * when its id is null or empty. The superclass sees every result afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ACTIVITY_RESULT && resultCode == RESULT_OK && data != null) {
            (data.getSerializableExtra("oneTimePayment") as PaymentMethod?)?.let { paymentMethod ->
                presenter.setPaymentMethodAction(paymentMethod)
                presenter.setExpandedPayment(paymentMethod.id.isNullOrEmpty())
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun hideExpiredWarning() {
        expirationDateTil.isErrorEnabled = false
        expirationDateTil.error = ""
    }

    /**
     * Registers the payment method validator each time the option is shown; showInstallmentsOption
     * leaves registered validators as they are.
     */
    fun showOnePaymentOption() {
        isOnePaymentSelected = true
        sixInstallmentsOption.visibility = View.GONE
        onePaymentOption.visibility = View.VISIBLE
        updateTermsVisibility()
        formValidator.addTextValidator(paymentMethodEt, formValidator.notAddPaymentMethodValidator)
    }

    fun showInstallmentsOption() {
        isOnePaymentSelected = false
        onePaymentOption.visibility = View.GONE
        sixInstallmentsOption.visibility = View.VISIBLE
        updateTermsVisibility()
    }

    /**
     * Attaching the expiration validator makes formValidator.isValid in the continue handler check
     * this field.
     */
    override fun showExpiration(expDate: String) {
        expirationDateTil.visibility = View.VISIBLE
        expirationDateEt.setText(expDate)
        formValidator.addTextValidator(expirationDateEt, formValidator.expirationDateValidator)
    }

    /**
     * Touching outside cannot cancel the dialog, and any dismissal sends the user to the dashboard
     * with the task cleared.
     */
    override fun showConfirmation(title: Int, confirmationData: List<ListItem>) {
        val confirmationDialog = ListDialog(this)
        confirmationDialog.setCanceledOnTouchOutside(false)
        confirmationDialog.setTitle(title)
        confirmationDialog.setDialogType(ButtonDialog.DialogType.CONFIRMATION)
        confirmationDialog.setData(confirmationData)
        confirmationDialog.setPositiveButton(R.string.ok)
        confirmationDialog.setOnDismissListener {
            navigateToDashboard()
        }
        confirmationDialog.show()
    }

    /**
     * Hides the loading overlay first. The three listed errors show the download error dialog and
     * return its message paired with an empty string. Every other error goes to getAnalyticsPair.
     */
    override fun getErrorMessagePair(error: GlobalError): Pair<String, String> {
        refreshContent()
        return when (error) {
            GlobalError.NETWORK_DATA_NOT_AVAILABLE, GlobalError.CUSTOM_ERROR, GlobalError.FILE_DOWNLOAD_ERROR -> {
                val errorMsg = getString(R.string.file_download_error)
                super<BaseActivity>.showErrorDialog(getString(R.string.ErrorTitle), errorMsg, null)
                Pair(getString(R.string.file_download_error), "")
            }
            else -> super.getAnalyticsPair(error)
        }
    }

    /**
     * Overrides the dialog with an inline overlay plus message text; refreshContent hides it
     * again.
     */
    override fun showProgressDialog(text: String) {
        progressText_tv.text = text
        contentLoadingProgress.visibility = View.VISIBLE
    }

    /**
     * Unknown, network and custom errors all show the agreement error dialog and return its
     * message with an empty second value. Other errors defer to getAnalyticsPair.
     */
    override fun getErrorMessages(error: GlobalError): Pair<String, String> {
        refreshContent()
        return when (error) {
            GlobalError.UNKNOWN -> {
                val errorMsg = getString(R.string.agreement_error)
                super<BaseActivity>.showErrorDialog(getString(R.string.ErrorTitle), errorMsg, null)
                Pair(errorMsg, "")
            }
            GlobalError.NETWORK_DATA_NOT_AVAILABLE, GlobalError.CUSTOM_ERROR -> {
                val errorMsg = getString(R.string.agreement_error)
                super<BaseActivity>.showErrorDialog(getString(R.string.ErrorTitle), errorMsg, null)
                Pair(errorMsg, "")
            }
            else -> super.getAnalyticsPair(error)
        }
    }

    /**
     * Fills the installment view, whose amount and date texts the continue button later sends to
     * showInstallmentAgreement.
     */
    override fun showPpoDetails(remainingAmountValue: BigDecimal?, taxesValue: BigDecimal?, dueTodayValue: BigDecimal?, installmentPrice: BigDecimal?, firstMonthDueDate: String, contractEndDate: String, loanTax: BigDecimal?) {
        installmentsRemainingAmountValue.text = Money.formatAmount(remainingAmountValue).toString()
        installmentsTaxValue.text = Money.formatAmount(taxesValue).toString()
        installmentsDueTodayValue.text = Money.formatAmount(dueTodayValue).toString()
        installmentAmountValue.text = Money.formatAmount(installmentPrice).toString()
        firstMonthDueDateValue.text = firstMonthDueDate
        contractEndDateValue.text = contractEndDate
        paymentOptionsLabel.visibility = View.VISIBLE
        taxText.apply {
            // The tax line appears only for a positive loanTax. A value of 12.50 is formatted into
            // the label, while null or zero hides it.
            if (loanTax != null && loanTax > BigDecimal.ZERO) {
                text = String.format(getString(R.string.equipment_tax_label), loanTax)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        installmentsTermsText.setOnClickListener {
            // Relies on both ids having come in as intent extras; a null one makes !! throw when
            // the terms text is tapped.
            presenter.selectPayoffType(subscriptionId!!, contractId!!)
        }
    }

}
