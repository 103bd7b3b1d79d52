/*
 * Runs a non-cancelable dialog that unlocks saved account content by password or by a biometric
 * sensor, acting as the view that a LoginPresenter drives. Construction hides the state views,
 * attaches the dialog to the presenter and asks it to prepare the unlock. The presenter then calls
 * back the override methods, which switch the same views between a password form, a sensor prompt,
 * a waiting state and an error state. Password and refresh requests are Rx streams kept in one
 * CompositeDisposable. The success paths run the pending action, update the host's sign-in menu
 * item and dismiss, while errors become a GlobalError that sets the subtitle and is reported to
 * analytics.
 */
package com.evdaro.app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdaro.app.ViewIds
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.bindTextChanged
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.toGlobalError
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.login.LoginActivity
import com.evdaro.app.ui.login.LoginPresenter
import com.evdaro.app.ui.login.LoginPresenter.BiometricMode
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R

/**
 * Only a fromDeeplink value of true takes the deeplink branch in showErrorStatus, so null behaves
 * like false there; both login launches pass it on as the from.deeplink extra.
 */
class UnlockDialog(
        context: Context,
        private val contentUnlockManager: LoginPresenter,
        private val analytics: AnalyticsTracker,
        private val fromDeeplink: Boolean? = false
): ButtonDialog(context), LoginPresenter.LoginView {

    /**
     * Holds the password and refresh subscriptions; cancel and dismiss clear it so their callbacks
     * no longer run after the dialog has closed.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Run on the success paths just before dismiss; when null those paths only update the menu
     * item and close.
     */
    var onSuccess: ClickAction? = null
    /**
     * Receives the sign-in menu update on success; showErrorStatus also casts it to Activity when
     * fromDeeplink is true, so in that case it must be an Activity.
     */
    var menuHost: AccountView? = null

    /** The screen whose sign-in menu item follows the unlock. */
    fun attachView(host: AccountView) {
        menuHost = host
    }

    /** The action run once content is unlocked. */
    fun setPendingAction(action: ClickAction?) {
        onSuccess = action
    }

    /**
     * Null until the checkbox changes or handleLoginError sets it, and submitPassword treats null
     * as false. When true, a successful password unlock moves on to the sensor enroll prompt
     * instead of closing.
     */
    private var useFingerprint: Boolean? = null

    /**
     * Views are hidden and listeners bound before the presenter is attached, so any callback the
     * presenter makes afterwards finds the blank starting state and the different-user button
     * already in place.
     */
    init {
        setContentView(R.layout.dialog_unlock_data)
        setCancelable(false)
        hideInitialViews()
        setupDifferentUserButton()
        bindInputs()
        contentUnlockManager.attachView(this)
        contentUnlockManager.prepareContentUnlock(false)
    }

    /**
     * Reads the typed password and asks the presenter to unlock with it; the spinner is shown and
     * both buttons disabled first so a second tap cannot start another request, and the error
     * branch restores them.
     */
    private fun submitPassword() {
        findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.VISIBLE
        positiveButton.isEnabled = false
        optionalButton.isEnabled = false
        val userPassword = findViewById<TextInputEditText>(ViewIds.password)
                .editableText.toString()

        // The success value is destructured by its first component, the biometric opt-in flag
        // later passed to the menu item.
        disposables.add(contentUnlockManager
                .unlockWithPassword(
                        userPassword,
                        useFingerprint ?: false
                )
                .subscribe(
                        { (optedIntoBiometrics) ->
                            hideKeyboard()
                            // When fingerprint was chosen, the unlock is not finished yet: the
                            // dialog stays open and moves on to enrolling the sensor.
                            if (useFingerprint == true) setupFingerprintPrompt()
                            else {
                                onSuccess?.execute()
                                menuHost?.setAuthenticationMenuItem(optedIntoBiometrics)
                                dismiss()
                            }
                        },
                        {
                            findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.GONE
                            positiveButton.isEnabled = true
                            optionalButton.isEnabled = true
                            handleLoginError(it)
                        }
                )
        )
    }

    /**
     * Switches to the sensor enroll screen after a password unlock. The positive button becomes
     * Cancel, which still completes the unlock and marks the menu item as biometric without
     * waiting for the sensor; the ENROLL branch of setMode is where the biometric login is saved.
     */
    private fun setupFingerprintPrompt() {
        findViewById<TextInputLayout>(ViewIds.password_til).visibility = View.GONE
        findViewById<CheckBox>(ViewIds.useFingerprint_cb).visibility = View.GONE
        setSubTitle(R.string.confirm_fingerprint_signin)
        findViewById<TextView>(ViewIds.fingerprintStatus).setText(
                R.string.touch_sensor
        )
        findViewById<TextView>(ViewIds.fingerprintStatus).setTextColor(
                ContextCompat.getColor(context, R.color.grey4)
        )
        findViewById<TextView>(ViewIds.fingerprintStatus).visibility = View.VISIBLE
        // Re-enabled because submitPassword disabled it before sending the request.
        positiveButton.isEnabled = true
        setPositiveButton(R.string.cancel_button) {
            onSuccess?.execute()
            menuHost?.setAuthenticationMenuItem(true)
            dismiss()
        }
        findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.GONE
        findViewById<ImageView>(ViewIds.lock_icon).setImageResource(R.drawable.ic_unlock_dialog_fingerprint)
        // Enrollment starts last, once the views already show the prompt.
        contentUnlockManager.startEnroll()
    }

    /**
     * Sets the blank starting state; each presenter callback then reveals only the views its mode
     * needs.
     */
    private fun hideInitialViews() {
        findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.GONE
        findViewById<TextView>(ViewIds.fingerprintStatus).visibility = View.GONE
        findViewById<CheckBox>(ViewIds.useFingerprint_cb).visibility = View.GONE
        findViewById<TextInputLayout>(ViewIds.password_til).visibility = View.GONE
        findViewById<ImageView>(ViewIds.lock_icon).visibility = View.GONE
    }

    /**
     * The service is cast as nullable, so a missing input manager simply skips hiding the
     * keyboard.
     */
    private fun hideKeyboard() {
        val imm = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(findViewById<View>(android.R.id.content).windowToken, 0)
    }

    private fun setupDifferentUserButton() {
        setOptionalButton(R.string.unlock_sign_in_different_user) {
            launchLoginActivity()
        }
    }

    /**
     * Used by both positive-button overrides, so a button set through either one is shown together
     * with its bar.
     */
    private fun setActionButton(listener: View.OnClickListener) {
        positiveButton.visibility = View.VISIBLE
        buttonsBar.visibility = View.VISIBLE
        positiveButton.setOnClickListener(listener)
    }

    /**
     * Puts the dialog in ALERT style, maps the throwable to a GlobalError and picks the subtitle
     * per case. The when yields that subtitle, which also() then sends to analytics with the error
     * code.
     */
    private fun handleLoginError(throwable: Throwable) {
        dialogType = DialogType.ALERT
        val error = throwable.toGlobalError()
        (
                when (error) {
                    GlobalError.LOGIN_REQUIRED -> {
                        // Only this one code shows the error's own message; any other
                        // LOGIN_REQUIRED is treated as expired biometrics.
                        if (error.code == "MULE-108") {
                            setSubTitleText(error.message)
                            error.message
                        } else {
                            val expiredText = context.getString(R.string.unlock_fingerprint_expired)
                            setSubTitleText(expiredText)
                            // Setting the flag makes the next successful password unlock continue
                            // into the sensor enroll prompt, even if the checkbox was never
                            // ticked.
                            useFingerprint = true
                            expiredText
                        }
                    }
                    GlobalError.IN_AIRPLANE_MODE -> {
                        val airplaneText = context.getString(R.string.unlock_airplane_mode)
                        setSubTitleText(airplaneText)
                        airplaneText
                    }
                    // Logs out and turns the dialog into its error state, where the positive
                    // button opens sign-in and the optional button text is cleared.
                    GlobalError.DU_LOGIN_NOT_ALLOWED -> {
                        setSubTitleText(error.message)
                        contentUnlockManager.logOut()
                        showErrorStatus(context.getString(R.string.unlock_failed))
                        error.message
                    } else -> {
                        setSubTitleText(error.message)
                        error.message
                    }
                }
        ).also { subTitle ->

            val errorCode = if (error.code.isBlank()) throwable.toString() else error.code
            // A blank code falls back to the throwable's text so the event still carries an
            // identifier; two specific codes choose their own event names and every other code
            // reports as Login.
            val mCurrentReporting = when (error.code) {
                "AUTH-403-11" -> "We're Moving Your Account to T-Mobile"
                "AUTH-403-12" -> "We've Moved Your Account to T-Mobile"
                else -> "Login"
            }
            trackErrorEvent(errorCode, subTitle, mCurrentReporting)
        }
    }

    /**
     * Any edit to the password clears an alert: the subtitle returns to the password hint and the
     * dialog type to NORMAL.
     */
    private fun bindInputs() {
        findViewById<TextInputEditText>(ViewIds.password).bindTextChanged { _, _, _, _ ->
            setSubTitle(R.string.unlock_password_required)
            dialogType = DialogType.NORMAL
        }
        // Besides this checkbox, only handleLoginError writes useFingerprint.
        findViewById<CheckBox>(ViewIds.useFingerprint_cb).setOnCheckedChangeListener { _, isChecked ->
            useFingerprint = isChecked
        }
    }

    /**
     * Error end state: hides the password form, shows the message with the error icon, and
     * replaces the positive button with a sign-in action.
     */
    private fun showErrorStatus(message: String) {
        dialogType = DialogType.ALERT
        findViewById<TextView>(ViewIds.fingerprintStatus).text = message
        findViewById<TextView>(ViewIds.fingerprintStatus).setTextColor(ContextCompat.getColor(context, R.color.colorErrorText))
        findViewById<TextView>(ViewIds.fingerprintStatus).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.lock_icon).setImageResource(R.drawable.ic_unlock_dialog_fingerprint_error)
        findViewById<ImageView>(ViewIds.lock_icon).visibility = View.VISIBLE
        findViewById<TextInputLayout>(ViewIds.password_til).visibility = View.GONE
        findViewById<CheckBox>(ViewIds.useFingerprint_cb).visibility = View.GONE
        setPositiveButton(R.string.signin) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("from.deeplink", fromDeeplink)
            // From a deeplink, the login screen is started for a result through the host Activity
            // with request code 1 and asked to redirect home; otherwise it is started from the
            // dialog's context. Either way the dialog then closes.
            if (fromDeeplink == true) {
                intent.putExtra("redirect_home", true)
                (menuHost as Activity).startActivityForResult(intent, 1)
            } else
                context.startActivity(intent)
            dismiss()
        }
        setOptionalButtonText(null)
    }

    /**
     * Backs the different-user button: opens the login screen with the extraForceUNPWLogin flag
     * set and closes the dialog.
     */
    private fun launchLoginActivity() {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("extraForceUNPWLogin", true)
        intent.putExtra("from.deeplink", fromDeeplink)
        context.startActivity(intent)
        dismiss()
    }

    /**
     * Sends an error event under the given name with fixed section tags, the error code and the
     * shortened message.
     */
    private fun trackErrorEvent(errorCode: String, errorMessage: String, mCurrentReporting: String) {
        val paramsBuilder = AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSection", "MySprintApp")
            put("app.siteSubSection", "Login")
            put("app.errorhandling", "1")
            put("app.errorcodes", errorCode)
            // Keeps at most 99 characters: a 150-character message is cut to 99, a 100-character
            // one also to 99, and anything of 99 or fewer passes unchanged.
            put("app.message", errorMessage.substring(0, if (errorMessage.length >= 100) 99 else errorMessage.length))
        }

        analytics.track(mCurrentReporting, paramsBuilder.build())
    }

    /**
     * Presenter callback when no stored user exists; goes straight to the error state with the
     * sign-in button.
     */
    override fun showEmptyUser() {
        val msg = context.getString(R.string.unlock_failed_no_user)
        showErrorStatus(msg)
    }

    /**
     * Shows a waiting state with the positive button disabled, then branches on the mode; any
     * other mode, including null, closes the dialog at once.
     */
    override fun setMode(mode: BiometricMode?) {
        findViewById<ImageView>(ViewIds.lock_icon).setImageResource(R.drawable.ic_unlock_dialog_lock)
        findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.fingerprintStatus).setText(R.string.unlock_please_wait)
        positiveButton.isEnabled = false
        when (mode) {
            BiometricMode.ENROLL -> {
                // Saves the biometric login right away, then completes the unlock 300 ms later on
                // the icon's handler.
                contentUnlockManager.saveBiometricsLogin()
                findViewById<ImageView>(ViewIds.lock_icon).postDelayed({
                    onSuccess?.execute()
                    menuHost?.setAuthenticationMenuItem(true)
                    dismiss()
                }, 300)
            }
            BiometricMode.UNLOCK -> {
                // After the same delay, refreshes the stored login; success finishes the same way
                // as a password unlock.
                findViewById<ImageView>(ViewIds.lock_icon).postDelayed({
                    disposables.add(
                            contentUnlockManager.refreshLogin().subscribe(
                                    { (optedIntoBiometrics) ->
                                        onSuccess?.execute()
                                        menuHost?.setAuthenticationMenuItem(optedIntoBiometrics)
                                        dismiss()
                                    },
                                    {
                                        // handleLoginError may replace the status text and clear
                                        // the optional button through showErrorStatus, so the
                                        // failed status text and the different-user button are set
                                        // again after it.
                                        findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.GONE
                                        findViewById<ImageView>(ViewIds.lock_icon).setImageResource(R.drawable.ic_unlock_dialog_fingerprint_error)
                                        handleLoginError(it)
                                        findViewById<TextView>(ViewIds.fingerprintStatus).setText(R.string.unlock_failed)
                                        positiveButton.isEnabled = true
                                        setupDifferentUserButton()
                                    }
                                    )
                    )
                }, 300)
            }
            else -> dismiss()
        }
    }

    /**
     * Shows the password form. The fingerprint checkbox appears, unchecked, only when
     * fingerprintOpted is true, and the unlock button submits the typed password.
     */
    override fun setBiometricsToggle(fingerprintOpted: Boolean) {
        dialogType = DialogType.NORMAL
        findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.GONE
        findViewById<TextView>(ViewIds.fingerprintStatus).visibility = View.GONE
        setSubTitle(R.string.unlock_password_required)
        findViewById<ImageView>(ViewIds.lock_icon).setImageResource(R.drawable.ic_unlock_dialog_lock)
        findViewById<ImageView>(ViewIds.lock_icon).visibility = View.VISIBLE
        findViewById<TextInputLayout>(ViewIds.password_til).visibility = View.VISIBLE
        if (fingerprintOpted) {
            findViewById<CheckBox>(ViewIds.useFingerprint_cb).visibility = View.VISIBLE
            findViewById<CheckBox>(ViewIds.useFingerprint_cb).isChecked = false
        } else {
            findViewById<CheckBox>(ViewIds.useFingerprint_cb).visibility = View.GONE
        }
        setPositiveButton(R.string.unlock_button) { submitPassword() }
    }

    /**
     * The phone number is not used; the user name is masked before it is displayed.
     */
    override fun showUserName(userNameText: String, phoneNumber: String?) {
        findViewById<TextView>(ViewIds.userName)
          .text = ViewTextHelper.maskUserName(userNameText)
    }

    /**
     * Shows the sensor prompt and starts listening; the positive button falls back to the password
     * form without the fingerprint checkbox.
     */
    override fun showUnlockPrompt() {
        dialogType = DialogType.NORMAL
        findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.GONE
        findViewById<TextInputLayout>(ViewIds.password_til).visibility = View.GONE
        findViewById<CheckBox>(ViewIds.useFingerprint_cb).visibility = View.GONE
        positiveButton.isEnabled = true
        setPositiveButton(R.string.use_password_button) { setBiometricsToggle(false) }
        setSubTitle(R.string.confirm_fingerprint_signin)
        findViewById<ImageView>(ViewIds.lock_icon).setImageResource(R.drawable.ic_unlock_dialog_fingerprint)
        findViewById<ImageView>(ViewIds.lock_icon).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.fingerprintStatus).setText(R.string.touch_sensor)
        findViewById<TextView>(ViewIds.fingerprintStatus).setTextColor(ContextCompat.getColor(context, R.color.grey4))
        findViewById<TextView>(ViewIds.fingerprintStatus).visibility = View.VISIBLE
        contentUnlockManager.startListening()
    }

    /**
     * Marks a failed biometric attempt in the status line without changing the buttons or the
     * input views.
     */
    override fun clearBiometricsUser() {
        findViewById<ImageView>(ViewIds.lock_icon).setImageResource(R.drawable.ic_unlock_dialog_fingerprint_error)
        findViewById<TextView>(ViewIds.fingerprintStatus).setText(R.string.unlock_biometrics_failed)
        findViewById<TextView>(ViewIds.fingerprintStatus).setTextColor(ContextCompat.getColor(context, R.color.colorErrorText))
        findViewById<TextView>(ViewIds.fingerprintStatus).visibility = View.VISIBLE
    }

    /**
     * Both close paths release the presenter and dispose pending requests before the base class
     * closes the dialog.
     */
    override fun cancel() {
        contentUnlockManager.release()
        disposables.clear()
        super.cancel()
    }

    /**
     * Success paths call dismiss directly, so the same cleanup runs here as in cancel.
     */
    override fun dismiss() {
        contentUnlockManager.release()
        disposables.clear()
        super.dismiss()
    }

    /**
     * Shows presenter-supplied text as an error in the status line, leaving the buttons as they
     * are.
     */
    override fun showHelpText(error: String) {
        findViewById<TextView>(ViewIds.fingerprintStatus).text = error
        findViewById<TextView>(ViewIds.fingerprintStatus).setTextColor(ContextCompat.getColor(context, R.color.colorErrorText))
        findViewById<ImageView>(ViewIds.lock_icon).setImageResource(R.drawable.ic_unlock_dialog_fingerprint_error)
        findViewById<TextView>(ViewIds.fingerprintStatus).visibility = View.VISIBLE
    }

    /**
     * Both overrides set the label through the base class, then wrap the nullable listener, so a
     * null listener gives a click that does nothing.
     */
    override fun setPositiveButton(@StringRes textRes: Int, listener: ((View) -> Unit)?) {
        super.setPositiveLabel(textRes)
        setActionButton(View.OnClickListener { listener?.invoke(it) }) }

    override fun setPositiveButtonText(text: String, listener: ((View) -> Unit)?) {
        super.setPositiveLabelText(text)
        setActionButton(View.OnClickListener { listener?.invoke(it) }) }

}
