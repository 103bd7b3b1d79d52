/*
 * Screen where the user reviews an installment agreement and either agrees to it, cancels, or
 * opens its payoff document. In onPostCreate it reads the contract and subscription ids from the
 * launching intent. It asks the presenter to start the agreement only when both ids are non-empty,
 * then wires the buttons. The presenter fills the screen through the show* callbacks and toggles
 * the inline spinner and the content area through separately named overrides. The presenter is
 * injected and attached in onCreate and detached in onDestroy.
 */
package com.evdaro.app.ui.account.flex

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.ui.account.AccountDashboardActivity
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.care.R
import kotlinx.android.synthetic.main.activity_purchase_flex_installment.*

class PurchaseInstallmentActivity : BaseActivity(), FlexInstallmentPresenter.FlexInstallmentView {

    // Set by buildUiComponent().inject(this) in onCreate; reading it before that throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: FlexInstallmentPresenter
    private var contractId: String? = null
    private var subscriptionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_flex_installment)
        // Injection has to come before attachView, because the lateinit presenter is not set until
        // inject runs.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.title_sprint_flex))
        setActionBarHomeEnabled(true)

        contractId = intent.getStringExtra("extra_contract_id")
        subscriptionId = intent.getStringExtra("extra_subscription_id")

        // The fields are mutable vars, so they cannot be smart-cast; these local copies let the
        // isNullOrEmpty checks narrow both ids to String for the presenter call.
        val contractId = contractId
        val subscriptionId = subscriptionId
        if (!contractId.isNullOrEmpty() && !subscriptionId.isNullOrEmpty()) {
            presenter.startInstallmentAgreement(subscriptionId, contractId)

        }
        // Runs even when an id is missing, so the bottom actions appear whether or not the
        // agreement was started.
        presenter.showBottomActions()

        agreeBtn.setOnClickListener {
            // Reads the captured local id; if the extra was absent, `!!` throws
            // NullPointerException on click.
            presenter.submitInstallmentAgreement(subscriptionId!!)

        }
        cancelBtn.setOnClickListener {
            trackCancelClick()
            finish()
        }
        termsText.setOnClickListener {
            // Uses the same captured locals as the agree button, so both ids must have been
            // present in the intent.
            presenter.openPayoffPdf(subscriptionId!!, contractId!!)
        }
    }

    // hideProgress and clearContent toggle the content area, while showProgressDialog and
    // refreshContent toggle the inline spinner.
    override fun hideProgress() {
        content.visibility = View.VISIBLE
    }

    override fun showProgressDialog(message: String) {
        progressText_tv.text = message
        contentLoadingProgress.visibility = View.VISIBLE
    }

    override fun clearContent() {
        content.visibility = View.GONE
    }

    override fun refreshContent() {
        contentLoadingProgress.visibility = View.GONE
    }

    override fun hideLoadingDialog() {
        // Calls BaseActivity's refreshContent, not the override below, which only hides the inline
        // spinner.
        super.refreshContent()
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        // Changes only whether the button accepts clicks.
        agreeBtn.setClickable(isEnabled)
    }

    override fun showFirstInstallmentDate(value: String) {
        firstMonthDueDateValue.text = value
    }

    override fun showItemDetail(value: String) {
        flexLeaseFaqBtn.text = value
    }

    override fun showLastInstallmentDate(value: String) {
        contractEndDateValue.text = value
    }

    override fun showInstallmentAmount(value: String) {
        installmentAmountValue.text = value
    }

    override fun showTitle(value: String) {
        deviceName.text = value
    }

    override fun showEquipmentTax(value: String) {
        taxText.text = value
    }

    override fun showPpoTerm(value: String) {
        termValue.text = value
    }

    override fun getDeviceName() = deviceName.text.toString()

    override fun showListItem(action: ClickAction) {
        // Replaces any earlier listener, so only the latest action runs.
        flexLeaseFaqBtn.setOnClickListener { action?.execute() }
    }

    override fun showSuccessMessage(message: String) {
        // However the dialog is dismissed, it opens the dashboard with FLAG_ACTIVITY_CLEAR_TOP,
        // which drops the activities above an existing dashboard instance, and then finishes this
        // screen.
        MessageDialog(this).apply {
            setDialogType(ButtonDialog.DialogType.CONFIRMATION)
            setTitle(R.string.success_title)
            setMessage(message)
            setPositiveButton(R.string.ok) { dismiss() }
            setOnDismissListener {
                startActivity(Intent().apply {
                    setClass(this@PurchaseInstallmentActivity, AccountDashboardActivity::class.java)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
                finish()
            }
            show()
        }
        // The confirmation page is tracked as soon as the dialog is shown, not when it is
        // dismissed.
        trackConfirmationPage()
    }

    override fun parseError(error: GlobalError): Pair<String, String> {
        // Hides the spinner first. The three listed errors show a download-error dialog and return
        // the message paired with an empty string. Any other error returns getAnalyticsPair
        // without a dialog.
        refreshContent()
        return when (error) {
            GlobalError.NETWORK_DATA_NOT_AVAILABLE,
            GlobalError.CUSTOM_ERROR,
            GlobalError.FILE_DOWNLOAD_ERROR -> {
                val message = getString(R.string.file_download_error)
                super<BaseActivity>.showErrorDialog(getString(R.string.ErrorTitle), message, null)
                message to ""
            }
            else -> super.getAnalyticsPair(error)
        }
    }

    // Same shape as parseError, but UNKNOWN shows a dialog here and FILE_DOWNLOAD_ERROR
    // does not.
    override fun parseSubmitError(error: GlobalError): Pair<String, String> {
        refreshContent()
        return when (error) {
            GlobalError.UNKNOWN,
            GlobalError.NETWORK_DATA_NOT_AVAILABLE,
            GlobalError.CUSTOM_ERROR -> {
                val message = getString(R.string.agreement_error)
                super<BaseActivity>.showErrorDialog(getString(R.string.ErrorTitle), message, null)
                message to ""
            }
            else -> super.getAnalyticsPair(error)
        }
    }

    override fun showProgress(message: String) {
        // Goes to BaseActivity's progress dialog, bypassing this class's inline spinner override.
        super.showProgressDialog(message)
    }

    override fun showPayoffPdf(pdfName: String) {
        val intent = contextManager.getIntentForPath(pdfName)
        // getIntentForPath can return null, and then the tap does nothing.
        if (intent != null) {
            startActivity(intent)
        }
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun getAnalyticsPageName(): String
        = "Acme Flex Installment Agreement"

    override fun getAnalyticsSiteSubsection(): String
        = "Account"

    private fun trackCancelClick() {
        // These overrides set the site section and subsection for this one cancel event.
        val siteOverrides = hashMapOf("app.siteSection" to "MyAcmeApp",
                "app.siteSubSection" to "Account")
        trackAction("Cancel Installment Agreement Clicked", "Acme Flex Installment Agreement", siteOverrides)
    }

    private fun trackConfirmationPage() {
        val siteOverrides = hashMapOf("app.siteSection" to "MyAcmeApp",
                "app.siteSubSection" to "Account")
        trackPage("Acme Flex Installment Agreement Confirmation Page", siteOverrides)
    }
}
