/*
 * Collects a new mailing address and applies it to the subscriber ids passed in the launching
 * intent. onPostCreate hands those ids to the presenter and sets up the form. The continue button
 * builds an AccountAddress and asks the presenter to validate it. The presenter answers through
 * the SubscriberAddressView callbacks: an error, a PO box warning, or a confirmation whose Update
 * button starts the save. The save then ends in a success-count or failure dialog. presenter and
 * validator are injected in onCreate and must be set before anything else touches them; onDestroy
 * clears the validator and detaches the view.
 */
package com.evdaro.app.ui.account.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Spanned
import android.view.View
import androidx.core.app.NavUtils
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog as SimpleDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.configureStateInput
import com.evdaro.app.util.text.fromHtml
import com.evdaro.care.R
import com.evdaro.core.billing.entities.AccountAddress
import kotlinx.android.synthetic.main.dialog_message.*
import kotlinx.android.synthetic.main.list_item_view_mailing_address.*

class ChangeSubscriberAddressConfirmationActivity : BaseActivity(), SubscriberAddressPresenter.SubscriberAddressView {

    // Injected in onCreate, wired to the form fields in setupValidation and cleared in onDestroy.
    lateinit var validator: InputValidator

    lateinit var presenter: SubscriberAddressPresenter

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_item_view_mailing_address)
        // Injection has to come before attachView, because presenter is lateinit and reading it
        // earlier throws UninitializedPropertyAccessException.
        buildUiComponent().inject(this)
        presenter.attachView(this)
        presenter.trackPageView("Edit Subscriber Addresses")
    }

    override fun onDestroy() {
        super.onDestroy()
        validator.clear()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitleRes(R.string.profile_edit_title)
        setActionBarIcon(R.drawable.cancel)
        // A missing extra gives an empty list. The ids reach the presenter before the click
        // listeners exist, so no submit can run without them.
        val subscriberIds = intent.getStringArrayListExtra("subscribersToUpdate")?.toList() ?: emptyList()
        presenter.subscriberIdsToUpdate = subscriberIds
        hideOptionalFields()
        stateTextField.configureStateInput()
        billingPhoneTextField.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        setupClickListeners()
        setupValidation()
    }

    override fun getAnalyticsPageName(): String = "Edit Subscriber Addresses"

    override fun getAnalyticsSiteSubsection(): String  = "Profile"

    override fun showAddressError(message: String) {
        SimpleDialog(this).apply {
            setTitle(R.string.address_invalid_title)
            setDialogType(ButtonDialog.DialogType.ALERT)
            setMessage(message)
            setPositiveButton(R.string.address_ok) {
                dismiss()
            }
        }.show()
    }

    // Shows a fixed PO box warning from a string resource; OK only closes the dialog and leaves
    // the form as entered.
    override fun showAddressSuggestions(suggestedUpdatedAddresses: List<AccountAddress>) {
        SimpleDialog(this).apply {
            setTitle(R.string.address_invalid_title)
            setMessage(getString(R.string.po_box_warning_message))
            setPositiveButton(R.string.ok) {
                dismiss()
            }
            setDialogType(ButtonDialog.DialogType.ALERT)
        }.show()
    }

    // Uses the nested MessageDialog instead of SimpleDialog because the message is a Spanned built
    // from HTML. Update calls saveSubscriberAddresses, whose outcome comes back through
    // showSubscriberUpdateCount or showSubscriberUpdateFailure.
    override fun showSubscriberAddressConfirmation(subCount: Int, newAddress: String) {
        val dialog = MessageDialog(this)
        val message = buildUpdateMessage(subCount, newAddress)
        dialog.setTitle(R.string.update_multiple_subscribers_header)
        dialog.setMessage(message)
        dialog.setPositiveButton(R.string.update) { presenter.saveSubscriberAddresses() }
        dialog.setNegativeButton(R.string.cancel) { dialog.dismiss() }
        dialog.show()
    }

    override fun showSubscriberUpdateFailure() {
        SimpleDialog(this).apply {
            setTitle(R.string.AttentionTitle)
            setDialogType(ButtonDialog.DialogType.ALERT)
            setMessageResId(R.string.some_subscriber_address_update_failed_message)
            setPositiveButton(R.string.ok) {
                dismiss()
                // After a failure the user is sent up to AccountPreferenceActivity, not left on
                // this form.
                NavUtils.navigateUpTo(
                    this@ChangeSubscriberAddressConfirmationActivity,
                    Intent(this@ChangeSubscriberAddressConfirmationActivity, AccountPreferenceActivity::class.java)
                )
            }
        }.show()
    }

    override fun showSubscriberUpdateCount(count: Int) {
        // Joins the success text and a plural phrase: with count 3 the quantity string picks the
        // plural form of R.plurals.subscriber and fills in 3; with count 1 it picks the singular
        // form.
        val message = "${getString(R.string.subscriber_address_update_success)} ${resources.getQuantityString(R.plurals.subscriber, count, count)}"
        SimpleDialog(this).apply {
            setTitle(R.string.address_saved)
            setDialogType(ButtonDialog.DialogType.CONFIRMATION)
            setMessage(message)
            setPositiveButton(R.string.ok) {
                // Goes up to AccountPreferenceActivity, like the failure dialog.
                NavUtils.navigateUpTo(
                    this@ChangeSubscriberAddressConfirmationActivity,
                    Intent(this@ChangeSubscriberAddressConfirmationActivity, AccountPreferenceActivity::class.java)
                )
            }
        }.show()
    }

    override fun showMaxSubscribersExceeded() {
        SimpleDialog(this).apply {
            setTitle(R.string.AttentionTitle)
            setDialogType(ButtonDialog.DialogType.ALERT)
            setMessageResId(R.string.exceeded_maximum_subscribers_selected)
            setPositiveButton(R.string.ok) {
                dismiss()
                // Unlike the other outcomes, this one goes up to ChangeSubscriberAddressActivity
                // instead of the preferences screen.
                NavUtils.navigateUpTo(
                    this@ChangeSubscriberAddressConfirmationActivity,
                    Intent(this@ChangeSubscriberAddressConfirmationActivity, ChangeSubscriberAddressActivity::class.java)
                )
            }
        }.show()
    }

    private fun submitAddress() {
        val billingAddress  = AccountAddress().apply {
            address1 = billingAddressTextField.text.toString()
            // An empty apartment field becomes null, not an empty string, so no blank second line
            // is sent.
            address2 = if (aptTextField.text.isNullOrEmpty()) null else aptTextField.text.toString()
            city = cityTextField.text.toString()
            state = stateTextField.text.toString()
            zip = zipTextField.text.toString()
            // Country is always set to "USA" whatever the form holds.
            country = "USA"
        }
        // This only validates. Subscribers are updated later, when the Update button in the
        // confirmation dialog calls saveSubscriberAddresses.
        presenter.validateAddress(billingAddress)
    }

    private fun buildUpdateMessage(subCount: Int, formattedAddress: String): Spanned {
        // fromHtml treats a plain newline as a space, so line breaks become tags. For example, "1
        // Main St\nSpringfield" becomes "1 Main St<br/>Springfield".
        val updatedAddress = formattedAddress.replace("\n", "<br/>")
        // Exactly 1 selects the singular wording. Zero and every other count use the
        // multiple-subscriber string, and both strings receive the count and the address.
        val updateSubscriberText = if (subCount == 1) {
            getString(R.string.update_single_subscriber_text, subCount, updatedAddress)
        } else {
            getString(R.string.update_multiple_subscribers_text, subCount, updatedAddress)
        }
        return updateSubscriberText.fromHtml()
    }

    private fun setupClickListeners() {
        // Cancel behaves like the system back action.
        cancel_button.setOnClickListener { onBackPressed() }
        continue_button.setOnClickListener { submitAddress() }
        subscriberAddressInfo_link.setOnClickListener { showAddressInfoDialog() }
    }

    private fun setupValidation() {
        validator.addDebouncedTextValidator(billingAddressTextField, validator.requiredValidator)
        // The apartment field is tracked but gets no validator, so it may stay empty.
        validator.addFieldTracker(aptTextField)
        validator.addDebouncedTextValidator(cityTextField, validator.requiredValidator)
        validator.addDebouncedTextValidator(stateTextField, validator.requiredValidator)
        validator.addDebouncedTextValidator(zipTextField, validator.zipValidator)
        validator.setButton(continue_button)
        validator.updateButtonState()
        // The button is forced off after updateButtonState so that it always starts disabled,
        // whatever that call decided.
        continue_button.isEnabled = false
    }

    // The shared mailing-address layout holds more than this screen needs. This hides the progress
    // bar, info link, apply checkbox, billing name and phone, divider and legal text, and sets the
    // header text.
    private fun hideOptionalFields() {
        address_header.text = getString(R.string.account_profile_subscriber_address)
        content_loading_progress.visibility = View.GONE
        subscriberAddressInfo_link.visibility = View.GONE
        applyToSubscribers_cb.visibility = View.GONE
        billingName.visibility = View.GONE
        billingNameLabel.visibility = View.GONE
        billingPhoneLayout.visibility = View.GONE
        horizontal_divider.visibility = View.GONE
        legalese.visibility = View.GONE
    }

    private fun showAddressInfoDialog() {
        val dialog = SimpleDialog(this)
        // Quantity 1 picks the singular form of the header plural.
        dialog.setTitle(resources.getQuantityString(R.plurals.subscriber_address_info_header, 1))
        val verbage = getString(R.string.subscriber_address_info)
        dialog.setMessage(verbage)
        dialog.setPositiveButton(R.string.ok) {
            dialog.dismiss()
        }
        dialog.setDialogType(ButtonDialog.DialogType.NORMAL)
        dialog.show()
    }

    // A ButtonDialog on the dialog_message layout. It adds a setMessage that takes a Spanned, so
    // HTML formatting survives into the message TextView.
    class MessageDialog(context: Context) : ButtonDialog(context) {

        init {
            setContentView(R.layout.dialog_message)
        }

        fun setMessage(text: Spanned) {
            dialogMessage_tv.text = text
        }
    }
}
