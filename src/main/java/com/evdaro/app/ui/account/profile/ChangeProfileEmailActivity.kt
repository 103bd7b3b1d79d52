/*
 * Lets the user change the profile email address. The current email is loaded on every resume, and
 * the content card stays hidden while loading is shown. A debounced email validator on the input
 * field controls the save button. Tapping save disables the button and sends the field text to the
 * presenter. The button is enabled again whenever a global error passes through
 * buildAnalyticsPair, and on success a confirmation dialog finishes the activity.
 */
package com.evdaro.app.ui.account.profile

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.util.setOnClickAction
import com.evdaro.care.R
import javax.inject.Inject

class ChangeProfileEmailActivity : BaseActivity(), ChangeProfileEmailPresenter.ChangeProfileEmailView {

    @Inject
    lateinit var validator: InputValidator

    /**
     * Renamed for the JVM so the property getter does not clash with the getPresenter override
     * below.
     */
    @Inject
    @get:JvmName("emailPresenter") lateinit var presenter: ChangeProfileEmailPresenter

    override fun getPresenter(): com.evdaro.app.mvp.BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_change_email)
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // The validator is cleared and the presenter detached before the base class tears down.
        validator.clear()
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.profile_edit_title))
        setActionBarIcon(R.drawable.cancel)

        findViewById<Button>(ViewIds.button_email_save).apply {
            // The button starts disabled; after setButton and updateButtonState below, the
            // validator controls it.
            isEnabled = false
            setOnClickAction {
                // Disabled on tap so the same email cannot be submitted again until an error path
                // enables it.
                this@apply.isEnabled = false
                requirePresenter().updateEmail(this@ChangeProfileEmailActivity.findViewById<TextInputEditText>(ViewIds.edit_email_field).text.toString())
            }
        }

        findViewById<TextInputEditText>(ViewIds.edit_email_field).also {
            validator.addDebouncedTextValidator(it, validator.emailValidator)
        }

        findViewById<Button>(ViewIds.button_email_save).also {
            validator.setButton(it)
        }

        // Applies the validator's state to the button once, after both the field and the button
        // are registered.
        validator.updateButtonState()

        // Hidden until hideLoading shows it.
        findViewById<CardView>(ViewIds.content_card).isGone = true
    }

    override fun onResume() {
        super.onResume()
        // Reloading in onResume refreshes the shown email each time the screen returns to the
        // foreground.
        presenter.loadProfileEmail()
    }

    override fun buildAnalyticsPair(globalError: GlobalError, trackEvents: Boolean)
            : Pair<String, String> {
        // Used as the error hook: any global error enables save again before the base class builds
        // the analytics pair.
        findViewById<Button>(ViewIds.button_email_save).isEnabled = true
        return super.buildAnalyticsPair(globalError, trackEvents)
    }

    override fun showEmail(currentEmail: String) {
        findViewById<TextView>(ViewIds.current_email_address).text = currentEmail
    }

    override fun getAnalyticsPageName(): String = "Account Profile"

    override fun getAnalyticsSiteSubsection(): String = "Account"

    override fun showLoading() {
        findViewById<CardView>(ViewIds.content_card).isGone = true
        findViewById<ContentLoadingProgressBar>(ViewIds.content_loading_progress).isVisible = true
    }

    override fun hideLoading() {
        findViewById<ContentLoadingProgressBar>(ViewIds.content_loading_progress).isGone = true
        findViewById<CardView>(ViewIds.content_card).isVisible = true
    }

    fun requirePresenter() = presenter

    override fun showEmailUpdated() {
        // Reuses the inherited progressDialog, creating it only when it is null. The dialog then
        // hides its progress and becomes a confirmation whose OK button finishes the activity.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.run {
            setDialogType(ButtonDialog.DialogType.CONFIRMATION)
            setTitle(R.string.profile_update_email_title)
            hideProgress()
            setMessageResId(R.string.profile_update_notice)
            setPositiveButton(R.string.ok_button) {
                finish()
            }
            show()
        }
    }
}
