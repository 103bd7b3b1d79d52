/*
 * Lets a user ask for their username by entering a phone number or an email. The presenter is
 * injected and attached in onCreate. On every resume it reloads the masked username and phone
 * number through showUserDetails, and it receives the send request. The validator watches the
 * input field and controls whether Send is enabled. A tap disables Send and shows progress.
 * showSuccessMessage then turns that progress dialog into a result whose OK closes the screen,
 * while hideProgress turns Send back on.
 */
package com.evdaro.app.ui.login

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.DialogType
import com.evdaro.app.ui.login.ForgotUsernamePresenter.ForgotUsernameView
import com.evdaro.app.util.setSafeClickListener
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_forgot_username.*

class ForgotUsernameActivity :
    BaseActivity(),
    ForgotUsernameView {
    @Inject
    lateinit var presenter: ForgotUsernamePresenter

    @Inject
    lateinit var validator: InputValidator

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onBackPressed() {
        // Tracked before super, since the default back handling finishes the activity.
        presenter.trackActionClick("Forgot Username Cancel Clicked")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_username)
        // Injection must run before attachView, because presenter is a lateinit field with no
        // value until inject sets it.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        validator.clear()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarTitle(getString(R.string.forgot_username))
        setActionBarTitleRes(R.drawable.cancel)
        // The extra is read but its value is not used.
        intent.getBooleanExtra("no_profile", false)

        initSendButton()
        presenter.trackPageView("Forgot Username")
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume rather than once, so the details are reloaded when the user returns
        // from another screen.
        presenter.loadUserDetails()
    }

    override fun showUserDetails(
        maskedUsername: String,
        phoneNumber: String,
        isPhoneVisible: Boolean,
    ) {
        phoneNumber_tv.text = PhoneNumberUtils.formatNumber(phoneNumber)
        // The formatted number is still set when it is hidden; only its visibility depends on
        // isPhoneVisible.
        phoneNumber_tv.visibility = if (isPhoneVisible) View.VISIBLE else View.GONE
        username_tv.text = maskedUsername
    }

    override fun showUsernameMessage(message: String) {
        username_tv.text = message
    }

    override fun showSuccessMessage(message: String) {
        // The progress dialog opened on send is reused, or created if absent. It is switched to a
        // normal dialog so the success text replaces the spinner in the same window.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.let {
            it.hideProgress()
            it.dialogType = DialogType.NORMAL
            it.setTitle(R.string.success_title)
            it.setMessage(message)
            it.setPositiveButton(R.string.ok) { finish() }
            it.show()
        }
    }

    override fun hideProgress() {
        // Does not call the base method; it only re-enables Send so the user can submit again.
        send.isEnabled = true
    }

    private fun initSendButton() {
        // Starts disabled; updateButtonState below then sets it from the validator's current
        // result for the field.
        send.isEnabled = false
        send.setSafeClickListener {
            showProgressDialog(getString(R.string.progress_message))
            // Disabled at once so repeated taps cannot send twice while a request is pending. Only
            // hideProgress or the validator turns it back on.
            send.isEnabled = false
            presenter.sendUsername(phoneEmail_un_et.text.toString())
        }
        with(validator) {
            addDebouncedTextValidator(phoneEmail_un_et, validator.phoneOrEmailValidator)
            setButton(send)
            updateButtonState()
        }
    }

    override fun buildAnalyticsPair(
        globalError: GlobalError,
        isDisabled: Boolean,
    ): Pair<String, String> {
        refreshContent()
        when (globalError) {
            GlobalError.ACCOUNT_ERROR -> {
                var title = getString(R.string.ErrorTitle)
                var message = getString(R.string.account_error)
                // A non-empty C or D replaces the default title or message. For example, an empty
                // C keeps the ErrorTitle string, while a non-empty D is shown as the message.
                if (GlobalError.C.isNotEmpty()) {
                    title = GlobalError.C
                }
                if (GlobalError.D.isNotEmpty()) {
                    message = GlobalError.D
                }
                showErrorDialogWithPage(title, message, true, false, null)
                // Returns the message actually shown, paired with B. Every other error is handled
                // by the base class.
                return Pair(message, GlobalError.B)
            }
            else -> return super.buildAnalyticsPair(globalError, isDisabled)
        }
    }

    override fun getAnalyticsPageName() = ""

    override fun getAnalyticsSiteSubsection() = ""
}
