/*
 * Shows a callback-request form that collects a phone number and a call reason, and hands the work
 * to an injected SupportPresenter that talks back through the SupportView callbacks. onCreate
 * injects dependencies, shows a progress dialog and builds the tel: URI for the presenter.
 * onPostCreate then attaches the view, keeps the form invisible, wires the fields and buttons,
 * sets up validation and asks the presenter for the subscriber's phone. The presenter reaches the
 * screen through show, setPhoneNumber, setSelectedReason and the result dialogs, and reads
 * getPhoneNumber and getSubscriberNickname.
 */
package com.evdaro.app.ui.support

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import android.widget.Button
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.dialog.SelectorDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.util.AppConstants
import com.evdaro.app.util.setOnClickAction
import com.evdaro.care.R
import javax.inject.Inject

class ContactSupportActivity : BaseActivity(), SupportPresenter.SupportView {
    @Inject open lateinit var presenter: SupportPresenter
    @Inject open lateinit var validator: InputValidator

    override fun getAnalyticsPageName(): String = "Support"
    override fun getAnalyticsSiteSubsection(): String = "Support"

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_support)

        // Must run before anything reads presenter or validator, because both are lateinit and
        // reading them earlier throws UninitializedPropertyAccessException.
        buildUiComponent().inject(this)

        showProgressDialog(getString(R.string.progress_message))

        // Uses the launching intent's "Outbound Call Number" extra when present, so an extra of X
        // yields tel:X, and falls back to AppConstants.supportPhone when the extra is missing.
        val callUri = Uri.parse("tel:" + (intent.getStringExtra("Outbound Call Number")?:
        AppConstants.supportPhone.toString()))
        presenter.setCallUri(callUri)
    }

    open override fun onDestroy() {
        // Undoes the attachView call and the validator wiring made in onPostCreate, before the
        // superclass tears the activity down.
        presenter.detachView()
        validator.clear()
        super.onDestroy()
    }

    open override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarTitle(resources.getString(R.string.contact_item_call))
        setActionBarHomeEnabled(true)

        // Attaching here, before loadPrimarySubscriberPhone at the end of this method, gives the
        // presenter a view to report the number to.
        presenter.attachView(this)

        // hide the main screen content initially
        val nestedView = findViewById<NestedScrollView>(ViewIds.contact_nested_view)!!
        // The form stays hidden until the presenter calls show().
        nestedView.visibility = View.INVISIBLE


        // auto-format phone numbers as they are entered
        findViewById<TextInputEditText>(ViewIds.phoneNumber_et)!!.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // pop up the call reason selector when the question field is clicked
        val questionEditText = findViewById<TextInputEditText>(ViewIds.question_et)!!
        // Each click builds a fresh SelectorDialog with the presenter as its second argument and
        // fills it with the reasons from loadCallbackReasons.
        questionEditText.setOnClickAction {
            SelectorDialog(this, presenter).apply {
                setTitle(R.string.call_me_about)
                setPositiveButton(R.string.continue_button)
                setNegativeButton(R.string.cancel_button)
                bindData(presenter.loadCallbackReasons())
                show()
            }
        }

        // attach the requestCallback action to the call button
        val callButton = findViewById<Button>(ViewIds.call_btn)!!
        // Starts disabled, so the call cannot be requested before the validator has judged both
        // fields.
        callButton.isEnabled = false
        callButton.setOnClickAction { presenter.requestCallback() }

        // attach the cancel action to the button
        val cancelButton = findViewById<Button>(ViewIds.cancel_btn)!!
        cancelButton.setOnClickAction { finish() }

        // initialize form validation
        validator.addDebouncedTextValidator(findViewById<TextInputEditText>(ViewIds.phoneNumber_et)!!, validator.phoneValidator)
        validator.addDebouncedTextValidator(findViewById<TextInputEditText>(ViewIds.question_et)!!, validator.requiredValidator)
        validator.setButton(findViewById<Button>(ViewIds.call_btn)!!)
        validator.updateButtonState()

        // load the subscriber's phone number
        presenter.loadPrimarySubscriberPhone()
    }

    open override fun show() {
        findViewById<NestedScrollView>(ViewIds.contact_nested_view)!!.visibility = View.VISIBLE
        // Reveals the form hidden in onPostCreate, then refreshes the content.
        refreshContent()
    }

    open override fun setPhoneNumber(phoneNumber: String) {
        findViewById<TextInputEditText>(ViewIds.phoneNumber_et)!!.setText(phoneNumber)
        // Places the cursor after the last character; a 10-character number leaves the selection
        // at index 10.
        findViewById<TextInputEditText>(ViewIds.phoneNumber_et)!!.setSelection(phoneNumber.length)
    }

    open override fun setSelectedReason(reason: String) {
        findViewById<TextInputEditText>(ViewIds.question_et)!!.setText(reason)
    }

    override fun onCallbackRequested() {
        MessageDialog(this).apply {
            setTitle(R.string.call_me_dialog_title_text)
            setMessageResId(R.string.call_me_dialog_message)
            dialogType = ButtonDialog.DialogType.CONFIRMATION
            setPositiveLabel(R.string.ok)
            // OK closes both the dialog and the whole screen once the callback has been requested.
            setPositiveAction {dismiss(); finish() }
            show()
        }
    }

    open override fun showCallbackErrorDialog(message: String, action: RunnableAction) {
        MessageDialog(this).apply {
            setTitle(R.string.callback_busy_dialog_title_text)
            setMessage(message)
            dialogType = ButtonDialog.DialogType.ALERT
            setPositiveLabel(R.string.done)
            // Done dismisses the dialog and goes through this activity's cancel(), which finishes
            // it.
            setPositiveAction {dismiss(); this@ContactSupportActivity.cancel() }
            show()
        }
    }

    override fun cancel() { finish() }

    /**
     * Returns the SELECTED_CALL_ID extra, or an empty string when the intent lacks it.
     */
    open override fun getSubscriberNickname(): String {
        intent.getStringExtra("SELECTED_CALL_ID")?.also {
            return it
        }

        return ""
    }

    open override fun getPhoneNumber(): String {
        return findViewById<TextInputEditText>(ViewIds.phoneNumber_et)!!.text.toString()
    }

    /**
     * For request code 1003, a grant at index 0 lets the presenter place the call. A denial with
     * no rationale to show means the user chose not to be asked again, so an error dialog explains
     * how to turn the permission back on and closes the screen when clicked. Any other denial
     * simply closes the screen. The check runs once for each permissions entry that has a matching
     * grantResults entry.
     */
    open override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        for (index in permissions.indices) {
            if (index < grantResults.size) {
                // call permission request
                if (requestCode == 1003) {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        presenter.placeCall()
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CALL_PHONE")) {
                        // user pressed "Don't ask me again", explain how to turn the permission back on
                        showErrorDialog(resources.getString(R.string.permission_denied), resources.getString(R.string.turn_on_permission_text,
                                        resources.getString(R.string.call_permission), resources.getString(R.string.care_intercept_title2)),
                                        View.OnClickListener { finish() })
                    } else {
                        // user denied permission, close the screen
                        finish()
                    }
                }
            }
        }
    }
}
