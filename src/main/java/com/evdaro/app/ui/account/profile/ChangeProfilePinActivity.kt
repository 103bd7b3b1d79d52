/*
 * Lets the user change a PIN, or set one for the first time, through a presenter with this
 * activity attached as the view. The content stays hidden until hideLoading shows it. Each
 * onResume asks the presenter to load the PIN status, and showPinStatus shows or hides the old-PIN
 * field and the recovery controls. showContent attaches the validator to the new and confirmation
 * fields and the save button. Save sends both PINs unless they are equal. showMessage and
 * closeScreen share one dialog, created once and then reused.
 */
package com.evdaro.app.ui.account.profile

import android.os.Bundle
import android.text.TextUtils
import android.view.View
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
import kotlinx.android.synthetic.main.activity_edit_pin_info.*

class ChangeProfilePinActivity : SprintBaseActivity(), ChangePinPresenter.ChangePinView {

	// The getter gets its own JVM name so it does not clash with getPresenter()
	@Inject
	@get:JvmName("requirePresenter")
	lateinit var presenter: ChangePinPresenter
	@Inject
	lateinit var validator: InputValidator

	override fun getPresenter(): BasePresenter<*>? = presenter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_edit_pin_info)

		buildUiComponent().inject(this)

		presenter.attachView(this)
	}

	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)

		setActionBarTitle(getString(R.string.edit_my_sprint_profile))
		setActionBarHomeEnabled(true)
		saveButton.setOnClick {
			val oldPin = oldpin_et.text.toString()
			val newPin = pin_et.text.toString()

			// Equal PINs never reach the presenter. With old 1234 and new 1234, a warning shows,
			// and the new field is cleared and focused again.
			if (oldPin == newPin) {
				showMessage(true, R.string.warning, R.string.new_pin_not_same_as_old)
				pin_et.setText("")
				pin_et.requestFocus()
			} else {
				presenter.changePin(oldPin, newPin)
			}
		}

		recover_pin_btn.setOnClick {
			presenter.textMyPin()
		}

		// Editing the new PIN again invalidates the confirmation
		pin_et.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				confirm_et.setText("")
			}
		}

		// The content stays hidden until hideLoading makes it visible again.
		contentContainer.visibility = View.GONE

		showPinHint()
	}

	override fun onResume() {
		super.onResume()
		// This runs on every resume, not only the first, so the status is fetched again after the
		// user returns to the screen.
		presenter.loadPinStatus()
	}

	override fun onPause() {
		super.onPause()
		presenter.onPause()
	}

	override fun onDestroy() {
		super.onDestroy()
		validator.clear()
		presenter.detachView()
	}

	private fun showPinHint() {
		val hintString = getString(R.string.pin_info)
		val spans = ViewTextHelper.bulletListFromString(hintString)
		pin_hint.text = TextUtils.concat(*spans.toTypedArray())
	}

	override fun getAnalyticsPageName() = "Change PIN"
	override fun getAnalyticsSiteSubsection() = "Account"

	override fun showContent() {
		// The button stays disabled until the validator, once given the button, judges both PIN
		// fields with its PIN rule.
		saveButton.isEnabled = false

		validator.addConfirmationValidator(pin_et,
				confirm_et, validator.pinValidator)

		validator.setButton(saveButton)
		validator.updateButtonState()
	}

	override fun showMessage(hasError: Boolean, title: Int, message: Int) {
		if (progressDialog == null) {
			progressDialog = ProgressDialog(this)
		}

		progressDialog?.run {
			hideProgress()
			// Errors use the alert style and other messages the confirmation style. OK only
			// dismisses, so the user stays on the screen, unlike closeScreen, where OK finishes.
			dialogType = if (hasError) ButtonDialog.DialogType.ALERT else ButtonDialog.DialogType.CONFIRMATION
			setTitle(title)
			setMessageResId(message)
			setPositiveButton(R.string.ok) { dismiss() }
			show()
		}
	}

	override fun closeScreen() {
		if (progressDialog == null) {
			progressDialog = ProgressDialog(this)
		}

		progressDialog?.run {
			hideProgress()
			dialogType = ButtonDialog.DialogType.CONFIRMATION
			setTitle(R.string.profile_update_pin_title)
			setMessageResId(R.string.profile_update_notice)
			setPositiveButton(R.string.ok_button) {
				finish()
			}

			show()
		}
	}

	override fun showPinStatus(pinAlreadySet: Boolean, deviceTextCapable: Boolean) {
		// The old-PIN field and recovery card are shown only when pinAlreadySet; if
		// deviceTextCapable is false the recovery button stays visible but disabled, with an
		// explanation shown.
		if (pinAlreadySet) {
			oldpin_til.visibility = View.VISIBLE
			// The old PIN is validated only when a PIN is already set, because the field is hidden
			// otherwise.
			validator.addDebouncedTextValidator(oldpin_et, validator.pinValidator)
			recover_pin_card.visibility = View.VISIBLE
			recover_pin_btn.visibility = View.VISIBLE
			if (!deviceTextCapable) {
				recover_pin_btn.isEnabled = false
				cannot_recover_pin.visibility = View.VISIBLE
			}
		} else {
			recover_pin_card.visibility = View.GONE
			recover_pin_btn.visibility = View.GONE
			oldpin_til.visibility = View.GONE
		}

	}

	override fun showLoading() {
		contentContainer.visibility = View.GONE
		content_loading_progress.visibility = View.VISIBLE
	}

	override fun hideLoading() {
		content_loading_progress.visibility = View.GONE
		contentContainer.visibility = View.VISIBLE
	}

	override fun buildAnalyticsPair(globalError: GlobalError, complete: Boolean): Pair<String, String> {
		// Save is re-enabled before the base class builds the analytics pair.
		saveButton.isEnabled = true

		return super.buildAnalyticsPair(globalError, complete)
	}
}
