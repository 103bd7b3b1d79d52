/*
 * Screen for editing the billing contact's street address and phone number. onCreate injects
 * dependencies and attaches this view to the presenter. onPostCreate wires the UI, registers
 * validation and then asks the presenter to load the contact, which comes back through the loading
 * callbacks and showContact. Continue gathers the fields into an AccountAddress for
 * presenter.validateAddress, whose result arrives as a PO-box warning, a move to the confirmation
 * screen, or a no-match alert. The country has no input field; it is taken from the loaded contact
 * and sent back unchanged.
 */
package com.evdaro.app.ui.account.profile

import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.ErrorMapper
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.care.R
import com.evdaro.core.billing.entities.AccountAddress
import com.evdaro.core.billing.entities.BillingContact
import javax.inject.Inject

class ChangeBillingAddressActivity : BaseActivity(), BillingAddressPresenter2.BillingContactView {
    @Inject
    lateinit var presenter: BillingAddressPresenter2

    @Inject
    lateinit var validator: InputValidator
    /**
     * Set only in showContact, so an address submitted before the contact loads carries a null
     * country.
     */
    private var country: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_item_view_mailing_address)
        // Injection must come before attachView because presenter is lateinit; reading it earlier
        // throws UninitializedPropertyAccessException.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reverses the attach in onCreate and clears the validator that setupValidation filled.
        presenter.detachView()
        validator.clear()
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun getAnalyticsPageName(): String
        = "Change User"

    override fun getAnalyticsSiteSubsection(): String
        = "Profile"

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The form stays hidden until hideLoading shows it, once the presenter has data.
        findViewById<CardView>(ViewIds.content_card).visibility = View.GONE
        setActionBarHomeEnabled(true)
        setActionBarTitleRes(R.string.profile_edit_title)
        setActionBarIcon(R.drawable.cancel)
        ErrorMapper.configure(findViewById<TextInputEditText>(ViewIds.stateTextField))
        // The platform watcher reformats the number while the user types, using the device's
        // locale rules.
        findViewById<TextInputEditText>(ViewIds.billingPhoneTextField).addTextChangedListener(PhoneNumberFormattingTextWatcher())
        bindClickListeners()
        setupValidation()
        // Called last, so the listeners and validators are already registered when showContact
        // fills the fields.
        presenter.loadBillingContact()
    }

    /**
     * Reads every field as a String, so an empty field gives "" rather than null; the phone goes
     * as its own argument, still in its formatted text form, and the presenter picks which show
     * callback follows.
     */
    private fun submitBillingAddress() {
        // Write the UI data to the model
        val address = AccountAddress()
        address.address1 = findViewById<TextInputEditText>(ViewIds.billingAddressTextField).text.toString()
        address.address2 = findViewById<TextInputEditText>(ViewIds.aptTextField).text.toString()
        address.city = findViewById<TextInputEditText>(ViewIds.cityTextField).text.toString()
        address.state = findViewById<TextInputEditText>(ViewIds.stateTextField).text.toString()
        address.zip = findViewById<TextInputEditText>(ViewIds.zipTextField).text.toString()
        address.country = country
        presenter.validateAddress(address, findViewById<TextInputEditText>(ViewIds.billingPhoneTextField).text.toString())
    }

    /**
     * Returns the injected presenter; the PO-box dialog's OK handler calls it.
     */
    fun requirePresenter(): BillingAddressPresenter2 {
        return presenter
    }

    /**
     * App Specific methods
     */
    private fun bindClickListeners() {
        findViewById<Button>(ViewIds.cancel_button).setOnClickListener { onBackPressed() }
        findViewById<Button>(ViewIds.continue_button).setOnClickListener { submitBillingAddress() }
        findViewById<TextView>(ViewIds.subscriberAddressInfo_link).setOnClickListener { showSubscriberAddressInfo() }
    }

    private fun setupValidation() {
        // Address, city and state only need a value; zip and phone each use their own format
        // check.
        validator.addDebouncedTextValidator(findViewById(ViewIds.billingAddressTextField), validator.requiredValidator)
        // Apartment is tracked but gets no validator, so it may stay empty.
        validator.addFieldTracker(findViewById<TextInputEditText>(ViewIds.aptTextField))
        validator.addDebouncedTextValidator(findViewById(ViewIds.cityTextField), validator.requiredValidator)
        validator.addDebouncedTextValidator(findViewById(ViewIds.stateTextField), validator.requiredValidator)
        validator.addDebouncedTextValidator(findViewById(ViewIds.zipTextField), validator.zipValidator)
        validator.addDebouncedTextValidator(findViewById(ViewIds.billingPhoneTextField), validator.phoneValidator)
        // Marks a submit as pending and binds the continue button so the validator can turn it on
        // and off from now on.
        validator.markSubmitPending()
        validator.setButton(findViewById(ViewIds.continue_button))
        validator.updateButtonState()

        //Start with the button disabled
        findViewById<Button>(ViewIds.continue_button).isEnabled = false
    }

    private fun showSubscriberAddressInfo() {
        presenter.trackPage("Subscriber Address Information")
        val dialog = MessageDialog(this)
        // Quantity 1 selects the singular form of the plural header.
        dialog.setTitle(resources.getQuantityString(R.plurals.subscriber_address_info_header, 1))
        val message = getString(R.string.subscriber_address_info)
        dialog.setMessage(message)
        dialog.setPositiveButton(R.string.ok) { dialog.dismiss() }
        dialog.dialogType = ButtonDialog.DialogType.NORMAL
        dialog.show()
    }

    /**
     * OK passes the suggestions on to the presenter; Cancel has no handler, so the suggestions go
     * unused.
     */
    override fun showPoBoxSuggestions(suggestedUpdatedAddresses: List<AccountAddress>) {
        val dialog = MessageDialog(this)
        dialog.setTitle(R.string.po_box_warning_header)
        // Two messages joined by a single space into one body.
        val message = getString(R.string.po_box_warning_message) + " " + getString(R.string.po_box_billing_address_warning_message)
        dialog.setMessage(message)
        dialog.setPositiveButton(R.string.ok) {
            requirePresenter().showSuggestions(suggestedUpdatedAddresses)
            dialog.dismiss()
        }
        dialog.setNegativeButton(R.string.cancel)
        dialog.dialogType = ButtonDialog.DialogType.NORMAL
        dialog.show()
    }

    override fun showSuggestionsForContact(suggestedUpdatedAddresses: List<AccountAddress>, previousBillingContact: BillingContact) {
        // The confirmation screen gets the old contact and the suggestions under these two keys,
        // which must match what it reads; this screen is not finished, so Back returns here.
        val intent = Intent(this, ChangeBillingAddressConfirmationActivity::class.java)
        intent.putExtra("previousBillingContact", previousBillingContact)
                .putExtra("updatedAddress", ArrayList(suggestedUpdatedAddresses))
        startActivity(intent)
    }

    /**
     * Shown when validation gives no usable suggestion; the user can only dismiss it and edit
     * again.
     */
    override fun showNoSuggestions() {
        val dialog = MessageDialog(this)
        dialog.setTitle(R.string.address_invalid_title)
        dialog.dialogType = ButtonDialog.DialogType.ALERT
        dialog.setMessageResId(R.string.address_tryagain)
        dialog.setPositiveButton(R.string.address_ok) { dialog.dismiss() }
        dialog.show()
    }

    /**
     * When the contact has no address, each setText receives null and the field shows empty.
     */
    override fun showContact(billingContact: BillingContact) {
        findViewById<TextView>(ViewIds.billingName).text = billingContact.firstName + " " + billingContact.lastName
        findViewById<TextInputEditText>(ViewIds.billingAddressTextField).setText(billingContact.address?.address1)
        findViewById<TextInputEditText>(ViewIds.aptTextField).setText(billingContact.address?.address2)
        findViewById<TextInputEditText>(ViewIds.cityTextField).setText(billingContact.address?.city)
        findViewById<TextInputEditText>(ViewIds.stateTextField).setText(billingContact.address?.state)
        findViewById<TextInputEditText>(ViewIds.zipTextField).setText(billingContact.address?.zip)
        // A missing phone number becomes "" before formatting.
        findViewById<TextInputEditText>(ViewIds.billingPhoneTextField).setText(PhoneNumbers.formatPhoneNumber(billingContact.phoneNumber ?: ""))
        country = billingContact.address?.country
    }

    /**
     * The presenter reads this checkbox when needed; nothing caches its state.
     */
    override fun isAddingAddress(): Boolean {
        return findViewById<CheckBox>(ViewIds.applyToSubscribers_cb).isChecked
    }

    /**
     * Hides the form and shows the spinner; hideLoading does the exact reverse.
     */
    override fun showLoading() {
        findViewById<CardView>(ViewIds.content_card).visibility = View.GONE
        findViewById<ContentLoadingProgressBar>(ViewIds.content_loading_progress).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<CardView>(ViewIds.content_card).visibility = View.VISIBLE
        findViewById<ContentLoadingProgressBar>(ViewIds.content_loading_progress).visibility = View.GONE
    }
}
