/*
 * Collects credit card details for an express payment, checks them as the user types and hands a
 * built PaymentMethod to the presenter. onCreate sets the layout, injects dependencies and
 * attaches the presenter. onPostCreate then wires the field validators, starting with the continue
 * button disabled, and installs the click listeners. The card scanner is launched from a click or
 * after a camera permission grant, and its result fills the card number, expiry and security code
 * fields in onActivityResult. When the presenter calls onPaymentMethodValidated, the screen opens
 * SetAmountActivity with the method and closes; onDestroy detaches the presenter and clears the
 * validator.
 */
package com.evdaro.app.ui.billing.expresspay

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.ViewIds
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.util.CardTypeDetector
import com.evdaro.app.util.ExpirationDialog
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import com.evdaro.core.payments.entities.PaymentMethod
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject

/**
 * Implements ExpressPayView so the presenter can call back into this screen through
 * onPaymentMethodValidated once it accepts a submitted method.
 */
class EnterCardInfoActivity : BaseActivity(), ExpressPayPresenter.ExpressPayView {

    /**
     * The JvmName on the getter keeps the generated accessor from clashing on the JVM with the
     * getPresenter() override below, which returns the same object typed as BasePresenter.
     */
    @Inject @get:JvmName("getScreenPresenter") lateinit var presenter: ExpressPayPresenter
    override fun getPresenter(): BasePresenter<*> = presenter
    @Inject lateinit var validator: InputValidator

    companion object {
        /**
         * Matched in onActivityResult to pick out the result of the card scanner launch.
         */
        const val REQUEST_CODE_CARDIO = 3
        /**
         * Matched in onRequestPermissionsResult to pick out the camera permission request made
         * from the scanner icon.
         */
        const val MY_PERMISSION_CODE = 1451
    }

    override fun getAnalyticsPageName() = "Express Pay Make A Payment"

    override fun getAnalyticsSiteSubsection(): String  = "Billing"

