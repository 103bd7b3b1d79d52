/*
 * Lets the user pick where e-bills are delivered and returns that choice to the caller. The
 * options are the saved email address, one of the phone numbers listed from the account's
 * subscriptions, or a newly typed email address, and the result goes back under
 * "ebill_method_back". onCreate injects dependencies and reads the intent extras. onPostCreate
 * then restores the earlier choice, asks the presenter to fetch subscriptions, and wires the
 * listeners. The presenter answers through showProgressDialog, showSubscriptionList,
 * showSubscriptions and refreshContent, and the list click handler indexes `subscriptions`, so
 * showSubscriptionList must have run before any row is tapped.
 */
package com.evdaro.app.ui.billing.ebill

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.ViewIds
import com.evdaro.app.afterTextChanged
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import com.evdaro.core.account.entities.AccountSubscription
import javax.inject.Inject

class EbillMethodsActivity : BaseActivity(), EbillSubscriptionsPresenter.EbillSubscriptionsView {

    @Inject
    @get:JvmName("getScreenPresenter") lateinit var presenter: EbillSubscriptionsPresenter
    override fun getPresenter(): BasePresenter<*> = presenter

    @Inject lateinit var validator: InputValidator

    /**
     * Position of the already enrolled subscription as reported by the presenter; -1 means none is
     * enrolled.
     */
    private var selectedIndex: Int = -1
    private val adapter: EbillSubscriberListAdapter = EbillSubscriberListAdapter()
    /**
     * Phone number of the tapped row; empty means no row is chosen, which the save handler checks.
     */
    private var selectedPhoneNumber: String = ""
    /**
     * Holds the tapped row's action only while it differs from the enrolled one, otherwise null.
     */
    private var selectedItem: ClickAction? = null

    /**
     * Number used to fetch subscriptions; restoreSelection may replace it with the back option or
     * clear it first.
     */
    private var phoneNumber: String = ""
    private var emailAddress: String = ""
    private var enrolledBillOption: String = ""
    /**
     * Choice handed back from an earlier visit; a value containing "@" is treated as an email,
     * anything else as a phone number.
     */
    private var backOption: String = ""

