/*
 * Shows a payment card and billing address form, filled by a presenter, and hands the entered
 * values back to that presenter to save. The activity attaches itself as the presenter's view in
 * onCreate. It wires validators and click handlers in onPostCreate, and asks for data on the first
 * onResume; the presenter then calls the set* methods to fill text, hints, visibility and extra
 * validation rules. The continue button's enabled state is driven by the validator, and a tap
 * sends every field's text to savePaymentInfo. Card scanning first checks camera permission, then
 * opens a scanner activity whose result fills the number, expiry and security code.
 */
package com.evdaro.app.ui.sales.checkout

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.analytics.AnalyticsParams
import com.evdaro.app.attach
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.util.ExpirationDialog
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.setOnClick
import com.evdaro.care.R
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_edit_payment_info.*
import org.threeten.bp.format.DateTimeFormatter

class EditPaymentInfoActivity : CartActivityBase(), EditPaymentInfoPresenter.EditPaymentInfoView {
    @Inject lateinit var presenter: EditPaymentInfoPresenter
    @Inject lateinit var validator: InputValidator
    private var addNewPayment = false
    /**
     * Guards onResume so loadData runs once per activity instance; it is a plain field, so a newly
     * created instance starts false and loads again.
     */
    private var dataLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_payment_info)

        // Must run before attachView and setupViews, since presenter and validator are lateinit
        // and reading them earlier throws.
        buildUiComponent().inject(this)

        // Read once here and passed to loadData on the first onResume only, so returning from the
        // card scanner does not reload the form.
        addNewPayment = intent.getBooleanExtra(ADD_NEW_PAYMENT_EXTRA, false)

        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The validator is cleared before the presenter is detached.
        validator.clear()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has set the layout and injected dependencies, so the synthetic view
        // references and the validator are ready here.
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed(); true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun setupViews() {

        setActionBarHomeEnabled(true)

        val title = getString(R.string.sales_payment_info_title)
        setActionBarTitle(title)

        (state_et as TextInputEditText).attach()

        with(continue_btn) {

            // Starts disabled; from here on the validator controls the button through setButton
            // and updateButtonState.
            isEnabled = false

            with(validator) {
                addDebouncedTextValidator(expirationDate_et as TextInputEditText, expirationDateValidator)
                // The security code is checked against the card number field rather than alone, so
                // both fields feed this rule.
                addDependentValidator(cvv_et as TextInputEditText, cardNumber_et as TextInputEditText, securityCodeValidator)
                addDebouncedTextValidator(address1_et as TextInputEditText, requiredValidator)
                // Address line two is only tracked, not validated, so an empty value does not
                // block the button.
                addFieldTracker(address2_et as TextInputEditText)
                addDebouncedTextValidator(city_et as TextInputEditText, requiredValidator)
                addDebouncedTextValidator(state_et as TextInputEditText, stateValidator)
                addDebouncedTextValidator(addressZip_et as TextInputEditText, zipCodeValidator)
                setButton(continue_btn)
                updateButtonState()
            }

            // Tapping the expiry field opens a picker; the chosen date is written in MM/yy form,
            // so March 2027 becomes "03/27".
            expirationDate_et.setOnClickListener {
                val dlg = ExpirationDialog(this@EditPaymentInfoActivity) {
                    val dateStr = it.format(DateTimeFormatter.ofPattern("MM/yy"))
                    expirationDate_et.setText(dateStr)
                }
                dlg.show()
            }

            this.setOnClick {
                // Disabled at once so a second tap cannot send another save while the first is
                // being handled.
                this.isEnabled = false

                presenter.savePaymentInfo(
                        nameOnCard_et.editableText.toString(),
                        cardNumber_et.editableText.toString(),
                        expirationDate_et.editableText.toString(),
                        cvv_et.editableText.toString(),
                        address1_et.editableText.toString(),
                        address2_et.editableText.toString(),
                        city_et.editableText.toString(),
                        state_et.editableText.toString(),
                        addressZip_et.editableText.toString())
            }
        }

        with(cancel_btn) { setOnClick { finish() } }

        with(cardNumberCardio) {
            setOnClick {
                // Without camera permission the scan is not started here; it continues in
                // onRequestPermissionsResult once the user answers.
                if (ContextCompat.checkSelfPermission(this@EditPaymentInfoActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this@EditPaymentInfoActivity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
                } else {
                    trackAction("Clicked - Card I/O Capture", "Upgrade", AnalyticsParams().apply {
                        put("app.siteSection", "MyMobileApp")
                        put("app.siteSubSection", "eStore")
                        put("app.pageNameForOnClick", "Upgrade")
                    }.build())

                    val intent = Intent(this@EditPaymentInfoActivity, CardIOActivity::class.java)

                    intent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, getString(R.string.card_io_message))
                    // The scanner must return an expiry date, and its own confirmation screen is
                    // skipped so the result comes straight back.
                    intent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                    intent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)

                    // The result arrives in onActivityResult, matched by CARD_IO_REQUEST.
                    this@EditPaymentInfoActivity.startActivityForResult(intent, CARD_IO_REQUEST)
                }
            }
        }

        with(cvvHelp_iv) {
            setOnClick {
                val dialog = AlertDialog.Builder(this@EditPaymentInfoActivity).create()
                dialog.show()
                // The layout is set after show(), because the dialog builds its window content on
                // show; the OK lookup below then searches this layout, and the safe call skips
                // wiring if no view has that id.
                dialog.setContentView(R.layout.add_payment_ccv_help)
                val okButton = dialog.findViewById<View>(R.id.ok)
                okButton?.setOnClickListener { dialog.dismiss() }
            }
        }
    }

    private fun showCameraPermissionDialog() {

        val dlg = MessageDialog(this@EditPaymentInfoActivity).apply {
            setTitle(getString(R.string.camera_permission_dialog_title))
            setMessageResId(R.string.camera_permission_dialog_message)
            setPositiveButton(R.string.ok)
            setPositiveAction { dismiss() }
        }

        dlg.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        (0 until Math.min(permissions.size, grantResults.size)).forEach {
            when {
                // Handles only the camera request code, and only when the system would not show a
                // rationale. That is the case after a grant or a denial with "don't ask again";
                // the check below tells the two apart.
                requestCode == REQUEST_CAMERA && !ActivityCompat.shouldShowRequestPermissionRationale(this@EditPaymentInfoActivity, Manifest.permission.CAMERA) -> {
                    // Granted: start the scanner with the same extras as the click path. Otherwise
                    // the explanatory dialog is shown instead.
                    if (ContextCompat.checkSelfPermission(this@EditPaymentInfoActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                        trackAction("Clicked - Card I/O Capture", "Upgrade", AnalyticsParams().apply {
                            put("app.siteSubSection", "eStore")
                            put("app.pageNameForOnClick", "Upgrade")
                        }.build())

                        val intent = Intent(this@EditPaymentInfoActivity, CardIOActivity::class.java)
                        intent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, getString(R.string.card_io_message))
                        intent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                        intent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
                        this@EditPaymentInfoActivity.startActivityForResult(intent, CARD_IO_REQUEST)
                    } else {
                        showCameraPermissionDialog()
                    }
                }
            }
        }
    }

    /**
     * Gives the base activity access to this screen's presenter.
     */
    override fun getPresenter(): BasePresenter<*> = presenter

    override fun setPaymentFormHeader(headerText: String) {
        paymentFormTitle_tv.text = headerText
    }

    /**
     * The field's enabled flag is set directly from readOnly. A required-text rule is added only
     * when readOnly and visible are both true, so a hidden name field never holds the button
     * disabled.
     */
    override fun setNameOnCard(cardName: String, readOnly: Boolean, visible: Boolean) {
        with(nameOnCard_et) {
            setText(cardName)
            isEnabled = readOnly
        }
        // GONE removes the whole input layout from the form, not just its text.
        nameOnCard_til.visibility = if (visible) View.VISIBLE else View.GONE
        if (readOnly && visible) {
            validator.addDebouncedTextValidator(nameOnCard_et as TextInputEditText, validator.requiredValidator)
            validator.updateButtonState()
        }
    }

    /**
     * Same pattern as setNameOnCard, applied to the card number field and its input layout.
     */
    override fun setCardNumber(cardNumber: String, readOnly: Boolean, visible: Boolean) {
        with(cardNumber_et) {
            setText(cardNumber)
            isEnabled = readOnly
        }
        cardNumber_til.visibility = if (visible) View.VISIBLE else View.GONE
        if (readOnly && visible) {
            validator.addDebouncedTextValidator(cardNumber_et as TextInputEditText, validator.requiredValidator)
            validator.updateButtonState()
        }
    }

    override fun setNameOnCardLabel(nameHint: String) {
        nameOnCard_til.hint = nameHint
    }

    override fun setCardNumberLabel(numberHint: String) {
        cardNumber_til.hint = numberHint
    }

    override fun setExpirationDateLabel(expirationHint: String) {
        expirationDate_til.hint = expirationHint
    }

    override fun setCvvLabel(cvvHint: String) {
        cvv_til.hint = cvvHint
    }

    override fun setZip(zip: String) {
        addressZip_et.setText(zip)
    }

    override fun setState(state: String) {
        state_et.setText(state)
    }

    override fun setCity(city: String) {
        city_et.setText(city)
    }

    override fun setAddress2(address2: String) {
        address2_et.setText(address2)
    }

    override fun setAddress1(address1: String) {
        address1_et.setText(address1)
    }

    override fun setExpirationDate(expirationDate: String) {
        expirationDate_et.setText(expirationDate)
    }

    /**
     * A length of -1 ties the code's check to the card number field, as in setupViews. Any other
     * value is passed to an indexed length rule, so 3 registers the length validator with index 3.
     */
    override fun setSecurityCode(cvv: String, securityCodeLength: Int) {
        cvv_et.setText(cvv)
        if (securityCodeLength == -1) {
            validator.addDependentValidator(cvv_et as TextInputEditText, cardNumber_et as TextInputEditText, validator.securityCodeValidator)
            validator.updateButtonState()
        } else {
            validator.addIndexedValidator(securityCodeLength, cvv_et as TextInputEditText, validator.securityCodeLengthValidator)
            validator.updateButtonState()
        }
    }

    override fun setBillingAddressHeader(headerText: String) {
        billingAddressTitle_tv.text = headerText
    }

    override fun setBillingAddressTwoLabel(address2Hint: String) {
        address2_til.hint = address2Hint
    }

    override fun setBillingAddressOneLabel(address1Hint: String) {
        address1_til.hint = address1Hint
    }

    override fun setBillingCityLabel(cityHint: String) {
        city_til.hint = cityHint
    }

    override fun setBillingStateLabel(stateHint: String) {
        state_til.hint = stateHint
    }

    override fun setBillingZipLabel(zipHint: String) {
        addressZip_til.hint = zipHint
    }

    override fun setContinueButtonText(continueButtonLabel: String) {
        continue_btn.text = continueButtonLabel
    }

    override fun setPaymentCancelButtonText(cancelButtonLabel: String) {
        cancel_btn.text = cancelButtonLabel
    }

    override fun showSaveResult(success: Boolean) {
        // Only records the outcome for the calling screen; the activity stays open until finished
        // elsewhere.
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            presenter.loadData(addNewPayment)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on the scanner's request code and only when the returned intent carries a scan
        // result; otherwise the form is left as is.
        if (requestCode == CARD_IO_REQUEST && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            val creditCard = data.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)
            // Written even if the parcel is null, in which case the field gets no text.
            cardNumber_et.setText(creditCard?.cardNumber)
            // The expiry is filled only when the scanner reports it valid; ViewTextHelper turns
            // the month and year numbers into the field's text.
            if (creditCard != null && creditCard.isExpiryValid) {
                val month = creditCard.expiryMonth
                val year = creditCard.expiryYear
                expirationDate_et.setText(ViewTextHelper.formatExpiryDate(month, year))
            }

            // The security code is set only when the scanner supplied one, so an earlier value is
            // kept otherwise.
            creditCard?.cvv?.let {
                cvv_et.setText(it)
            }

        }
    }

    companion object {
        /**
         * Key of the boolean intent extra read in onCreate; a missing extra means false.
         */
        private val ADD_NEW_PAYMENT_EXTRA = "addNewPaymentExtra"

        /**
         * Identifies the camera permission request in onRequestPermissionsResult.
         */
        private val REQUEST_CAMERA = 1451

        /**
         * Identifies the card scanner result in onActivityResult.
         */
        private const val CARD_IO_REQUEST = 3
    }

}
