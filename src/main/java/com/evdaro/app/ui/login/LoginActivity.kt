/*
 * Runs a sign-in screen that switches between a username/password form and a fingerprint card,
 * then reports the result to its caller or sends the user to HomeActivity. onCreate injects
 * dependencies, attaches this view to the presenter and copies four boolean intent extras into the
 * flag fields. onPostCreate hides every control, calls presenter.initialize and wires the buttons.
 * The presenter answers through the LoginView callbacks (showEmptyUser, cancel, setMode,
 * showLoginError, showLoginSuccess), and those callbacks only change view visibility and text. The
 * flags redirectHome, fromDeeplink and forceUnPwLogin decide which panel appears and how the
 * activity exits. Views are looked up by id on every use and are not cached.
 */
package com.evdaro.app.ui.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdaro.app.ViewIds
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.CoreDataProvider
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.StartActivityAction
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.onTextChanged
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.common.webview.WebViewActivity
import com.evdaro.app.ui.home.HomeActivity
import com.evdaro.app.util.ViewExtensions
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R

/**
 * Acts as the view for both presenter interfaces, but only the LoginPresenter2 instance in
 * presenter is attached and called.
 */
class LoginActivity : BaseActivity(), LoginPresenter.LoginView, LoginPresenter2.LoginView {

    /**
     * Supplies the error and base text colors. As a lateinit it throws if any color method reads
     * it before it has been assigned.
     */
    lateinit var resourceStringManager: ResourceHelper

    /**
     * Mirrors the fingerprint checkbox through the listener set in onPostCreate, and is sent with
     * each presenter.login call.
     */
    private var useFingerprint = false
    /**
     * These four flags come from intent extras in onCreate and default to false when an extra is
     * absent.
     */
    private var redirectHome = false
    private var forceUnPwLogin = false
    private var fromDeeplink = false
    private var loginFromChat = false
    /**
     * Only hideProgress sets this, and isActive reports it.
     */
    private var signedIn = false

    /**
     * The same instance is returned by getPresenter and requirePresenter.
     */
    lateinit var presenter: LoginPresenter2

    /**
     * Restores the neutral notice, icon and color. It runs on every keystroke in either field and
     * on the help button, so an earlier error clears as soon as the user edits.
     */
    private fun resetMessageView() {
        findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.GONE
        findViewById<TextView>(ViewIds.message_tv).setText(R.string.login_notice)
        findViewById<TextView>(ViewIds.message_tv).setTextColor(resources.getColor(R.color.charcoal))
        findViewById<ImageView>(ViewIds.lock_icon).setImageResource(R.drawable.ic_unlock_dialog_lock)
    }

    /**
     * Sends whatever text the fields hold, which may be empty. No check is made here before the
     * presenter call.
     */
    private fun submitCredentials() {
        val username = findViewById<TextInputEditText>(ViewIds.userNameTextField).editableText.toString()
        val password = findViewById<TextInputEditText>(ViewIds.passwordTextField).editableText.toString()
        presenter.login(username, password, useFingerprint, fromDeeplink, loginFromChat)
        refreshPage()
    }

