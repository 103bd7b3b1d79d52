/*
 * Runs the early-upgrade payment screen: onPostCreate reads the contract and subscription ids from
 * the intent and asks the presenter to start the payment, and the presenter then calls back into
 * the view methods to fill in the device details, the amount, the payment method, the card
 * ownership prompt and the expiration field. The continue button is gated by the InputValidator,
 * which is fed by the payment method field, by the expiration field while it is shown and by
 * poofSubject while the ownership prompt is up. Continue hands the typed expiration to the
 * presenter, which shows the quick pay dialog; its confirm runs the authorize action, and
 * showPaymentConfirmation then opens the confirmation screen and finishes this one. onCreate
 * injects and attaches the view before onPostCreate uses the lateinit presenter and validator.
 */
package com.evdaro.app.ui.sales.earlyupgrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.dialog.SelectorDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.payments.PaymentConfirmationData
import com.evdaro.app.ui.billing.quickpay.QuickPayDialog
import com.evdaro.app.ui.billing.quickpay.overview.QuickPayOverviewViewModel
import com.evdaro.care.R
import com.evdaro.core.payments.entities.PaymentMethod
import com.squareup.picasso.Picasso
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class EarlyUpgradePaymentActivity: BaseActivity(), EarlyUpgradePaymentPresenter.EarlyUpgradeView{

    lateinit var presenter: EarlyUpgradePaymentPresenter

    /**
     * Feeds the ownership answer into the validator: false while the prompt is shown with nothing
     * picked, and true once a radio button is tapped or the prompt is hidden.
     */
    private var poofSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()

    private fun bindClickListeners() {
        // The expiration text is read at tap time, so a hidden field passes whatever it holds,
        // which is "" after clearExpirationError.
        findViewById<Button>(ViewIds.continueButton).setOnClickListener { presenter.showEditPaymentDialog(findViewById<TextInputEditText>(ViewIds.paymentExpirationDate_et).text.toString()) }
        findViewById<TextInputEditText>(ViewIds.paymentMethod_et).setOnClickListener { presenter.showPaymentMethodPicker() }
    }

    override fun showPaymentEditor(data: QuickPayOverviewViewModel, editAction: ClickAction, authorizeAction: ClickAction) {
        // Each call builds a new dialog. Confirm dismisses before running authorizeAction, and
        // every button then asks the validator to recompute the continue button's state.
        val editDialog = QuickPayDialog(this).apply {
            setTitle(R.string.make_payment)
            setHeaderAction(R.string.edit) {
                dismiss()
                validator.updateButtonState()
            }
            setSecondaryButton(R.string.confirm_button) {
                dismiss()
                authorizeAction.execute()
                validator.updateButtonState()
            }
            setPrimaryButton(R.string.cancel) {
                cancel()
                validator.updateButtonState()
            }

            setData(data)
        }
        editDialog.show()
    }

    override fun setPaymentMethodName(paymentMethod: String) {
        findViewById<TextInputEditText>(ViewIds.paymentMethod_et).setText(paymentMethod)
    }

    override fun showJumpAmount(amountDue: String) {
        findViewById<TextView>(ViewIds.amount_due_value).setText(amountDue)
    }

    /**
     * The button is disabled at once. The field is then shown prefilled with expDate and given the
     * expiration validator, and updateButtonState recomputes the button from the validator.
     */
    override fun showExpirationError(expDate: String) {
        findViewById<Button>(ViewIds.continueButton).isEnabled = false
        findViewById<TextInputLayout>(ViewIds.paymentExpirationDate_til).visibility = View.VISIBLE
        findViewById<TextInputEditText>(ViewIds.paymentExpirationDate_et).setText(expDate)
        with(findViewById<TextInputEditText>(ViewIds.paymentExpirationDate_et)) {
            validator.addDebouncedTextValidator(this,
                    validator.expirationDateValidator)
        }
        validator.updateButtonState()
    }

    /**
     * The field's validators are removed before its text is cleared and it is hidden, so the
     * recompute below no longer weighs this field.
     */
    override fun clearExpirationError() {
        with(findViewById<TextInputEditText>(ViewIds.paymentExpirationDate_et)) {
            validator.removeValidators(this)
            setText("")
        }
        findViewById<TextInputLayout>(ViewIds.paymentExpirationDate_til).visibility = View.GONE
        validator.updateButtonState()
    }

    override fun showDeviceDetails(devicename: String, devicecolor: String, devicecapacity: String,deviceImgUrl: String,phoneNumber: String) {
        // An empty URL sets the placeholder drawable directly. Otherwise Picasso shows the same
        // placeholder while it loads the image.
        if (deviceImgUrl.length > 0) {
            val request = Picasso.get()
                    .load(deviceImgUrl)
            request.placeholder(R.drawable.ic_upgrade_phone_placeholder)
            request.into(findViewById<ImageView>(ViewIds.deviceImage))
        } else {
            findViewById<ImageView>(ViewIds.deviceImage).setImageDrawable(ContextCompat.getDrawable(this@EarlyUpgradePaymentActivity, R.drawable.ic_upgrade_phone_placeholder))
        }
        findViewById<TextView>(ViewIds.deviceName).setText(devicename)
        findViewById<TextView>(ViewIds.deviceCapacity).setText(devicecapacity)
        findViewById<TextView>(ViewIds.deviceColor).setText(devicecolor)
        findViewById<TextView>(ViewIds.ptn).setText(phoneNumber)

    }

    /**
     * Each call registers poofSubject under key 1 and resets the answer to false after clearing
     * the radio group, so continue waits for a fresh choice.
     */
    override fun showCardOwnershipPrompt() {
        findViewById<LinearLayout>(ViewIds.poof_layout).visibility = View.VISIBLE
        validator.addObservableValidator(1, poofSubject, validator.identity)
        with(findViewById<RadioGroup>(ViewIds.poof_selection)) {
            clearCheck()
        }

        // clear the subject
        poofSubject.onNext(false)

        // Both radio buttons mark the question as answered with true. Only the call to the
        // presenter carries the yes or no.
        findViewById<RadioButton>(ViewIds.poof_rb_yes).setOnClickListener {
            poofSubject.onNext(true)
            presenter.setCardAoOwned(true)
        }
        findViewById<RadioButton>(ViewIds.poof_rb_no).setOnClickListener {
            poofSubject.onNext(true)
            presenter.setCardAoOwned(false)
        }
    }

    /**
     * Emitting true lets the hidden prompt stop holding back the continue button.
     */
    override fun hideCardOwnershipPrompt() {
        findViewById<LinearLayout>(ViewIds.poof_layout).visibility = View.GONE
        poofSubject.onNext(true)
    }

    /**
     * The presenter is passed to the dialog alongside the Single that supplies its items.
     */
    override fun showAddPaymentSheet(title: String, data: Single<Pair<List<ListItem>, Int>>) {
        val sheet = SelectorDialog(this, (presenter))
        sheet.setTitle(title)
        sheet.setItems(data)
        sheet.setPositiveButton(R.string.ok_button)
        sheet.show()
    }

    override fun resetState() {
        findViewById<NestedScrollView>(ViewIds.content).visibility = View.GONE
    }

    /**
     * This calls the base class's showProgressDialog, not the override below, which instead shows
     * the inline loading layout with the message.
     */
    override fun showProgress(message: String) {
        super.showProgressDialog(message)
    }

    override fun showProgressDialog(message: String) {
        findViewById<TextView>(ViewIds.progressText_tv).text = message
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
    }

    /**
     * This calls the base class's refreshContent, not the override below, which only hides the
     * inline loading layout.
     */
    override fun hideProgress() {
        super.refreshContent()
    }

    override fun refreshContent() {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.GONE
    }

    lateinit var  validator: InputValidator

    override fun showContent() {
        findViewById<NestedScrollView>(ViewIds.content).visibility = View.VISIBLE
    }

    /**
     * These extra keys must match the ones EarlyUpgradePaymentConfirmationActivity reads. finish()
     * drops this screen, so going back does not return to the paid form.
     */
    override fun showPaymentConfirmation(confirmationData: PaymentConfirmationData, analyticsPaymentType: String, deviceType: String, delayMsg: String) {
        val intent = Intent(this, EarlyUpgradePaymentConfirmationActivity::class.java)
        intent.apply {
            putExtra("extraPaymentConfirmationData", confirmationData)
            putExtra("extraAnalyticsPaymentType", analyticsPaymentType)
            putExtra("extra_device_type",deviceType)
            putExtra("extraMSGJump",delayMsg)
        }
        startActivity(intent)
        finish()
    }

    override fun getAnalyticsSiteSubsection(): String {
        return "Devices and Plan"
    }

    override fun getAnalyticsPageName(): String {
        return "JUMP Payment"
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Only RESULT_OK with request code 1 is handled. TextUtils.isEmpty is true for a null or empty
     * id, so such a method is flagged as manual entry.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.apply {
                    // result of the payment method picker
                    if (requestCode == 1) {
                        val payment = getSerializableExtra("oneTimePayment") as PaymentMethod
                        presenter.setPaymentMethod(payment)
                        presenter.setManualEntry(TextUtils.isEmpty(payment.id))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_early_upgrade_payment)
        activityComponent.inject(this)
        presenter.attachView(this)
    }

    /**
     * The validator is cleared before the presenter detaches.
     */
    override fun onDestroy() {
        super.onDestroy()
        validator.clear()
        presenter.detachView()
    }

    /**
     * Start tracking happens before the payment starts. If either extra is null or empty,
     * startJumpPayment is never called and no data is loaded. The payment method field is
     * validated, and the continue button is handed to the validator for enabling.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarTitleRes(R.string.filter_billpay)
        val contractId = intent.getStringExtra("extra_contract_id")
        val subscriptionId = intent.getStringExtra("extra_subscription_id")

        presenter.trackPaymentStart()

        if (!contractId.isNullOrEmpty() && !subscriptionId.isNullOrEmpty()) {
            presenter.startJumpPayment(subscriptionId,contractId)
        }
        findViewById<TextInputEditText>(ViewIds.paymentMethod_et).apply {
            validator.addDebouncedTextValidator(this, validator.notAddPaymentMethodValidator)
        }
        findViewById<Button>(ViewIds.continueButton).apply {
            validator.setButton(this)
        }
        bindClickListeners()
    }
}