    /**
     * Filled only by showSubscriptionList; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subscriptions: List<AccountSubscription>

    override fun getAnalyticsPageName(): String {
        return "Payment Activity"
    }

    override fun getAnalyticsSiteSubsection(): String {
        return "Billing"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ebill_options)

        buildUiComponent()
            .inject(this)

        presenter.attachView(this)
        // Missing extras become empty strings, so the later length checks treat absence and
        // emptiness alike.
        phoneNumber = intent.getStringExtra("ebill_phone_number") ?: ""
        emailAddress = intent.getStringExtra("ebill_email_address") ?: ""
        enrolledBillOption =
            intent.getStringExtra("bill_option_enrolled") ?: ""

        backOption = intent.getStringExtra("ebill_option_back") ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        validator.clear()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val titleText = getString(R.string.manage_ebill)
        setActionBarTitle(titleText)
        setActionBarHomeEnabled(true)

        setupViews()
    }

    private fun setupViews() {
        // restoreSelection must run before setupRecyclerView because it can change phoneNumber,
        // which is the argument to fetchSubscriptions.
        restoreSelection()
        setupRecyclerView()
        updateEmailOption()
        setupListeners()
    }

    private fun updateEmailOption() {
        // With no saved email, the email radio button and its divider are hidden entirely.
        if (emailAddress.length > 0) {
            findViewById<AppCompatRadioButton>(ViewIds.emailRb).text = emailAddress
        } else {
            findViewById<AppCompatRadioButton>(ViewIds.emailRb).visibility = View.GONE
            findViewById<View>(ViewIds.email_divider).visibility = View.GONE
        }
    }

    private fun setupRecyclerView() {
        presenter.fetchSubscriptions(phoneNumber)

        // Tapping a row unchecks the email option and drops the email field's validators, so the
        // typed text no longer drives the save button.
        adapter.setClickListener({ clickAction: ClickAction, position: Int ->
            findViewById<AppCompatRadioButton>(ViewIds.emailRb).isChecked = false

            findViewById<TextInputEditText>(ViewIds.emailEt).error = null
            validator.removeValidators(findViewById<TextInputEditText>(ViewIds.emailEt))

            refreshPage()

            findViewById<TextInputEditText>(ViewIds.emailEt).clearFocus()

            // Selecting the already enrolled subscription leaves nothing to save
            if (selectedIndex != position) {
                findViewById<Button>(ViewIds.save_button).isEnabled = true
                selectedItem = clickAction
            } else {
                findViewById<Button>(ViewIds.save_button).isEnabled = false
                selectedItem = null
            }

            // Assumes the adapter rows and `subscriptions` share the same order and length.
            selectedPhoneNumber = subscriptions[position].phoneNumber
        })

        findViewById<RecyclerView>(ViewIds.textRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.textRecyclerView).adapter = adapter
    }

    private fun setupListeners() {
        // From here the validator decides whether save is enabled while email validators are
        // attached.
        validator.setButton(findViewById<Button>(ViewIds.save_button))

        findViewById<TextInputEditText>(ViewIds.emailEt).afterTextChanged {
            // Every edit first disables save, then the validator re-enables it only if the text
            // passes.
            findViewById<Button>(ViewIds.save_button).isEnabled = false
            validator.updateButtonState()
        }

        findViewById<AppCompatRadioButton>(ViewIds.emailRb).onClick {
            findViewById<AppCompatRadioButton>(ViewIds.emailRb).isChecked = true
            // Clearing the list choice makes the save handler pick the saved email.
            resetSelection()
            refreshPage()
            findViewById<TextInputEditText>(ViewIds.emailEt).error = null
            findViewById<TextInputEditText>(ViewIds.emailEt).clearFocus()
            validator.removeValidators(findViewById<TextInputEditText>(ViewIds.emailEt))
        }

        findViewById<TextInputEditText>(ViewIds.emailEt).setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                // A short tap switches to entering a new email address
                if (event.action == MotionEvent.ACTION_UP && event.eventTime - event.downTime < 1500) {
                    findViewById<AppCompatRadioButton>(ViewIds.emailRb).isChecked = false
                    resetSelection()

                    findViewById<Button>(ViewIds.save_button).isEnabled = false

                    findViewById<TextInputEditText>(ViewIds.emailEt).requestFocus()
                    validator.addDebouncedTextValidator(findViewById<TextInputEditText>(ViewIds.emailEt),
                        validator.emailValidators())
                    validator.updateButtonState()
                }
                // Forwarding the event keeps the field's normal behaviour such as cursor placement
                // and the keyboard; a null view just consumes the event.
                return view?.onTouchEvent(event) ?: true
            }
        })

        findViewById<Button>(ViewIds.save_button).onClick {
            // Priority is saved email, then the tapped phone number, then the typed text; with the
            // radio unchecked and no row tapped, the field's text is returned.
            val methodSelection = when {
                findViewById<AppCompatRadioButton>(ViewIds.emailRb).isChecked -> emailAddress
                selectedPhoneNumber.length > 0 -> selectedPhoneNumber
                else -> findViewById<TextInputEditText>(ViewIds.emailEt).text.toString()
            }

            val data = Intent().apply {
                putExtra("ebill_method_back", methodSelection)
            }

            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private fun restoreSelection() {
        if (backOption.length > 0) {
            // A phone back option becomes the number to fetch, so that subscription can be shown
            // as selected.
            if (!backOption.contains("@")) {
                phoneNumber = backOption
                return
            } else if (backOption != emailAddress) {
                findViewById<AppCompatRadioButton>(ViewIds.emailRb).isChecked = false

                phoneNumber = ""
                findViewById<Button>(ViewIds.save_button).isEnabled = false
                findViewById<TextInputEditText>(ViewIds.emailEt).setText(backOption)
                findViewById<TextInputEditText>(ViewIds.emailEt).requestFocus()

                validator.addDebouncedTextValidator(findViewById<TextInputEditText>(ViewIds.emailEt),
                    validator.emailValidators())
                validator.updateButtonState()
                return
            }
        } else if (enrolledBillOption == "text") {
            findViewById<AppCompatRadioButton>(ViewIds.emailRb).isChecked = false
            return
        } else if (enrolledBillOption == "email") {
            // do nothing
        } else if (emailAddress.length == 0 ) {
            findViewById<AppCompatRadioButton>(ViewIds.emailRb).isChecked = false
            return
        }

        findViewById<AppCompatRadioButton>(ViewIds.emailRb).isChecked = true
        // When email is the selection, subscriptions are fetched with an empty number.
        phoneNumber = ""
    }

    private fun resetSelection() {
        // -1 clears the highlighted row in the adapter.
        adapter.setSelectedPosition(-1)
        selectedPhoneNumber = ""
    }

    override fun refreshContent() {
        // Reverses showProgressDialog: the spinner hides and the content slides from its 300px
        // offset back to 0 while fading in over 300 ms, becoming visible as the animation starts.
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE

        findViewById<NestedScrollView>(ViewIds.nestedScrollView).animate()
            .setDuration(300)
            .alpha(1.0f)
            .translationY(0.0f)
            .withStartAction(
                Runnable run@{
                    findViewById<NestedScrollView>(ViewIds.nestedScrollView).visibility = View.VISIBLE
                }).start()
    }

    /**
     * The pair carries the list items and the enrolled index; only a non-negative index highlights
     * that row and scrolls to it.
     */
    override fun showSubscriptions(subsData: Pair<List<ListItem>, Int>) {
        adapter.setItems(subsData.first)
        selectedIndex = subsData.second

        if (selectedIndex >= 0) {
            subsData.first[selectedIndex].getLongClickListener()
            adapter.setSelectedPosition(subsData.second)
            findViewById<RecyclerView>(ViewIds.textRecyclerView).layoutManager?.scrollToPosition(subsData.second)
        }
    }

    override fun showSubscriptionList(subs: List<AccountSubscription>) {
        subscriptions = subs
    }

    override fun showProgressDialog(message: String) {

        // A zero duration hides the content at once and leaves it offset by 300px and transparent,
        // ready for refreshContent to animate it back.
        findViewById<NestedScrollView>(ViewIds.nestedScrollView).animate()
            .setDuration(0)
            .translationY(300f)
            .alpha(0.0f)
            .withEndAction(
                Runnable run@{
                    findViewById<NestedScrollView>(ViewIds.nestedScrollView).visibility = View.GONE
                }).start()
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
    }
}
