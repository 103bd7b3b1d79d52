package com.evdaro.app.ui.login

import androidx.transition.Fade
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.util.ViewExtensions
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import javax.inject.Inject

class ForgotPasswordActivity : BaseActivity(), ForgotPasswordPresenter.ForgotPasswordView {

    @Inject lateinit var forgotPasswordPresenter: ForgotPasswordPresenter
    @Inject lateinit var validator: InputValidator
    /**
     * True while the reset-password step is active. It is set by showPasswordForm and cleared by
     * onBackPressed, and it decides what back and resume do.
     */
    private var resetStep = false

    override fun getPresenter(): BasePresenter<*> = forgotPasswordPresenter

    /**
     * Sets up the activity on creation. Initializes dependency injection and
     * attaches the presenter.
     *
     * @param savedInstanceState if non-null, this activity is being reconstructed from a previous state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        buildUiComponent().inject(this)
        forgotPasswordPresenter.attachView(this)
    }

    /**
     * Performs final initialization after onCreate. Sets up UI elements and listeners and
     * tracks the page view.
     *
     * @param savedInstanceState if non-null, this activity is being reconstructed from a previous state
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.forgot_password))
        setActionBarTitleRes(R.drawable.cancel)

        val userInfoCard: CardView = findViewById(ViewIds.userInfoCard)
        userInfoCard.visibility = View.GONE

        val requestBtn: Button = findViewById(ViewIds.request_btn)
        // The user info card is hidden as the request is sent; showUsernameMessage or showUsernameError show
        // it again.
        ViewExtensions.setSingleOnClickListener(requestBtn) {
            animateCard(findViewById(ViewIds.userInfoCard), true)
            forgotPasswordPresenter.validateUsername(findViewById<TextInputEditText>(ViewIds.username_et).text.toString())
        }

        val resetBtn: Button = findViewById(ViewIds.reset_btn)
        ViewExtensions.setSingleOnClickListener(resetBtn) {
            // Only the confirmation field's text is sent. reset_btn is enabled through the
            // validator registered in showPasswordForm.
            animateCard(findViewById(ViewIds.resetCard), true)
            forgotPasswordPresenter.resetPassword(findViewById<TextInputEditText>(ViewIds.confirm_password_et).text.toString())
        }

        forgotPasswordPresenter.trackPageView("Forgot Password")
    }

    /**
     * Called when activity is destroyed. Detaches presenter to clean up resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        validator.clear()
        forgotPasswordPresenter.detachView()
    }

    /**
     * Gets the analytics page name.
     *
     * @return The analytics page name string
     */
    override fun getAnalyticsPageName(): String {
        return "Forgot Password"
    }

    /**
     * Gets the analytics site subsection.
     *
     * @return The analytics site subsection string
     */
    override fun getAnalyticsSiteSubsection(): String {
        return ""
    }

    /**
     * Returns to the previous screen or closes the reset screen depending on the current step.
     */
    override fun onBackPressed() {
        // In the reset step, back returns to the user info card and hides the reset card instead
        // of leaving the screen. The cancel event is tracked only when the screen is actually
        // left.
        if (resetStep) {
            resetStep = false
            animateCard(findViewById(ViewIds.userInfoCard), false)
            animateCard(findViewById(ViewIds.resetCard), true)
        } else {
            super.onBackPressed()
            forgotPasswordPresenter.trackForgotPasswordClick("Forgot Password Cancel Clicked")
        }
    }

    /**
     * Shows the password rules text formatted as HTML.
     *
     * @param rules HTML formatted password rules.
     */
    override fun showPasswordRules(rules: String) {
        findViewById<TextView>(ViewIds.passwordRules).text = Html.fromHtml(rules)
    }

    /**
     * Shows the reset password card.
     */
    override fun showPasswordResetError() {
        this.animateCard(findViewById(ViewIds.resetCard), false)
    }

    /**
     * Called when the activity resumes. Hides the card of the current step; outside the
     * reset step the presenter is notified first.
     */
    override fun onResume() {
        super.onResume()
        // loadUsername runs only outside the reset step.
        if (!resetStep) {
            forgotPasswordPresenter.loadUsername()
        }
        this.animateCard(if (resetStep) findViewById(ViewIds.userInfoCard)
                            else findViewById(ViewIds.resetCard), true)
    }

