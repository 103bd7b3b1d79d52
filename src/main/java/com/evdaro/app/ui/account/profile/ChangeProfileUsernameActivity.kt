/*
 * Lets the user see their current username and submit a new one. onCreate injects dependencies and
 * attaches the presenter. onPostCreate sets up validation, so save turns on only when
 * usernameValidator accepts the new field. onResume loads the current username and rebuilds the
 * hint text. A save disables the button and sends the text to the presenter. Success shows a
 * confirmation that closes the screen, and the error path re-enables the button.
 */
package com.evdaro.app.ui.account.profile

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_profile_change_username.*

class ChangeProfileUsernameActivity : BaseActivity(), ChangeProfileUsernamePresenter.ChangeProfileUsernameView
{
    @Inject
    lateinit var presenter: ChangeProfileUsernamePresenter

    @Inject
    lateinit var validator: InputValidator

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_change_username)

        // Injection must come before attachView, because the lateinit fields are not set until
        // then.
        buildUiComponent().inject(this)

        presenter.attachView(this)
    }

    public override fun onDestroy()
    {
        super.onDestroy()
        validator.clear()

        presenter.detachView()
    }

    public override fun onResume()
    {
        super.onResume()
        // The username is fetched on every resume; the presenter answers through showUsername and
        // the loading methods.
        presenter.loadUsername()
        showUsernameInfo()
    }

    override fun onPostCreate(savedInstanceState: Bundle?)
    {
        super.onPostCreate(savedInstanceState)

        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.profile_edit_title))
        setActionBarIcon(R.drawable.cancel)

        presenter.trackChangeStart()

        setupValidation()

        // The card stays hidden until hideLoading shows it.
        content_card.visibility = View.GONE

        button_username_save.onClick {
            // The button is disabled before the request so that repeated taps cannot send
            // duplicate updates.
            button_username_save.isEnabled = false
            presenter.updateUsername(new_username_field.text.toString())
        }
    }

    private fun setupValidation()
    {
        // Save starts disabled, and the validator's updateButtonState then sets it from the
        // field's contents.
        button_username_save.isEnabled = false

        validator.apply {
            addDebouncedTextValidator(new_username_field, validator.usernameValidator)
            setButton(button_username_save)
            updateButtonState()
        }
    }

    // ChangeProfileUsernameView implementation

    private fun showUsernameInfo()
    {
        val msg = getString(R.string.username_info)
        val privacyList = ViewTextHelper.bulletListFromString(msg)
        // The bullet pieces are joined with TextUtils.concat, which keeps any spans the pieces
        // carry, so the bullets survive in the hint.
        username_hint.text = TextUtils.concat(*privacyList.toTypedArray())
    }

    override fun showUsername(currentUsername: String)
    {
        current_username.text = currentUsername
    }

    override fun onUsernameUpdated()
    {
        // The inherited progressDialog is created lazily; hideProgress turns it from a spinner
        // into a confirmation dialog.
        if (progressDialog == null)
        {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.apply {
            hideProgress()
            setDialogType(ButtonDialog.DialogType.CONFIRMATION)
            setTitle(R.string.profile_update_username_title)
            setMessageResId(R.string.profile_update_notice)
            setPositiveButton(R.string.ok_button)
            {
                // Pressing OK on the success dialog closes the screen.
                finish()
            }
            show()
        }
    }


    override fun showLoading()
    {
        content_card.visibility = View.GONE
        content_loading_progress.visibility = View.VISIBLE
    }

    override fun hideLoading()
    {
        content_loading_progress.visibility = View.GONE
        content_card.visibility = View.VISIBLE
    }


    // The save button is re-enabled after any global error so the user can retry, even if the
    // field has not changed; the parent's analytics pair is returned unchanged.
    override fun buildAnalyticsPair(globalError: GlobalError, showAnalytics: Boolean): Pair<String, String>
    {
        val errors = super.buildAnalyticsPair(globalError, showAnalytics)
        button_username_save.isEnabled = true

        return errors
    }

    override fun getAnalyticsPageName(): String
        = "Change Username"

    override fun getAnalyticsSiteSubsection(): String
        = "Account"

    override fun getPresenter(): BasePresenter<*>
    {
        return presenter
    }
}