    /**
     * Waits 300 ms, posted on the lock icon, so the success state can be seen. With redirectHome
     * set and fromDeeplink clear it opens home. Otherwise it returns RESULT_OK, and the deeplink
     * extras are added only when fromDeeplink is true. Example: redirectHome=true and
     * fromDeeplink=true takes the result path with both deeplink extras.
     */
    private fun finishWithResult(deeplinkAccountCheck: Boolean, accountCanceled: Boolean) {
        findViewById<ImageView>(ViewIds.lock_icon).postDelayed({
            if (redirectHome && !fromDeeplink) {
                openHomeActivity(true, accountCanceled)
            } else {
                val intent = Intent().apply {
                    if (fromDeeplink) {
                        putExtra("from.deeplink", fromDeeplink)
                        putExtra("deeplink_account_check", deeplinkAccountCheck)
                    }
                    putExtra("account_canceled_flag", accountCanceled)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }, 300)
    }

    /**
     * Clearing the task makes HomeActivity the only activity left. deviceLoggedIn is true after a
     * sign-in and false from the back button.
     */
    private fun openHomeActivity(deviceLoggedIn: Boolean, accountCanceled: Boolean) {
        val intent = Intent(this, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("redirected.from.login.logout", true)
            putExtra("extraDeviceLoggedIn", deviceLoggedIn)
            putExtra("account_canceled_flag", accountCanceled)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Sets the state before presenter.initialize runs. setLoginControlsVisible(false) makes the
     * fingerprint login icon visible, so the later line that hides it again must stay after that
     * call.
     */
    private fun resetFormViews() {
        setLoginControlsVisible(false)

        findViewById<LinearLayout>(ViewIds.helpContainer).visibility = View.GONE
        findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.GONE
        findViewById<AppCompatCheckBox>(ViewIds.useFingerprintToggle).visibility = View.GONE
        findViewById<CardView>(ViewIds.fingerprintCard).visibility = View.GONE
        findViewById<ImageView>(ViewIds.fingerprintLoginIcon).visibility = View.GONE

        findViewById<TextInputEditText>(ViewIds.passwordTextField).setText(null)
    }

    /**
     * With enroll=true it shows the enrollment text and hides the use-password button and the
     * username line. With enroll=false it shows the masked result of getPasswordUnlockUrl, or a
     * masked empty string when that result is null.
     */
    private fun showFingerprintPrompt(enroll: Boolean) {
        findViewById<ImageView>(ViewIds.fingerprintIcon).setImageResource(R.drawable.ic_unlock_dialog_fingerprint)
        findViewById<TextView>(ViewIds.fingerprintMessage).setText(R.string.touch_sensor)
        findViewById<TextView>(ViewIds.fingerprintMessage).setTextColor(resources.getColor(R.color.colorBaseText))

        if (enroll) {
            findViewById<TextView>(ViewIds.fingerprintTitle).setText(R.string.enroll_fingerprint_title)
            findViewById<TextView>(ViewIds.fingerprintEnrollText).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.usePasswordButton).visibility = View.GONE
            findViewById<TextView>(ViewIds.fingerprintUsername).visibility = View.GONE
        } else {
            findViewById<TextView>(ViewIds.fingerprintTitle).setText(R.string.sign_in_fingerprint_title)
            findViewById<TextView>(ViewIds.fingerprintUsername).setText(ViewTextHelper.maskUserName(presenter.getPasswordUnlockUrl() ?: ""))
            findViewById<TextView>(ViewIds.fingerprintUsername).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.fingerprintEnrollText).visibility = View.GONE
            findViewById<Button>(ViewIds.usePasswordButton).visibility = View.VISIBLE
        }
        findViewById<CardView>(ViewIds.fingerprintCard).visibility = View.VISIBLE
    }

    /**
     * Showing the controls never shows the fingerprint toggle. Every caller that passes true sets
     * the toggle itself afterwards, while passing false hides the toggle as well.
     */
    private fun setLoginControlsVisible(visible: Boolean) {
        if (visible) {
            findViewById<Button>(ViewIds.loginButton).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.needHelpButton).visibility = View.VISIBLE
            findViewById<TextInputLayout>(ViewIds.userNameInputLayout).visibility = View.VISIBLE
            findViewById<TextInputLayout>(ViewIds.passwordInputLayout).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.fingerprintLoginIcon).visibility = View.GONE
        } else {
            findViewById<Button>(ViewIds.loginButton).visibility = View.GONE
            findViewById<Button>(ViewIds.needHelpButton).visibility = View.GONE
            findViewById<TextInputLayout>(ViewIds.userNameInputLayout).visibility = View.GONE
            findViewById<TextInputLayout>(ViewIds.passwordInputLayout).visibility = View.GONE
            findViewById<AppCompatCheckBox>(ViewIds.useFingerprintToggle).visibility = View.GONE
            findViewById<ImageView>(ViewIds.fingerprintLoginIcon).visibility = View.VISIBLE
        }
    }

