/*
 * Lets the user set a new password through a presenter, with this activity attached to it as the
 * view. onCreate injects the presenter and validator and then attaches. onPostCreate wires up the
 * action bar, the validator on the two password fields and the save button. A save tap disables
 * the button and passes the confirmation text to the presenter. buildAnalyticsPair re-enables the
 * button, and closeScreen shows a confirmation dialog whose OK finishes the activity.
 */
package com.evdaro.app.ui.account.profile

import android.os.Bundle
import android.text.TextUtils
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.core.mvp.SprintBaseActivity
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.setOnClick
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_profile_change_password.*

class ChangeProfilePasswordActivity : SprintBaseActivity(), ChangePasswordPresenter.ChangePasswordView {

	// The getter gets its own JVM name so it does not clash with getPresenter()
	@Inject
	@get:JvmName("requirePresenter")
	lateinit var presenter: ChangePasswordPresenter
	@Inject
	lateinit var validator: InputValidator

	override fun getPresenter(): BasePresenter<*>? = presenter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_profile_change_password)

		// Injection must run before attachView, because touching the lateinit presenter any
		// earlier throws UninitializedPropertyAccessException.
		buildUiComponent().inject(this)

		presenter.attachView(this)
	}

	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)

		setActionBarHomeEnabled(true)
		setActionBarTitle(getString(R.string.profile_edit_title))
		setActionBarIcon(R.drawable.cancel)

		presenter.trackChangePassword()

		setupValidator()
		showPasswordHint()

		button_password_save.setOnClick {

			// The button is disabled to stop repeat submissions, and the only place shown that
			// turns it back on is buildAnalyticsPair.
			button_password_save.isEnabled = false

			presenter.changePassword(edit_confirm_new_password_field.text.toString())
		}

		// Editing the new password again invalidates the confirmation
		edit_new_password_field.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				edit_confirm_new_password_field.setText("")
			}
		}
	}

	override fun onPause() {
		super.onPause()
		presenter.onPause()
	}

	public override fun onDestroy() {
		super.onDestroy()
		validator.clear()
		presenter.detachView()
	}

	private fun setupValidator() {
		// The button starts disabled. The validator is given the save button and updates its state
		// from the new and confirmation fields, checked with its password rule.
		button_password_save.isEnabled = false

		validator.addConfirmationValidator(edit_new_password_field,
				edit_confirm_new_password_field, validator.passwordValidator)

		validator.setButton(button_password_save)
		validator.updateButtonState()
	}

	private fun showPasswordHint() {
		val hintString = getString(R.string.password_info)
		val spans = ViewTextHelper.bulletListFromString(hintString)
		password_hint.text = TextUtils.concat(*spans.toTypedArray())
	}

	override fun buildAnalyticsPair(globalError: GlobalError, complete: Boolean): Pair<String, String> {
		// For CUSTOM_ERROR, the shared GlobalError title and message are set before the super
		// call, so they are already in place when it runs.
		if (globalError == GlobalError.CUSTOM_ERROR) {
			GlobalError.customTitle = getString(R.string.entry_error_title)
			GlobalError.customMessage = getString(R.string.edit_password_error)
		}
		val analyticsPair = super.buildAnalyticsPair(globalError, complete)

		button_password_save.isEnabled = true

		return analyticsPair
	}

	override fun getAnalyticsPageName() = "Change Password"
	override fun getAnalyticsSiteSubsection() = "Account"

	override fun closeScreen() {

		// The dialog is created on the first call and reused on later ones.
		if (progressDialog == null) {
			progressDialog = ProgressDialog(this)
		}

		progressDialog?.run {
			hideProgress()
			dialogType = ButtonDialog.DialogType.CONFIRMATION
			setTitle(R.string.profile_update_password_title)
			setMessageResId(R.string.profile_update_notice)
			setPositiveButton(R.string.ok_button) {
				finish()
			}

			show()
		}
	}
}