    /**
     * Results from other request codes, and scanner results that carry no data or no scan extra,
     * fall through with no change to the fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // NO OP if we don't have return data
        if (requestCode == REQUEST_CODE_CARDIO && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            val creditCard = data.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)

            // Set the card number
            val cardText = findViewById<TextInputEditText>(ViewIds.cardNumberTextField)
            cardText.setText(creditCard?.cardNumber)

            // Set the expiration number
            if (creditCard != null && creditCard.isExpiryValid) {
                // The month and year are written as two digits each, so month 3 and year 2027 give
                // "03/27".
                val expirationString = String.format(Locale.US, "%02d/%02d", creditCard.expiryMonth, creditCard.expiryYear % 100)
                val expiryDateText = findViewById<TextInputEditText>(ViewIds.expirationDateTextField)
                expiryDateText.setText(expirationString)
            }

            // Set the security code
            creditCard?.cvv?.let {
                // The security code field is written only when the scan produced a cvv, so a value
                // already typed stays put otherwise.
                val securityCode = findViewById<TextInputEditText>(ViewIds.securityCodeTextField)
                securityCode.setText(it)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_express_pay_card_info)

        // Injection has to run before attachView, because presenter and validator are lateinit and
        // reading them earlier throws.
        buildUiComponent().inject(this)

        presenter.attachView(this)
    }

    override fun onDestroy() {
        // The presenter is detached before the validator is cleared and before super.onDestroy
        // runs.
        presenter.detachView()

        validator.clear()

        super.onDestroy()
    }

    /**
     * Views are looked up here rather than in onCreate; by this point setContentView has run, so
     * findViewById can find the form fields.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.express_pay_title))

        val continueButton = findViewById<Button>(ViewIds.continueBtn)
        // The button starts disabled and is then handed to the validator on setButton, and
        // updateButtonState is called once with the fields as they stand.
        continueButton.isEnabled = false

        presenter.trackMakePaymentClick()

        // Text watchers
        val nameOnCardTextField = findViewById<TextInputEditText>(ViewIds.tvNameOnCard)
        validator.addDebouncedTextValidator(nameOnCardTextField, validator.cardUserNameValidator)

        val cardNumberTextField = findViewById<TextInputEditText>(ViewIds.cardNumberTextField)
        validator.addDebouncedTextValidator(cardNumberTextField, validator.creditCardValidator)

        val expirationDateTextField = findViewById<TextInputEditText>(ViewIds.expirationDateTextField)
        validator.addDebouncedTextValidator(expirationDateTextField, validator.expirationDateValidator)

        val zipCodeTextField = findViewById<TextInputEditText>(ViewIds.zipCodeTextField)
        validator.addDebouncedTextValidator(zipCodeTextField, validator.zipCodeValidator)

        // Security code text field needs to update based on card number
        val cardNumberField = findViewById<TextInputEditText>(ViewIds.cardNumberTextField)
        val securityCodeTextField = findViewById<TextInputEditText>(ViewIds.securityCodeTextField)
        // The security code is validated against the card number field as well as its own text;
        // cardNumberField is the same view as cardNumberTextField.
        validator.addDependentValidator(securityCodeTextField, cardNumberField, validator.securityCodeValidator)

        validator.setButton(continueButton)
        validator.updateButtonState()

        setupClickListeners()
    }

    /**
     * Only MY_PERMISSION_CODE is handled, and the index guard skips permissions that have no
     * matching grant result, such as when grantResults is empty. When a rationale should be shown,
     * nothing happens. Otherwise a granted camera opens the scanner and a refused one shows the
     * permission dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        for (i in permissions.indices) {
            if (i < grantResults.size) {
                when (requestCode) {
                    MY_PERMISSION_CODE -> {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            // If we've been granted the permission being requested
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                                // Track the event of the click to take us to the CreditCard SCANNER
                                val params = AnalyticsTracker.AnalyticsParams()
                                params.put("app.siteSection", "MySprintApp")
                                params.put("app.siteSubSection", "Billing")
                                params.put("app.pageNameForOnClick", "Express Pay Make A Payment")
                                trackEvent("Clicked - Card I/O Capture", "Express Pay Make A Payment", params.build())

                                // Same launch as the scanner icon's granted path: the scanner must
                                // capture an expiry and returns without a confirmation screen.
                                val creditCardSCanner = Intent(this, CardIOActivity::class.java)

                                creditCardSCanner.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, getString(R.string.card_io_message))
                                creditCardSCanner.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                                creditCardSCanner.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)

                                startActivityForResult(creditCardSCanner, REQUEST_CODE_CARDIO)
                            }
                            else {
                                showCameraPermissionDialog()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The method travels under the "paymentMethod" extra. finish() takes this form off the back
     * stack, so pressing back from SetAmountActivity does not return here.
     */
    override fun onPaymentMethodValidated(pm: PaymentMethod) {
        val setAmountIntent = Intent(this, SetAmountActivity::class.java)
        setAmountIntent.putExtra("paymentMethod", pm)
        startActivity(setAmountIntent)
        finish()
    }


