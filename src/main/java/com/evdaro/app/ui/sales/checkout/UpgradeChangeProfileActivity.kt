/*
 * Edits the customer's first name, last name, phone and email, and shows a billing address card,
 * acting as the view for PersonalInfoCheckoutPresenter. onCreate injects dependencies and reads
 * the intent extras. onPostCreate attaches the view and wires up validation, focus analytics and
 * the buttons. onResume asks the presenter to load data, unless the activity is returning from the
 * address screen. The presenter fills fields, labels and the address through the setters, and
 * showBillingAddress feeds address completeness into the validator that enables saving. The
 * activity result stays canceled unless onSaveCompleted reports a successful save.
 */
package com.evdaro.app.ui.sales.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdaro.app.ViewIds
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.app.util.onClick
import com.evdaro.app.validation.InputValidator
import com.evdaro.care.R
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class UpgradeChangeProfileActivity : CartActivityBase(), PersonalInfoCheckoutPresenter.PersonalInfoView {

    @Inject lateinit var validator: InputValidator
    @Inject lateinit var presenter: PersonalInfoCheckoutPresenter

    /**
     * Set by onActivityResult, which runs before onResume when returning from
     * ChangeAddressActivity, so the next onResume skips the reload. onResume clears it at once, so
     * later resumes reload again.
     */
    private var resultReceived = false
    /**
     * Comes from the "checkoutMode" extra and defaults to false. It is passed to the presenter as
     * continue mode and decides in navigateBack whether to go on to shipping or finish.
     */
    private var checkoutMode = false
    /**
     * The same limit is given to each of the four delayed text validators in setupValidation.
     */
    private val maxFieldLength = 500

    // Whether the billing address is complete; validated together with the form fields.
    private val validationSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_change_profile)
        buildUiComponent().inject(this)
        // Set first so that leaving before a successful save reports canceled to the caller;
        // onSaveCompleted overwrites it.
        setResult(Activity.RESULT_CANCELED)
        checkoutMode = intent.getBooleanExtra("checkoutMode", false)
        // A missing orderType extra reaches the presenter as an empty string.
        presenter.setOrderType(intent.getStringExtra("orderType") ?: "")
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // Runs after onCreate, so the injected presenter and validator are ready for the setup
        // calls below.
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.sales_personal_info_title))
        presenter.attachView(this)
        presenter.setContinueMode(checkoutMode)
        setupValidation()
        setupFocusTracking()
        setupButtons()
    }

    public override fun onResume() {
        super.onResume()
        if (!resultReceived) {
            // With no address result, each resume reloads the form from the presenter.
            presenter.loadUpgradeComponents()
        }
        resultReceived = false
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    public override fun onDestroy() {
        // The validator is cleared before the presenter is detached and the base class is torn
        // down.
        validator.clear()
        presenter.detachView()
        super.onDestroy()
    }

    private fun setupValidation() {
        // The framework watcher reformats the phone number as the user types, so the field text
        // includes formatting characters.
        findViewById<TextInputEditText>(ViewIds.edit_phone_field)
            .addTextChangedListener(PhoneNumberFormattingTextWatcher())
        val button = findViewById<Button>(ViewIds.save_button)
        // Starts disabled; updateButtonState at the end sets it from the validators' current
        // state.
        button.isEnabled = false
        // Under key 1, the identity function makes the emitted address completeness itself the
        // validity value.
        validator.addObservableValidator(1, validationSubject, validator.identity)
        validator.addDelayedTextValidator(findViewById(ViewIds.edit_first_name_field), maxFieldLength, validator.nameValidator)
        validator.addDelayedTextValidator(findViewById(ViewIds.edit_last_name_field), maxFieldLength, validator.nameValidator)
        validator.addDelayedTextValidator(findViewById(ViewIds.edit_phone_field), maxFieldLength, validator.phoneValidator)
        validator.addDelayedTextValidator(findViewById(ViewIds.edit_email_field), maxFieldLength, validator.emailValidator)
        // From here the validator owns the save button's enabled state. The click handler and
        // buildAnalyticsPair also toggle it directly.
        validator.setButton(findViewById(ViewIds.save_button))
        validator.updateButtonState()
    }

    private fun setupFocusTracking() {
        // Each field sends a "Clicked" action with its own label only when it gains focus, not
        // when it loses it.
        findViewById<TextInputEditText>(ViewIds.edit_first_name_field).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requirePresenter().trackAction("Clicked", "First Name")
            }
        }

        findViewById<TextInputEditText>(ViewIds.edit_last_name_field).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requirePresenter().trackAction("Clicked", "Last Name")
            }
        }

        findViewById<TextInputEditText>(ViewIds.edit_phone_field).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requirePresenter().trackAction("Clicked", "Phone Number")
            }
        }

        findViewById<TextInputEditText>(ViewIds.edit_email_field).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requirePresenter().trackAction("Clicked", "Email")
            }
        }
    }

    private fun setupButtons() {
        val button = findViewById<Button>(ViewIds.save_button)
        button.onClick {
            val button = findViewById<Button>(ViewIds.save_button)
            // Disabled at once to block repeated saves while the request runs; buildAnalyticsPair
            // turns it back on when the save fails.
            button.isEnabled = false
            // Field texts are read at click time; the phone goes to the presenter in its
            // displayed, formatted form.
            requirePresenter().saveContactInfo(
                findViewById<TextInputEditText>(ViewIds.edit_first_name_field).text.toString(),
                findViewById<TextInputEditText>(ViewIds.edit_last_name_field).text.toString(),
                findViewById<TextInputEditText>(ViewIds.edit_phone_field).text.toString(),
                findViewById<TextInputEditText>(ViewIds.edit_email_field).text.toString()
            )
        }
        val button1 = findViewById<Button>(ViewIds.addressEdit_btn)
        button1.onClick {
            val intent = Intent(this, ChangeAddressActivity::class.java)
            // Request code 1 is the value onActivityResult checks before fetching the new address.
            startActivityForResult(intent, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Set for any returning result, even a canceled one or another request code, so the
        // following onResume never reloads.
        resultReceived = true
        // Only a successful result from the address screen makes the presenter fetch the updated
        // address.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            requirePresenter().fetchNewAddress()
        }
    }

    /**
     * Enables or disables all four input layouts together.
     */
    override fun setContactInfoEnabled(enabled: Boolean) {
        val layout = findViewById<TextInputLayout>(ViewIds.edit_first_name_layout)
        layout.isEnabled = enabled
        val layout1 = findViewById<TextInputLayout>(ViewIds.edit_last_name_layout)
        layout1.isEnabled = enabled
        val layout2 = findViewById<TextInputLayout>(ViewIds.edit_phone_layout)
        layout2.isEnabled = enabled
        val layout3 = findViewById<TextInputLayout>(ViewIds.edit_email_layout)
        layout3.isEnabled = enabled
    }

    override fun setFormHeader(title: String) {
        val view = findViewById<TextView>(ViewIds.title_tv)
        view.text = title
    }

    override fun setFormDescription(description: String, descriptionVisible: Boolean) {
        val view = findViewById<TextView>(ViewIds.title_desc)
        view.text = description
        val view1 = findViewById<TextView>(ViewIds.title_desc)
        // The description is hidden if it is empty or descriptionVisible is false. For example,
        // "Details" with false is GONE, and "" with true is also GONE.
        view1.visibility = if (description.isEmpty() || !descriptionVisible) View.GONE else View.VISIBLE
    }

    override fun setFirstName(firstName: String) {
        findViewById<TextInputEditText>(ViewIds.edit_first_name_field).setText(firstName)
    }

    override fun setLastName(lastName: String) {
        findViewById<TextInputEditText>(ViewIds.edit_last_name_field).setText(lastName)
    }

    override fun setPhone(phone: String) {
        // The raw value is passed through PhoneNumbers.formatPhoneNumber before it is shown.
        findViewById<TextInputEditText>(ViewIds.edit_phone_field).setText(PhoneNumbers.formatPhoneNumber(phone))
    }

    override fun setEmail(email: String) {
        findViewById<TextInputEditText>(ViewIds.edit_email_field).setText(email)
    }

    override fun setFirstNameLabel(hint: String) {
        val layout = findViewById<TextInputLayout>(ViewIds.edit_first_name_layout)
        layout.hint = hint
    }

    override fun setLastNameLabel(hint: String) {
        val layout = findViewById<TextInputLayout>(ViewIds.edit_last_name_layout)
        layout.hint = hint
    }

    override fun setPhoneLabel(hint: String) {
        val layout = findViewById<TextInputLayout>(ViewIds.edit_phone_layout)
        layout.hint = hint
    }

    override fun setEmailLabel(hint: String) {
        val layout = findViewById<TextInputLayout>(ViewIds.edit_email_layout)
        layout.hint = hint
    }

    override fun setBillingAddressHeader(header: String) {
        findViewById<TextView>(ViewIds.cardAddressHeader_tv).text = header
    }

    override fun showBillingAddress(address: String, incompleteText: String, addressVisible: Boolean) {
        val textView = findViewById<FrameLayout>(ViewIds.billingAddressCard)
        // The card's visibility follows addressVisible alone; the branches below decide its
        // contents.
        textView.visibility = if (addressVisible) View.VISIBLE else View.GONE

        // An empty address marks the billing address as incomplete; a hidden card counts as complete.
        val addressComplete: Boolean
        if (!addressVisible) {
            addressComplete = true
        } else if (address.isEmpty()) {
            findViewById<TextView>(ViewIds.cardAddress_tv).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.incomplete_section).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.incompleteLabel_tv).text = incompleteText
            addressComplete = false
        } else {
            findViewById<TextView>(ViewIds.cardAddress_tv).text = address
            findViewById<TextView>(ViewIds.cardAddress_tv).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.incomplete_section).visibility = View.GONE
            addressComplete = true
        }
        // A visible card with an empty address emits false here, the validator input registered
        // under key 1. A hidden card or a filled address emits true.
        validationSubject.onNext(addressComplete)
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Returns the concrete presenter type, whereas getPresenter exposes only BasePresenter<*>.
     */
    fun requirePresenter(): PersonalInfoCheckoutPresenter {
        return presenter
    }

    override fun showSavingIndicator(message: String) {
        // Uses the base class's progress dialog, not this class's inline override of
        // showProgressDialog below.
        super.showProgressDialog(message)
    }

    override fun showProgressDialog(message: String) {
        // Hides the content and the button bar, then shows the inline loader with the given
        // message.
        showContentLoading()
        val linearLayout = findViewById<LinearLayout>(ViewIds.contentLoadingProgress)
        linearLayout.visibility = View.VISIBLE
        val textView = findViewById<TextView>(ViewIds.progressText_tv)
        textView.text = message
    }

    override fun hideSavingIndicator() {
        // Calls the base class's refreshContent, not the override below, so the inline loader is
        // left as it is.
        super.refreshContent()
    }

    override fun showContentLoading() {
        findViewById<LinearLayout>(ViewIds.content_container).visibility = View.GONE
        findViewById<ConstraintLayout>(ViewIds.button_bar).visibility = View.GONE
    }

    override fun hideLoading() {
        findViewById<LinearLayout>(ViewIds.content_container).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(ViewIds.button_bar).visibility = View.VISIBLE
    }

    /**
     * Same effect as refreshContent: it hides the loader and restores the content.
     */
    override fun hideContentLoading() = refreshContent()

    override fun refreshContent() {
        // Hides the inline loader, then hideLoading shows the content container and the button bar
        // again.
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.GONE
        hideLoading()
    }

    override fun navigateBack() {
        if (checkoutMode) {
            // In checkout mode it goes on to shipping with checkoutMode set and does not call
            // finish, so this screen stays on the back stack.
            val intent = Intent(this, UpgradeShippingActivity::class.java)
            intent.putExtra("checkoutMode", true)
            startActivity(intent)
        } else {
            finish()
        }
    }

    override fun onSaveCompleted(saved: Boolean) {
        // false explicitly restores canceled, overriding any earlier OK result.
        setResult(if (saved) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    override fun setSaveButtonText(text: String) {
        findViewById<Button>(ViewIds.save_button).text = text
    }

    override fun buildAnalyticsPair(globalError: GlobalError, fromCart: Boolean): Pair<String, String> {
        // On an error it restores the form, closes the saving indicator and re-enables the save
        // button that the click handler disabled. The base class then builds the analytics pair.
        refreshContent()
        hideSavingIndicator()
        findViewById<Button>(ViewIds.save_button).isEnabled = true
        return super.buildAnalyticsPair(globalError, fromCart)
    }
}
