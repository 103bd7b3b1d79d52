/*
 * Lets the user enter or edit an address during checkout, with the presenter supplying labels and
 * field values and receiving the typed address. onCreate inflates the layout and injects the
 * presenter and validator. onPostCreate then attaches the view, passes the edit index and
 * analytics page, wires the fields and buttons, and sets a default cancelled result. onResume asks
 * the presenter to load the page, and the presenter answers through the view setters below.
 * Continue sends the five field texts to the presenter, and finishEditing is the only path that
 * replaces the cancelled result with RESULT_OK.
 */
package com.evdaro.app.ui.sales.checkout

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdaro.app.ViewIds
import com.evdaro.app.clearError
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.util.setSafeClickListener
import com.evdaro.care.R
import javax.inject.Inject

class ChangeAddressActivity : CartActivityBase(), AddressCheckoutPresenter.AddressCheckoutView {

    /**
     * Set by the inject call in onCreate, so using it before that line throws
     * UninitializedPropertyAccessException; the same holds for validator.
     */
    @Inject
    lateinit var presenter: AddressCheckoutPresenter

    @Inject
    lateinit var validator: InputValidator

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_address)
        // Injection runs after setContentView, so presenter and validator exist before
        // onPostCreate uses them.
        buildUiComponent().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the validator setup from setupListeners, and detachView pairs with the attachView
        // call in onPostCreate.
        validator.clear()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.sales_address_title))

        presenter.attachView(this)
        // With no "EDIT_ADDRESS" extra the presenter receives -1.
        presenter.onIndexChanged(intent.getIntExtra("EDIT_ADDRESS", -1))

        // A page view is tracked only when the caller supplied a page name.
        if (intent.hasExtra("extraAnalyticsPageName")) {
            presenter.trackPageView(intent.getStringExtra("extraAnalyticsPageName"))
        }
        setupListeners()
        // Back navigation or the cancel button therefore reports RESULT_CANCELED; only
        // finishEditing overwrites it.
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so any setAddressFields call it leads to
        // replaces whatever the user typed before leaving the screen.
        presenter.loadAddressPage()
    }

    private fun setupListeners() {
        findViewById<TextInputEditText>(ViewIds.state_et).clearError()
        // Continue starts disabled; once setButton hands it to the validator, updateButtonState
        // sets its state from there on.
        findViewById<Button>(ViewIds.continue_btn).isEnabled = false
        validator.apply {
            addDebouncedTextValidator(findViewById(ViewIds.address1_et),
                    requiredValidator)

            addFieldTracker(findViewById(ViewIds.address2_et))

            addDebouncedTextValidator(findViewById(ViewIds.city_et),
                    requiredValidator)

            addDebouncedTextValidator(findViewById(ViewIds.state_et),
                    stateValidator)

            addDebouncedTextValidator(findViewById(ViewIds.addressZip_et),
                    zipCodeValidator)

            setButton(findViewById<Button>(ViewIds.continue_btn))
            updateButtonState()
        }

        findViewById<Button>(ViewIds.continue_btn).setSafeClickListener {
            // Arguments go in the order address1, address2, city, state, zip, the same order
            // setAddressFields uses; empty fields arrive as empty strings.
            presenter.saveNewAddress(
                    findViewById<TextInputEditText>(ViewIds.address1_et).editableText.toString(),
                    findViewById<TextInputEditText>(ViewIds.address2_et).editableText.toString(),
                    findViewById<TextInputEditText>(ViewIds.city_et).editableText.toString(),
                    findViewById<TextInputEditText>(ViewIds.state_et).editableText.toString(),
                    findViewById<TextInputEditText>(ViewIds.addressZip_et).editableText.toString()
            )
        }
        findViewById<Button>(ViewIds.cancel_btn).setSafeClickListener {
            // Finishing here leaves the RESULT_CANCELED set in onPostCreate.
            finish()
        }

        // This and the four focus listeners below report only focus gained, sending "Clicked" with
        // the field's label; losing focus records nothing.
        findViewById<TextInputEditText>(ViewIds.address1_et).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) presenter.trackPageWithSubsection("Clicked", "Address Line 1")
            }
        }

        findViewById<TextInputEditText>(ViewIds.address2_et).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) presenter.trackPageWithSubsection("Clicked", "Address Line 2")
            }
        }

        findViewById<TextInputEditText>(ViewIds.city_et).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) presenter.trackPageWithSubsection("Clicked", "City")
            }
        }

        findViewById<TextInputEditText>(ViewIds.state_et).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) presenter.trackPageWithSubsection("Clicked", "State")
            }
        }

        findViewById<TextInputEditText>(ViewIds.addressZip_et).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) presenter.trackPageWithSubsection("Clicked", "Zip Code")
            }
        }
    }

    /**
     * The presenter calls this after a save, so the caller sees RESULT_OK only for a saved
     * address.
     */
    override fun finishEditing() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setBillingAddressOneLabel(address1Hint: String) {
        findViewById<TextInputLayout>(ViewIds.address1_til).hint = address1Hint
    }

    override fun setBillingAddressTwoLabel(address2Hint: String) {
        findViewById<TextInputLayout>(ViewIds.address2_til).hint = address2Hint
    }

    override fun setBillingCityLabel(cityHint: String) {
        findViewById<TextInputLayout>(ViewIds.city_til).hint = cityHint
    }

    override fun setBillingZipLabel(zipHint: String) {
        findViewById<TextInputLayout>(ViewIds.addressZip_til).hint = zipHint
    }

    override fun setBillingStateLabel(stateHint: String) {
        findViewById<TextInputLayout>(ViewIds.state_til).hint = stateHint
    }

    override fun setPersonalInfoDescription(text: String) {
        findViewById<TextView>(ViewIds.titleDescription_tv).text = text
        // GONE rather than INVISIBLE, so an empty description takes no layout space.
        findViewById<TextView>(ViewIds.titleDescription_tv).visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    override fun setContinueButtonText(label: String) {
        findViewById<Button>(ViewIds.continue_btn).text = label
    }

    override fun setPaymentCancelButtonText(label: String) {
        findViewById<Button>(ViewIds.cancel_btn).text = label
    }

    override fun setEnterAddressHeader(text: String) {
        findViewById<TextView>(ViewIds.billingAddressTitle_tv).text = text
    }

    override fun setAddressFields(address1: String, address2: String, city: String, state: String, zip: String) {
        findViewById<TextInputEditText>(ViewIds.address1_et).setText(address1)
        findViewById<TextInputEditText>(ViewIds.address2_et).setText(address2)
        findViewById<TextInputEditText>(ViewIds.city_et).setText(city)
        findViewById<TextInputEditText>(ViewIds.state_et).setText(state)
        findViewById<TextInputEditText>(ViewIds.addressZip_et).setText(zip)
    }
}