    /**
     * The fingerprint toggle can appear only when isBiometricsEnabled() is true, and the value used is
     * that call made again. If federal login is available and the username/password form is not
     * forced, the unlock prompt replaces the form and the toggle is never set.
     */
    override fun showEmptyUser() {
        val fingerprintAvailable: Boolean = if (presenter.isBiometricsEnabled()) {
            if (presenter.isFederalLoginAvailable() && !forceUnPwLogin) {
                showUnlockPrompt()
                return
            }
            presenter.isBiometricsEnabled()
        } else {
            false
        }

        setBiometricsToggle(fingerprintAvailable)
    }

    /**
     * Returns false until hideProgress has been called.
     */
    override fun isActive(): Boolean {
        return signedIn
    }

    /**
     * usePlugin is ignored here, so registration always opens the web view with the encoded URL.
     */
    override fun openRegister(usePlugin: Boolean, url: String) {
        val bundle = Bundle().apply {
            putString("destinationUrl", CoreDataProvider.UrlEncoder.encode(url))
            putString("toolbarTitle", getString(R.string.create_your_profile))
        }
        StartActivityAction(this, WebViewActivity::class.java, bundle).execute()
    }

    /**
     * The plugin path opens the encoded URL in the web view. Otherwise the native
     * ForgotPasswordActivity opens, and the URL is unused.
     */
    override fun openForgotPassword(usePlugin: Boolean, url: String) {
        if (usePlugin) {
            val bundle = Bundle().apply {
                putString("destinationUrl", CoreDataProvider.UrlEncoder.encode(url))
                putString("toolbarTitle", getString(R.string.forgot_password))
            }
            StartActivityAction(this, WebViewActivity::class.java, bundle).execute()
        } else {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
    }

    /**
     * The recognized icon and text are shown for every mode, null included, before the branch.
     * ENROLL waits 300 ms and then calls finishWithResult, which waits 300 ms more, so the screen
     * closes about 600 ms after recognition. UNLOCK waits 300 ms, then shows progress and asks the
     * presenter to unlock. Any other value stops after the icon change.
     */
    override fun setMode(mode: LoginPresenter.BiometricMode?) {
        findViewById<ImageView>(ViewIds.fingerprintIcon).setImageResource(R.drawable.ic_unlock_dialog_success)
        findViewById<TextView>(ViewIds.fingerprintMessage).setText(R.string.fingerprint_recognized)
        findViewById<TextView>(ViewIds.fingerprintMessage).setTextColor(resourceStringManager.getColor(R.color.colorBaseText))
        when (mode) {
            LoginPresenter.BiometricMode.ENROLL -> {
                presenter.resetPasswordUnlock()
                findViewById<ImageView>(ViewIds.fingerprintIcon).postDelayed({
                    findViewById<CardView>(ViewIds.fingerprintCard).visibility = View.GONE
                    finishWithResult(false, false)
                }, 300)
            }
            LoginPresenter.BiometricMode.UNLOCK -> {
                findViewById<ImageView>(ViewIds.fingerprintIcon).postDelayed({
                    findViewById<CardView>(ViewIds.fingerprintCard).visibility = View.GONE
                    findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.VISIBLE
                    requirePresenter().unlockContent()
                }, 300)
            }
            else -> return
        }
    }

    /**
     * Binds the three help buttons and then reveals their container, which resetFormViews hid.
     */
    override fun showLoginButtons(
        helpUserNameAction: ClickAction,
        helpPasswordAction: ClickAction,
        helpCreateProfileAction: ClickAction
    ) {
        ViewExtensions.setOnClick(findViewById<Button>(ViewIds.helpUserNameButton)) { helpUserNameAction.execute() }
        ViewExtensions.setOnClick(findViewById<Button>(ViewIds.helpPasswordButton)) { helpPasswordAction.execute() }
        ViewExtensions.setOnClick(findViewById<Button>(ViewIds.helpCreateProfileButton)) { helpCreateProfileAction.execute() }
        findViewById<LinearLayout>(ViewIds.helpContainer).visibility = View.VISIBLE
    }

    /**
     * Sets only the flag that isActive reports.
     */
    override fun hideProgress() {
        signedIn = true
    }

    /**
     * Switches to the enrollment card and sets the cancel button's click listener so cancel leads
     * to finishWithResult(false, false).
     */
    override fun clearLoginFields() {
        setLoginControlsVisible(false)
        findViewById<Button>(ViewIds.cancelButton).setOnClickListener { finishWithResult(false, false) }
        showFingerprintPrompt(true)
    }

    /**
     * Same split as openForgotPassword: the plugin path opens the web view, otherwise
     * ForgotUsernameActivity opens.
     */
    override fun openForgotUsername(usePlugin: Boolean, url: String) {
        if (usePlugin) {
            val bundle = Bundle().apply {
                putString("destinationUrl", CoreDataProvider.UrlEncoder.encode(url))
                putString("toolbarTitle", getString(R.string.forgot_username))
            }
            StartActivityAction(this, WebViewActivity::class.java, bundle).execute()
        } else {
            startActivity(Intent(this, ForgotUsernameActivity::class.java))
        }
    }

    override fun showUserName(userName: String, phoneNumber: String?) {
    }

    /**
     * Hides progress and the form, shows the sign-in fingerprint card, then asks the presenter to
     * clear session data.
     */
    override fun showUnlockPrompt() {
        findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.GONE
        setLoginControlsVisible(false)
        showFingerprintPrompt(false)
        presenter.clearSessionData()
    }

    /**
     * Puts the presenter's error text on the fingerprint card in the error color, with the error
     * icon.
     */
    override fun showHelpText(error: String) {
        with(findViewById<TextView>(ViewIds.fingerprintMessage)) {
            text = error

            setTextColor(resourceStringManager.getColor(R.color.colorErrorText))
        }

        findViewById<ImageView>(ViewIds.fingerprintIcon).setImageResource(R.drawable.ic_unlock_dialog_fingerprint_error)
    }
    /**
     * Same error styling as showHelpText, but with a fixed failure string.
     */
    override fun clearBiometricsUser() {
        with(findViewById<TextView>(ViewIds.fingerprintMessage)) {
            setText(R.string.unlock_biometrics_failed)

            setTextColor(resourceStringManager.getColor(R.color.colorErrorText))
        }

        findViewById<ImageView>(ViewIds.fingerprintIcon).setImageResource(R.drawable.ic_unlock_dialog_fingerprint_error)
    }

    /**
     * Same decision as showEmptyUser, including the forceUnPwLogin check before showing the
     * unlock prompt. The username field is also filled with getPasswordUnlockUrl() first.
     * setBiometricsToggle still hides the toggle when the form is forced.
     */
    override fun cancel() {
        val fingerprintAvailable: Boolean = if (presenter.isBiometricsEnabled()) {
            if (presenter.isFederalLoginAvailable() && !forceUnPwLogin) {
                findViewById<TextInputEditText>(ViewIds.userNameTextField).setText(presenter.getPasswordUnlockUrl())
                showUnlockPrompt()
                return
            }
            presenter.isBiometricsEnabled()
        } else {
            false
        }

        setBiometricsToggle(fingerprintAvailable)
    }

    /**
     * When the screen came from a deeplink and is not redirecting home, super.finish is skipped
     * and hideLoading runs instead, so the calls to finish in finishWithResult and
     * openHomeActivity leave the activity open. clearEngagementData runs in both branches.
     */
    override fun finish() {
        if (fromDeeplink && !redirectHome) {
            hideLoading()
        } else {
            super.finish()
        }

        presenter.clearEngagementData()
    }

    /**
     * Both analytics names are empty strings.
     */
    override fun getAnalyticsPageName(): String = ""

    override fun getAnalyticsSiteSubsection(): String = ""

    override fun getPresenter(): BasePresenter<*> {
        return this.presenter
    }

    /**
     * The dialog's OK button has no listener of its own. The two help buttons stay hidden
     * afterwards.
     */
    override fun showUnpwOnlyMessage() {
        MessageDialog(this).run {
            setTitle(getString(R.string.no_profile_dialog_title))
            setMessage(getString(R.string.no_profile_dialog_message))
            setPositiveButton(R.string.ok_button, null)
            show()
        }
        findViewById<Button>(ViewIds.helpUserNameButton).visibility = View.GONE
        findViewById<Button>(ViewIds.helpPasswordButton).visibility = View.GONE
    }

    override fun showLoginError(
        errorMessage: String,
        canResetPassword: Boolean,
        streamingConversionUrl: String,
        errorCode: String
    ) {
        // Hides the progress bar that the login click handler showed.
        findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.GONE
        // A blank URL with the matching error code still gets the dialog, and OK opens the URL
        // only when it is not blank.
        if (streamingConversionUrl.isNotBlank() || errorCode == "AUTH-403-11") {
            // The dialog is built here and shown just below, followed by an analytics event.
            val dialog = MessageDialog(this).apply {
                setMessage(errorMessage)
                setPositiveButton(R.string.ok_button, {
                    if (streamingConversionUrl.isNotBlank()) {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(streamingConversionUrl))
                        startActivity(browserIntent)
                    }
                    dismiss()
                })
            }
            dialog.show()
            // Records the analytics event under a fixed action name each time this dialog is
            // shown.
            trackAction("Account Converted to T-Mobile Modal")
        } else {
            // Without a URL or that code, the error appears inline in the notice area, with the
            // error icon.
            findViewById<TextView>(ViewIds.message_tv).apply {
                setTextColor(resourceStringManager.getColor(R.color.colorErrorText))
            }
            findViewById<ImageView>(ViewIds.lock_icon).setImageResource(R.drawable.ic_unlock_dialog_fingerprint_error)
            findViewById<TextView>(ViewIds.message_tv).text = errorMessage
        }

        // Re-enables the button that the login click handler disabled, so the user can submit
        // again.
        findViewById<Button>(ViewIds.loginButton).isEnabled = true
        setLoginControlsVisible(true)

        // The toggle is offered only when isBiometricsEnabled() is true and the username/password form is
        // not forced.
        findViewById<AppCompatCheckBox>(ViewIds.useFingerprintToggle).visibility = when {
            presenter.isBiometricsEnabled() && !forceUnPwLogin -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Returns the same presenter. The posted callbacks and click handlers use this accessor.
     */
    fun requirePresenter(): LoginPresenter2 {
        return presenter
    }

    /**
     * The success message always appears. The screen closes only when needsConfirmation is true,
     * and otherwise stays showing success.
     */
    override fun showLoginSuccess(
        needsConfirmation: Boolean,
        deeplinkAccountCheck: Boolean,
        accountCanceled: Boolean
    ) {
        findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.GONE

        findViewById<ImageView>(ViewIds.lock_icon).setImageResource(R.drawable.ic_unlock_dialog_success)
        with(findViewById<TextView>(ViewIds.message_tv)) {
            text = resources.getString(R.string.unlock_success)
            setTextColor(resources.getColor(R.color.charcoal))
        }
        if (needsConfirmation) {
            finishWithResult(deeplinkAccountCheck, accountCanceled)
        }
    }

    /**
     * With redirectHome set, back opens home with deviceLoggedIn=false instead of returning to the
     * previous screen.
     */
    override fun onBackPressed() {
        if (redirectHome) {
            openHomeActivity(false, false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The inject call comes before presenter.attachView because presenter is lateinit. The flags
     * are read after the attach, so until then they hold their false defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        buildUiComponent().inject(this)
        presenter.attachView(this)

        intent.run {
            redirectHome = getBooleanExtra("redirect_home", false)
            forceUnPwLogin = getBooleanExtra("extraForceUNPWLogin", false)
            fromDeeplink = getBooleanExtra("from.deeplink", false)
            loginFromChat = getBooleanExtra("extraLoginFromChat", false)
        }
    }

    /**
     * Detaches the presenter after the platform teardown.
     */
    override fun onDestroy() {
        super.onDestroy()

        presenter.detachView()
    }

    /**
     * Starts the presenter's session check each time the screen pauses.
     */
    override fun onPause() {
        super.onPause()

        presenter.startSessionCheck()
    }

    /**
     * onPostCreate runs after onCreate, so the layout and presenter already exist. Every control
     * is hidden before initialize, so the presenter's callbacks decide what appears first.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarTitle(getString(R.string.signin))

        resetFormViews()

        presenter.initialize(this)
        // Disables the button to block repeat submits; only showLoginError enables it again.
        ViewExtensions.setOnClick(findViewById<Button>(ViewIds.loginButton)) {
            findViewById<ContentLoadingProgressBar>(ViewIds.progress).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.loginButton).isEnabled = false
            submitCredentials()
        }
        // Clears any error before asking the presenter for login options, which can lead to
        // showLoginButtons.
        ViewExtensions.setOnClick(findViewById<Button>(ViewIds.needHelpButton)) {
            resetMessageView()
            requirePresenter().loadLoginOptions()
        }
        // Leaves the fingerprint card for the form, with the toggle kept hidden.
        ViewExtensions.setOnClick(findViewById<Button>(ViewIds.usePasswordButton)) {
            requirePresenter().startSessionCheck()
            findViewById<CardView>(ViewIds.fingerprintCard).visibility = View.GONE
            setLoginControlsVisible(true)
            findViewById<AppCompatCheckBox>(ViewIds.useFingerprintToggle).visibility = View.GONE
        }
        // Cancelling the card empties the username and shows the form. The toggle uses the same
        // rule as showLoginError.
        ViewExtensions.setOnClick(findViewById<Button>(ViewIds.cancelButton)) {
            requirePresenter().startSessionCheck()
            findViewById<CardView>(ViewIds.fingerprintCard).visibility = View.GONE

            // Clearing the username field on cancel
            findViewById<TextInputEditText>(ViewIds.userNameTextField).setText(null)
            setLoginControlsVisible(true)
            findViewById<AppCompatCheckBox>(ViewIds.useFingerprintToggle).visibility = when {
                requirePresenter().isBiometricsEnabled() && !forceUnPwLogin -> View.VISIBLE
                else -> View.GONE
            }
        }
        // Keeps useFingerprint equal to the checkbox state, so the next login sends the user's
        // latest choice.
        findViewById<AppCompatCheckBox>(ViewIds.useFingerprintToggle).setOnCheckedChangeListener { _, isChecked ->
            useFingerprint = isChecked
        }
        // Edits to either field restore the neutral message through resetMessageView.
        findViewById<TextInputEditText>(ViewIds.userNameTextField).apply {
            this.onTextChanged { s: CharSequence?, start: Int, before: Int, count: Int ->
                resetMessageView()
            }
        }
        findViewById<TextInputEditText>(ViewIds.passwordTextField).apply {
            this.onTextChanged { s: CharSequence?, start: Int, before: Int, count: Int ->
                resetMessageView()
            }
        }
    }

    /**
     * Reloads the federal login FAQ on every resume, passing whether the form is forced.
     */
    override fun onResume() {
        super.onResume()

        presenter.loadFederalLoginFaq(forceUnPwLogin)
    }

    /**
     * Resets the notice and shows the form. The toggle shows only if fingerprintAvailable is true
     * and the form is not forced. Example: true with forceUnPwLogin=true gives GONE, and false
     * gives GONE either way.
     */
    override fun setBiometricsToggle(fingerprintAvailable: Boolean) {
        findViewById<TextView>(ViewIds.message_tv).setText(R.string.login_notice)
        setLoginControlsVisible(true)

        findViewById<AppCompatCheckBox>(ViewIds.useFingerprintToggle).visibility = when {
            fingerprintAvailable && !forceUnPwLogin -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Sends the action under the "Login" category, with fixed site section, subsection and page
     * name parameters.
     */
    fun trackAction(actionName: String) {
        analytics.apply {
            val params = AnalyticsTracker.AnalyticsParams().run {
                put("app.siteSection", "MySprintApp")
                put("app.siteSubSection", "Login")
                put("app.pageName", "MySprintApp : Login : Login")
                put("app.pageNameForOnclick", "MySprintApp : Login : Login")
                build()
            }

            trackEvent(actionName, "Login", params)
        }
    }
}
