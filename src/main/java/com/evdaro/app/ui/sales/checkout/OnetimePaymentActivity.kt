/*
 * Collects a one-time card payment during cart checkout. PaymentCheckoutPresenter fills the form's
 * labels, texts and billing address through the CheckoutView callbacks, and the continue button
 * sends the four typed fields back to it to save. InputValidator is given each field, the continue
 * button and an address-validity flag pushed through a BehaviorSubject. The card number and expiry
 * can also come from a camera scan, which is gated by the camera permission. Picking another
 * address in a separate activity makes the presenter reload it, and the activity result stays
 * canceled until the presenter reports a saved payment.
 */
package com.evdaro.app.ui.sales.checkout

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.sales.checkout.dialog.CvvHelpDialog
import com.evdaro.app.util.ExpirationDialog
import com.evdaro.app.util.createLinkSpannable
import com.evdaro.app.util.formatExpiryDate
import com.evdaro.app.util.setClickAction
import com.evdaro.care.R
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import io.reactivex.subjects.BehaviorSubject
import org.threeten.bp.format.DateTimeFormatter
import javax.inject.Inject

class OnetimePaymentActivity : CartActivityBase(), PaymentCheckoutPresenter.CheckoutView {
    @Inject
    lateinit var checkoutPresenter: PaymentCheckoutPresenter

    @Inject
    lateinit var validator: InputValidator