    /**
     * Shows the user info card.
     */
    override fun showUsernameError() {
        animateCard(findViewById(ViewIds.userInfoCard), false)
    }

    /**
     * Animates card visibility with direction based on the visibility state.
     *
     * @param card Card view being animated
     * @param visible True to hide the card, false to show it
     */
    private fun animateCard(card: View, visible: Boolean) {
        // animateCard(card, true) hides the card with Fade and an accelerating curve.
        // animateCard(card, false) shows it with Slide(48) and a decelerating curve. Both run for
        // 500 ms with factor 1.5.
        val direction = 48
        val transition: Transition = if (visible) Fade() else Slide(direction)
        val interpolator = if (visible) AccelerateInterpolator(1.5f) else DecelerateInterpolator(1.5f)
        // The delayed transition must begin before the visibility change, so that the change is
        // animated inside cardsList.
        TransitionManager.beginDelayedTransition(findViewById<NestedScrollView>(ViewIds.cardsList), transition.setDuration(500).setInterpolator(interpolator))
        card.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Hides the loading indicator.
     */
    override fun refreshContent() {
        findViewById<ContentLoadingProgressBar>(ViewIds.progress_bar).visibility = View.GONE
    }

    /**
     * Shows a confirmation dialog for the updated password; its OK button closes the screen.
     */
    override fun showPasswordResetSuccess() {
        // The dialog is created once and reused. Its progress is hidden before it is switched to a
        // confirmation.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.run {
            hideProgress()
            setDialogType(ButtonDialog.DialogType.CONFIRMATION)
            setTitle(R.string.profile_update_password_title)
            setMessageResId(R.string.password_saved)
            setPositiveButton(R.string.ok_button) { finish() }
            show()
        }
    }

    /**
     * Sets the username text and sets up validation of the username input.
     *
     * @param username The username to populate or mask.
     * @param isMasked If true, the username is shown as given and its label is hidden; otherwise it is masked.
     */
    override fun showUsernameMessage(username: String, isMasked: Boolean) {
        if (isMasked) {
            findViewById<TextView>(ViewIds.username_tv).text = username
            findViewById<TextView>(ViewIds.username_label_tv).visibility = View.GONE
        } else{
            findViewById<TextView>(ViewIds.username_tv).text = ViewTextHelper.maskUserName(username)
        }
        // The request button stays disabled until the validator enables it. setButton comes before
        // updateButtonState so the state is computed for this button.
        findViewById<Button>(ViewIds.request_btn).isEnabled = false

        validator.addDebouncedTextValidator(findViewById(ViewIds.username_et),
            validator.requiredValidator)
        validator.setButton(findViewById(ViewIds.request_btn))
        validator.updateButtonState()
        animateCard(findViewById(ViewIds.userInfoCard), false)
    }

    /**
     * Shows the progress spinner.
     *
     * @param message Unused progress message.
     */
    override fun showProgressDialog(message: String) {
        findViewById<ContentLoadingProgressBar>(ViewIds.progress_bar).visibility = View.VISIBLE
    }

    /**
     * Activates the final reset step by refreshing content and preparing inputs.
     */
    override fun showPasswordForm() {
        this.refreshContent()
        // Set before the card is shown, so back and resume already treat the screen as being in
        // the reset step.
        resetStep = true

        // The reset card shows the username exactly as typed in username_et.
        findViewById<TextView>(ViewIds.resetUsername_tv).text = findViewById<TextInputEditText>(ViewIds.username_et).editableText
        findViewById<TextInputEditText>(ViewIds.password_et).requestFocus()
        // Stays disabled until the validator attached below enables it.
        findViewById<Button>(ViewIds.reset_btn).isEnabled = false

        validator.addConfirmationValidator(findViewById(ViewIds.password_et),
            findViewById(ViewIds.confirm_password_et), validator.noOpValidator)

        validator.setButton(findViewById(ViewIds.reset_btn))
        validator.updateButtonState()
        animateCard(findViewById(ViewIds.resetCard), false)
    }
}
