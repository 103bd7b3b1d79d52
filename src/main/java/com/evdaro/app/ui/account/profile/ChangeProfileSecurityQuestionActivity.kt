/*
 * Lets the user replace their security question and answer, after confirming the current answer.
 * onCreate injects dependencies and attaches the presenter. onPostCreate wires the validator,
 * which keeps the save button disabled while required fields are empty. Each onResume asks the
 * presenter for the current question, and the presenter calls back into the View methods below. A
 * save sends the typed current and new answers to the presenter. Success shows a confirmation that
 * closes the screen; a global error hands the save button back to the validator.
 */
package com.evdaro.app.ui.account.profile

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.dialog.SelectorDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_edit_security_info.*

class
ChangeProfileSecurityQuestionActivity : BaseActivity(), ChangeSecurityQuestionPresenter.View
{
    @Inject
    lateinit var presenter: ChangeSecurityQuestionPresenter

    @Inject
    lateinit var validator: InputValidator

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_security_info)

        // Injection has to run before attachView, because touching the lateinit presenter or
        // validator earlier throws UninitializedPropertyAccessException.
        buildUiComponent().inject(this)

        presenter.attachView(this)
    }

    override fun onDestroy()
    {
        super.onDestroy()

        validator.clear()
        // Detaching comes after validator.clear, so no presenter callback can reach this activity
        // once it is destroyed.
        presenter.detachView()
    }

    override fun onResume()
    {
        super.onResume()
        // The question is reloaded on every resume, not just once in onCreate; the result arrives
        // through showLoading, hideLoading and showCurrentQuestion.
        presenter.loadCurrentSecurityQuestion()
    }

    override fun onPostCreate(savedInstanceState: Bundle?)
    {
        super.onPostCreate(savedInstanceState)

        setActionBarTitle(getString(R.string.edit_my_sprint_profile))
        setActionBarHomeEnabled(true)

        val btnSave: Button = saveButton
        // The button starts disabled, and updateButtonState below decides whether it may turn on.
        btnSave.isEnabled = false

        validator.apply {
            // Only the new question and new answer are required here; the current-answer field is
            // added in showCurrentQuestion, once a question is known.
            addDebouncedTextValidator(securityQuestion_et, validator.requiredValidator)
            addDebouncedTextValidator(securityAnswer_et, validator.requiredValidator)
            setButton(saveButton)
            updateButtonState()
        }

        // Content stays hidden until hideLoading shows it after the presenter's load.
        contentContainer.visibility = View.GONE

        saveButton.onClick {
            val newAnswer = securityAnswer_et.text.toString()
            // The old answer is whatever the user typed into the current-answer field, not a
            // stored value.
            val oldAnswer = currentSecurityAnswer_et.text.toString()

            val newQuestion = securityQuestion_et.text.toString()
            val oldQuestion = currentSecurityQuestion.text.toString()

            // The new question and answer must not both repeat the current ones
            if (newQuestion == oldQuestion && newAnswer == oldAnswer)
            {
                // For example, if the user picks the same question that is shown and retypes the
                // same answer, the alert appears, the new answer is cleared and focus returns to
                // it.
                showAlert(R.string.warning, R.string.new_question_not_same_as_old, ButtonDialog.DialogType.ALERT)
                securityAnswer_et.setText("")
                securityAnswer_et.requestFocus()
            }
            else
            {
                // Disabling blocks repeat taps while the update runs; on failure handleGlobalError
                // gives control back to the validator.
                saveButton.isEnabled = false
                presenter.updateSecurityAnswer(oldAnswer, newAnswer)
            }
        }

        securityQuestion_et.onClick {
            // Tapping the question field opens a picker whose options come from the presenter.
            openQuestionSelector()
        }

        textAnswerButton.onClick {
            presenter.onTextMeClicked()
        }
    }

    private fun openQuestionSelector()
    {
        val selectorDialog = SelectorDialog(this, presenter)
        selectorDialog.setTitle(R.string.profile_select_question)
        selectorDialog.setPositiveButton(R.string.ok_button)
        selectorDialog.setNegativeButton(R.string.cancel_button)
        selectorDialog.setItems(presenter.loadSecurityQuestionOptions())
        selectorDialog.show()
    }

    // ChangeSecurityQuestionPresenter.View implementation
    override fun showCurrentQuestion(questionText: String)
    {
        // The card with the current question stays hidden until a question has loaded.
        recover_answer_card.visibility = View.VISIBLE
        currentSecurityQuestion.text = questionText
        validator.apply {
            addDebouncedTextValidator(currentSecurityAnswer_et, validator.requiredValidator)
            updateButtonState()
        }
    }

    override fun showSelectedQuestion(question: String)
    {
        securityQuestion_et.setText(question)
        // The answer is cleared when the question changes, so an old answer is never saved with a
        // new question; the required validator then turns off save until it is retyped.
        securityAnswer_et.setText("")
    }

    override fun onSecurityAnswerUpdated()
    {
        // The progressDialog inherited from the base activity is created lazily and shared with
        // showAlert; hideProgress turns it from a spinner into a button dialog.
        if (progressDialog == null)
        {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.apply {
            hideProgress()
            setDialogType(ButtonDialog.DialogType.CONFIRMATION)
            setTitle(R.string.profile_update_question_title)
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
        contentContainer.visibility = View.GONE
        content_loading_progress.visibility = View.VISIBLE
    }

    override fun hideLoading()
    {
        content_loading_progress.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE
    }

    override fun showAlert(titleRes: Int, messageRes: Int, styleType: ButtonDialog.DialogType)
    {
        if (progressDialog == null)
        {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.apply {
            hideProgress()
            setDialogType(styleType)
            setTitle(titleRes)
            setMessageResId(messageRes)
            setPositiveButton(R.string.ok_button)
            {
                // In an alert, OK only dismisses the dialog, so the user stays on the screen and
                // can correct the fields.
                dismiss()
            }
            show()
        }
    }

    override fun handleGlobalError(globalError: GlobalError, finishOnDismiss: Boolean): Pair<String, String>
    {
        // A failed save disabled the button; it follows the fields again so the user can retry.
        validator.updateButtonState()
        return super<BaseActivity>.handleGlobalError(globalError, finishOnDismiss)
    }

    override fun getAnalyticsPageName(): String
        = "Select Security Question"

    override fun getAnalyticsSiteSubsection(): String
        = "Account"

    override fun getPresenter(): BasePresenter<*>
    {
        return presenter
    }

}