    /**
     * Created on first use by getCachedView and keyed by view id; an id whose lookup returned null
     * is stored as null, so it is looked up again on every later call.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Carries the billing address validity to the validator registered under VALIDITY_ID:
     * setDisplayAddress pushes false for an empty address and true otherwise, and a late
     * subscriber still gets the latest value.
     */
    private val validitySubject = BehaviorSubject.create<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onetime_payment)

        // Canceled is the default result, so leaving by back or cancel reports canceled; only
        // onPaymentSaved(true) switches it to OK.
        setResult(RESULT_CANCELED)

        // Injection has to run before attachView, because reading the lateinit presenter earlier
        // throws UninitializedPropertyAccessException.
        injector.inject(this)

        checkoutPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Undoes the validator setup from bindPaymentForm and the attach done in onCreate.
        validator.clear()
        checkoutPresenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.sales_payment_info_title))

        val orderType = intent.getStringExtra(EXTRA_ORDER_TYPE)
        // A missing extra is passed on as an empty string rather than null.
        checkoutPresenter.setOrderType(orderType ?: "")

        // The form is bound first, so the validators and the validity subscription already exist
        // when the presenter starts filling fields and the address.
        bindPaymentForm()

        // When the extra is absent, it counts as false.
        checkoutPresenter.loadCheckoutForm(intent.getBooleanExtra(EXTRA_IS_NEW_CARD_INFO_EXTRA, false))
    }

    private fun bindPaymentForm() {
        val continueBtn = getCachedView(R.id.continue_btn) as Button
        // Starts disabled until updateButtonState below sets the state from the registered checks.
        continueBtn.isEnabled = false

        validator.addObservableValidator(VALIDITY_ID, validitySubject, validator.identity)
        validator.addDebouncedTextValidator(getCachedView(R.id.nameOnCard_et) as TextInputEditText, validator.requiredValidator)
        validator.addDebouncedTextValidator(getCachedView(R.id.cardNumber_et) as TextInputEditText, validator.creditCardValidator)
        validator.addDebouncedTextValidator(getCachedView(R.id.expirationDate_et) as TextInputEditText, validator.expirationDateValidator)
        // The CVV check is tied to the card number field as well as to its own text.
        validator.addDependentValidator(getCachedView(R.id.cvv_et) as TextInputEditText, getCachedView(R.id.cardNumber_et) as TextInputEditText, validator.securityCodeValidator)
        validator.setButton((getCachedView(R.id.continue_btn) as Button))
        validator.updateButtonState()

        (getCachedView(R.id.continue_btn) as Button).setClickAction {
            // The raw text of the four fields is read at click time and passed unchanged; success
            // or failure returns later through onPaymentSaved.
            val name = (getCachedView(R.id.nameOnCard_et) as EditText).editableText.toString()
            val card = (getCachedView(R.id.cardNumber_et) as EditText).editableText.toString()
            val expDate = (getCachedView(R.id.expirationDate_et) as EditText).editableText.toString()
            val cvv = (getCachedView(R.id.cvv_et) as EditText).editableText.toString()
            checkoutPresenter.savePaymentMethod(name, card, expDate, cvv)
        }
        (getCachedView(R.id.cancel_btn) as Button).setClickAction {
            // Closes with whatever result was last set, which is canceled unless a save already
            // succeeded.
            finish()
        }
        (getCachedView(R.id.expirationDate_et) as TextInputEditText).setClickAction {
            // The picked date is written as MM/yy, so March 2027 becomes "03/27".
            ExpirationDialog(this) {
                (getCachedView(R.id.expirationDate_et) as TextInputEditText).setText(it.format(DateTimeFormatter.ofPattern(EXPIRATION_DATE_FORMAT)))
            }.show()
        }

        (getCachedView(R.id.cvvHelp_iv) as ImageView).setClickAction {
            showCvvDialog()
        }

        (getCachedView(R.id.camera_ic) as ImageView).setClickAction {
            // The card scanner needs the camera; ask for it first if it was not granted yet.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The user's answer comes back in onRequestPermissionsResult under
                // CAMERA_REQUEST_CODE, which starts the scan if access was granted.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
            } else {
                // Logs the capture click, then starts the scanner with expiry required and its
                // confirmation screen skipped; the scanned card arrives in onActivityResult under
                // CAMERA_SCAN_REQUEST_CODE.
                AnalyticsTracker.AnalyticsParams().apply {
                    put(SITE_SECTION_PARAM, SITE_SECTION)
                    put(SITE_SUB_SECTION_PARAM, SITE_SUB_SECTION)
                    put(PAGE_NAME_FOR_ON_CLICK_PARAM, PAGE_NAME)
                }.also { params -> trackAction(CARD_IO_CAPTURE_ACTION, PAGE_NAME, params.build()) }
                val scanIntent = Intent(this, CardIOActivity::class.java)
                scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, this.getString(R.string.card_io_message))
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
                startActivityForResult(scanIntent, CAMERA_SCAN_REQUEST_CODE)
            }
        }

        (getCachedView(R.id.addressEdit_btn) as Button).setClickAction {
            // A successful return is handled in onActivityResult, which asks the presenter to load
            // the new address.
            startActivityForResult(Intent(this, ChangeAddressActivity::class.java), NEW_ADDRESS_REQUEST_CODE)
        }
    }

    override fun getPresenter(): BasePresenter<*> {
        return checkoutPresenter
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Runs once per returned permission entry; if both arrays are empty (an interrupted
        // request), the range is 0..-1 and nothing happens.
        for (i in 0..minOf(permissions.size, grantResults.size) - 1) {
            when (requestCode) {
                CAMERA_REQUEST_CODE -> {
                    // When no rationale is due, a granted permission starts the scan and a refusal
                    // shows the explanation dialog; when a rationale is due, the method does
                    // nothing, so the user must tap the camera icon again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            AnalyticsTracker.AnalyticsParams().apply {
                                put(SITE_SECTION_PARAM, SITE_SECTION)
                                put(SITE_SUB_SECTION_PARAM, SITE_SUB_SECTION)
                                put(PAGE_NAME_FOR_ON_CLICK_PARAM, PAGE_NAME)
                            }.also { params -> trackAction(CARD_IO_CAPTURE_ACTION, PAGE_NAME, params.build()) }
                            val scanIntent = Intent(this, CardIOActivity::class.java)
                            scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, this.getString(R.string.card_io_message))
                            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                            scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
                            startActivityForResult(scanIntent, CAMERA_SCAN_REQUEST_CODE)
                        } else {
                            showCameraPermissionDialog()
                        }
                    }
                }
            }
        }
    }

    // Looks a view up once and remembers it by id.
    fun getCachedView(id: Int): View? {
        // The cache is created on the first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var res = viewCache?.get(id)

        if (res == null) {
            res = findViewById<View>(id)
            viewCache?.put(id, res)
        }
        return res
    }

    override fun setPaymentFormHeader(text: String) {
        (getCachedView(R.id.paymentFormTitle_tv) as TextView).text = text
    }

    override fun setBillingAddressHeader(header: String) {
        (getCachedView(R.id.cardAddressHeader_tv) as TextView).text = header
    }

    override fun setIncompleteLabelText(text: String) {
        (getCachedView(R.id.incompleteLabel_tv) as TextView).text = text
    }

    override fun setDisplayAddress(address: String, addressComplete: Boolean) {
        // An empty address hides the address text, shows the incomplete section and marks the form
        // invalid through validitySubject.
        if (address.isEmpty()) {
            (getCachedView(R.id.cardAddress_tv) as TextView).visibility = View.GONE
            (getCachedView(R.id.incomplete_section) as LinearLayout).visibility = View.VISIBLE
            validitySubject.onNext(false)
        } else {
            (getCachedView(R.id.cardAddress_tv) as TextView).text = address
            (getCachedView(R.id.cardAddress_tv) as TextView).visibility = View.VISIBLE
            (getCachedView(R.id.incomplete_section) as LinearLayout).visibility = View.GONE
            validitySubject.onNext(true)
        }
    }

    override fun setNewAddressAllowed(allowed: Boolean) {
        (getCachedView(R.id.addressEdit_btn) as Button).visibility = if (allowed) View.VISIBLE else View.GONE
        (getCachedView(R.id.disclaimer) as LinearLayout).visibility = if (allowed) View.GONE else View.VISIBLE
    }

    override fun setNameOnCardLabel(nameHint: String) {
        (getCachedView(R.id.nameOnCard_til) as TextInputLayout).hint = nameHint
    }

    override fun setNameOnCard(name: String) {
        (getCachedView(R.id.nameOnCard_et) as TextInputEditText).setText(name)
    }

    override fun setCardNumberLabel(numberHint: String) {
        (getCachedView(R.id.cardNumber_til) as TextInputLayout).hint = numberHint
    }

    override fun setCardNumber(cardNumber: String) {
        (getCachedView(R.id.cardNumber_et) as TextInputEditText).setText(cardNumber)
    }

    override fun setExpirationDateLabel(expirationHint: String) {
        (getCachedView(R.id.expirationDate_til) as TextInputLayout).hint = expirationHint
    }

    override fun setCvvLabel(cvvHint: String) {
        (getCachedView(R.id.cvv_til) as TextInputLayout).hint = cvvHint
    }

    override fun setExpirationDate(expiration: String) {
        (getCachedView(R.id.expirationDate_et) as TextInputEditText).setText(expiration)
    }

    override fun setCancelButtonText(label: String) {
        (getCachedView(R.id.cancel_btn) as Button).text = label
    }

    override fun setContinueButtonText(label: String) {
        (getCachedView(R.id.continue_btn) as Button).text = label
    }

    override fun setAcceptedPaymentMethodsText(text: String) {
        (getCachedView(R.id.acceptedCardsTitle_tv) as TextView).text = text
    }

    override fun setAddressDisclaimer(disclaimer: String, disclaimerLinkText: String, linkAction: ClickAction) {
        (getCachedView(R.id.addressDisclaimer_tv) as TextView).text = disclaimer
        // Only a non-empty disclaimer is turned into a link; LinkMovementMethod is needed so taps
        // reach the clickable span.
        if (disclaimer.length > 0) {
            (getCachedView(R.id.addressDisclaimer_tv) as TextView).text = createLinkSpannable(this, disclaimer, disclaimerLinkText, linkAction)
            (getCachedView(R.id.addressDisclaimer_tv) as TextView).movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onAddressDisclaimerClick() {
        // Reuses NEW_ADDRESS_REQUEST_CODE, so a successful return from the profile screen also
        // reloads the address.
        startActivityForResult(Intent(this, UpgradeChangeProfileActivity::class.java), NEW_ADDRESS_REQUEST_CODE)
    }

    override fun onPaymentSaved(saved: Boolean) {
        // Only the result is set; the activity stays open until it is finished elsewhere.
        if (saved) {
            setResult(RESULT_OK)
        } else {
            setResult(RESULT_CANCELED)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The address is reloaded only when the address screen returns OK; other result codes
        // leave the current address.
        if (requestCode == NEW_ADDRESS_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                checkoutPresenter.loadNewAddress()
            }
        } else if (requestCode == CAMERA_SCAN_REQUEST_CODE) {
            // A scan that returns no data or no result extra leaves the fields unchanged.
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                val res = data.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)
                (getCachedView(R.id.cardNumber_et) as TextInputEditText).setText(res?.cardNumber)
                if (res != null) {
                    // The expiry field is overwritten only when the scanned expiry is valid;
                    // otherwise the earlier value stays.
                    if (res.isExpiryValid) {
                        val month = res.expiryMonth
                        val year = res.expiryYear
                        val concat = formatExpiryDate(month, year)
                        (getCachedView(R.id.expirationDate_et) as TextInputEditText).setText(concat)
                    }
                }

            }
        }
    }

    private fun showCvvDialog() {
        val dialog = CvvHelpDialog(this)
        // An informational dialog whose OK button only closes it.
        dialog.dialogType = ButtonDialog.DialogType.NORMAL
        dialog.setTitle(R.string.cvv_number)
        dialog.setPositiveButton(R.string.ok_button) {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showCameraPermissionDialog() {
        // Shown when the camera permission was refused and no rationale is due.
        val dialog: MessageDialog = MessageDialog(this)
        dialog.setTitle(getString(R.string.camera_permission_dialog_title))
        dialog.setMessageResId(R.string.camera_permission_dialog_message)
        dialog.setPositiveButton(R.string.ok)
        dialog.setPositiveAction {
            dialog.dismiss()
        }
        dialog.show()
    }

    companion object {
        const val EXTRA_ORDER_TYPE = "orderType"
        const val EXTRA_IS_NEW_CARD_INFO_EXTRA = "isNewCardInfoExtra"
        /**
         * A permission request code, kept apart from the activity request codes below.
         */
        const val CAMERA_REQUEST_CODE = 1451
        /**
         * Used only as the validator key, not as a request code, so sharing the value 1 with
         * NEW_ADDRESS_REQUEST_CODE causes no clash.
         */
        private val VALIDITY_ID = 1
        private val NEW_ADDRESS_REQUEST_CODE = 1
        /**
         * Must differ from NEW_ADDRESS_REQUEST_CODE, because onActivityResult tells the two
         * results apart only by these codes.
         */
        private val CAMERA_SCAN_REQUEST_CODE = 3
        private val PAGE_NAME = "Upgrade"
        private val SITE_SECTION = "MyCarrierApp"
        private val SITE_SUB_SECTION = "eStore"
        private const val SITE_SECTION_PARAM = "app.siteSection"
        private const val SITE_SUB_SECTION_PARAM = "app.siteSubSection"
        private const val PAGE_NAME_FOR_ON_CLICK_PARAM = "app.pageNameForOnClick"
        private const val CARD_IO_CAPTURE_ACTION = "Clicked - Card I/O Capture"
        /**
         * Two-digit month and two-digit year, the same form the expiry picker writes.
         */
        private const val EXPIRATION_DATE_FORMAT = "MM/yy"
    }
}