    private fun setupClickListeners() {

        val continueButton = findViewById<Button>(ViewIds.continueBtn)

        continueButton onClick {
            val cardNumberTextField = findViewById<TextInputEditText>(ViewIds.cardNumberTextField).text.toString()
            // The nickname is the card type code, a dash and the last four digits, so a number
            // ending in 1111 gives "<type code>-1111". The substring call needs at least four
            // characters in the field.
            val nickname = "${CardTypeDetector.cardTypeCode(cardNumberTextField)}-${cardNumberTextField.substring(cardNumberTextField.length - 4, cardNumberTextField.length)}"
            val paymentMethod = PaymentMethod()
            paymentMethod.type = PaymentMethod.TypeEnum.CREDIT_CARD
            paymentMethod.nameOnCard =  findViewById<TextInputEditText>(ViewIds.tvNameOnCard).text.toString()
            paymentMethod.number = cardNumberTextField
            paymentMethod.nickname = nickname
            paymentMethod.expDate = findViewById<TextInputEditText>(ViewIds.expirationDateTextField).text.toString()
            paymentMethod.zip = findViewById<TextInputEditText>(ViewIds.zipCodeTextField).text.toString()
            paymentMethod.securityCode = findViewById<TextInputEditText>(ViewIds.securityCodeTextField).text.toString()


            // Nothing navigates from here; the next step comes only when the presenter calls
            // onPaymentMethodValidated.
            presenter.submitPaymentMethod(paymentMethod)
        }

        // Card I/O Scanner
        val cardScanner = findViewById<ImageView>(ViewIds.cardNumberCardio)

        cardScanner onClick {
            // Without camera permission this only requests it. The scanner then opens from
            // onRequestPermissionsResult after the grant, not from this click.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), MY_PERMISSION_CODE)
            }
            else{
                // Track the event of the click to take us to the CreditCard SCANNER
                val params = AnalyticsTracker.AnalyticsParams()
                params.put("app.siteSection", "MySprintApp")
                params.put("app.siteSubSection", "Billing")
                params.put("app.pageNameForOnClick", "Express Pay Make A Payment")
                trackEvent("Clicked - Card I/O Capture", "Express Pay Make A Payment", params.build())

                val creditCardSCanner = Intent(this, CardIOActivity::class.java)

                creditCardSCanner.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, getString(R.string.card_io_message))
                creditCardSCanner.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                creditCardSCanner.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)

                startActivityForResult(creditCardSCanner, REQUEST_CODE_CARDIO)
            }
        }

        // Expiration Date Picker
        val expirationDateTextField = findViewById<TextInputEditText>(ViewIds.expirationDateTextField)

        // The picked date is written as MM/yy, so March 2027 becomes "03/27", the same form the
        // scanner path produces.
        expirationDateTextField onClick {
            val dialog = ExpirationDialog(this, { date ->
                findViewById<TextInputEditText>(ViewIds.expirationDateTextField).setText(date.format(DateTimeFormatter.ofPattern("MM/yy")))
            })

            dialog.show()
        }

        // Security Code help
        val securityCodeHelp = findViewById<ImageView>(ViewIds.securityCodeHelp)

        securityCodeHelp onClick {
            showSecurityCodeHelp()
        }

        val cancelButton = findViewById<Button>(ViewIds.cancelBtn)

        cancelButton onClick {
            finish()
        }

    }

    private fun showCameraPermissionDialog() {
        // The dialog has a single OK button, and its positive action only dismisses it.
        val dialog = MessageDialog(this)
        dialog.setTitle(getString(R.string.camera_permission_dialog_title))
        dialog.setMessageResId(R.string.camera_permission_dialog_message)
        dialog.setNegativeButton(R.string.ok)
        dialog.setPositiveAction {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showSecurityCodeHelp() {
        val helpDialog = AlertDialog.Builder(this@EnterCardInfoActivity).create()
        helpDialog.show()
        // The content view is set after show(), since AlertDialog installs its own layout when
        // first shown and would replace one set earlier. The OK view lookup below depends on this
        // layout being in place.
        helpDialog.setContentView(R.layout.add_payment_ccv_help)
        helpDialog.findViewById<View>(R.id.ok) onClick {
            helpDialog.dismiss()
        }

        // Track this page being loaded
        val analytics = analytics
        // Opening the help is tracked as its own screen view, with the activity's class name sent
        // as the page URL.
        val params = AnalyticsTracker.AnalyticsParams()
        params.put("app.siteSubSection", "Billing")
        params.put("app.pageURL", javaClass.name)
        analytics.trackScreen("Security Code Details", params.build())
    }

}
