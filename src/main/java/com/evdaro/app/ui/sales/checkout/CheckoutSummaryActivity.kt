/*
 * Activity that shows the checkout summary as a list fed by a CheckoutPresenter2, switching
 * between an inline loading panel and the list with its button bar. onCreate sets the layout and
 * injects the presenter, onPostCreate attaches this view, wires the submit button to the
 * presenter's validator and asks for the page, and onDestroy clears the validator and presenter
 * caches before detaching. Account, shipping and payment editors are started for a result with
 * request codes 2, 3 and 4, and onActivityResult reloads the matching sections followed by the
 * agreements section. Errors are turned into dialogs and analytics pairs, with listed payment
 * error codes getting their own dialog.
 */
package com.evdaro.app.ui.sales.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.dialog.SelectorDialog
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.actions.StartActivityAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.common.webview.WebViewActivity
import com.evdaro.app.ui.sales.cart.CartSummaryActivity
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.setOnClick
import com.evdaro.care.R
import kotlinx.android.synthetic.main.activity_checkout_summary.*
import java.util.Locale

class CheckoutSummaryActivity : CartActivityBase(), CheckoutPresenter2.CheckoutView {

    /**
     * Set by the injection in onCreate; every lifecycle method below reads it, so it must not be
     * touched before that call.
     */
    lateinit var presenter: CheckoutPresenter2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout_summary)
        buildUiComponent().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // setupSubmitButton handed submit_button to this validator, so it is cleared here together
        // with the presenter caches, all before the view is detached.
        presenter.validator.clear()

        presenter.clearRepositoryCache()
        presenter.clearCardTypeName()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.checkout_summary_title))
        (summaryCardList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The view is attached before the button is wired and the page is loaded, so presenter
        // callbacks triggered by loading already have a view to reach.
        presenter.attachView(this)
        setupSubmitButton()
        presenter.clearCardTypeName()
        presenter.loadCheckoutPage()
    }

    public override fun getPresenter(): BasePresenter<*> = presenter

    public override fun refreshContent() {
        // Reverses showProgressDialog: the inline panel is hidden and the list and button bar come
        // back.
        contentLoadingProgress.visibility = View.GONE
        summaryCardList.visibility = View.VISIBLE
        button_bar.visibility = View.VISIBLE
    }

    override fun setListAdapter(listAdapter: ListAdapter<*>) {
        summaryCardList.layoutManager = LinearLayoutManager(this)
        summaryCardList.adapter = listAdapter
    }

    override fun showAutoUpgradeDialog(title: String, message: String) {
        // One progressDialog instance is created lazily and shared with showInfoMessage; each call
        // reconfigures it as a plain NORMAL message box with an OK button.
        if (progressDialog == null) progressDialog = ProgressDialog(this)

        progressDialog?.apply {
            hideProgress()
            dialogType = ButtonDialog.DialogType.NORMAL
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.ok) { dismiss() }
        }?.show()
    }

    override fun showOrderConfirmation() {
        startActivity(Intent(this, OrderConfirmationActivity::class.java))
    }

    override fun showEsignTerms(url: String) {
        val bundle = Bundle()
        bundle.putString("destinationUrl", url)
        bundle.putString("toolbarTitle", getString(R.string.sales_tnc_title))
        StartActivityAction(this, WebViewActivity::class.java, bundle).execute()
    }

    override fun showPaymentEditor() {
        val adapter = SelectorDialog(this, presenter)

        adapter.apply {
            setTitle(R.string.edit_payment_dialog_title_select_payment_method)
            setPositiveButton(R.string.ok)
            setNegativeButton(R.string.cancel)
            setItems(presenter.getCreditCardItems())
        }.show()
    }

    override fun showAgreementPdfUrl(pdfName: String) {
        // The intent may be null, in which case nothing opens, but the page view is still tracked.
        val intent = contextManager.createPdfViewIntent(pdfName)
        if (intent != null) {
            startActivity(intent)
        }
        presenter.trackPageView("Loan Terms and Conditions")
    }

    override fun showMessage3(text: String) {
        // Puts the given text on the submit button itself.
        submit_button.text = text
    }

    override fun showInfoMessage(message: String) {
        if (progressDialog == null) progressDialog = ProgressDialog(this)

        progressDialog?.apply {
            hideProgress()
            dialogType = ButtonDialog.DialogType.NORMAL
            setTitle(getString(R.string.information))
            setMessage(message)
            setPositiveButton(R.string.ok) { dismiss() }
        }?.show()
    }

    override fun showAccountEditor() {
        val intent = Intent(this, UpgradeChangeProfileActivity::class.java)
        intent.putExtra("orderType", presenter.orderType)
        // Request code 2: on RESULT_OK the account and shipping sections reload.
        startActivityForResult(intent, 2)
    }

    override fun setAddressEditable(isNewCardInfo: Boolean) {
        val intent = Intent(this, OnetimePaymentActivity::class.java)
        intent.putExtra("isNewCardInfoExtra", isNewCardInfo)
        // Opens the one-time payment screen under request code 4, shared with
        // setShippingSectionVisible, so either result reloads payment and shipping.
        startActivityForResult(intent, 4)
    }

    override fun setShippingSectionVisible(addNewPayment: Boolean) {
        val intent = Intent(this, EditPaymentInfoActivity::class.java)
        intent.putExtra("addNewPaymentExtra", addNewPayment)
        startActivityForResult(intent, 4)
    }

    /**
     * Only RESULT_OK triggers reloads; for example a successful return from the shipping editor
     * (code 3) reloads shipping, then the upgrade summary, then agreements. Any unlisted code
     * returns early and skips the agreements reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                0 -> presenter.loadShippingSection()
                2 -> {
                    presenter.loadAccountSection()
                    presenter.loadShippingSection()
                }
                3 -> {
                    presenter.loadShippingSection()
                    presenter.loadUpgradeSummary()
                }
                4 -> {
                    presenter.loadPaymentSection()
                    presenter.loadShippingSection()
                }
                else -> return
            }
            presenter.loadAgreementsSection()
        }
    }

    override fun showAgreementsDialog(
        itemsIdxObservable: io.reactivex.Single<Pair<List<ListItem>, Int>>,
        title: String,
        subtitle: String,
        positiveButtonText: String,
        negativeButtonText: String
    ) {
        val adapter = SelectorDialog(this, presenter)
        adapter.apply {
            // The dialog stays open when an item is tapped; its items and index arrive later
            // through the Single rather than up front.
            isDismissOnClick = false
            setTitle(title)
            setSubTitleText(subtitle)
            setPositiveButtonText(positiveButtonText)
            setNegativeButtonText(negativeButtonText)
            setItems(itemsIdxObservable)
        }.show()
    }

    public override fun showSalesTerms(url: String) {
        val bundle = Bundle()
        bundle.putString("destinationUrl", url)
        bundle.putString("toolbarTitle", getString(R.string.sales_tnc_title))
        StartActivityAction(this, WebViewActivity::class.java, bundle).execute()
        // Unlike showEsignTerms, which opens the same web view, this also records a page view.
        presenter.trackPageView("Wireless Terms and Conditions")
    }

    override fun showShippingEditor() {
        val intent = Intent(this, UpgradeShippingActivity::class.java)
        startActivityForResult(intent, 3)
    }

    /**
     * The screen is restored before deciding: the three listed errors all show the same
     * file-download error dialog and return that text with an empty second value, while any other
     * error goes to the CartActivityBase handler with false.
     */
    override fun mapErrorMessage(ge: GlobalError): Pair<String, String> {
        refreshContent()
        hideProgress()
        return when (ge) {
            GlobalError.FILE_DOWNLOAD_ERROR,
            GlobalError.NETWORK_DATA_NOT_AVAILABLE,
            GlobalError.CUSTOM_ERROR -> {
                super<CartActivityBase>.showErrorDialog(getString(R.string.ErrorTitle), getString(R.string.file_download_error), null)
                Pair(getString(R.string.file_download_error), "")
            }
            else -> super<CartActivityBase>.handleGlobalError(ge, false)
        }
    }

    /**
     * Overrides the base progress dialog with the inline panel, hiding the list and button bar;
     * showProgressMessage still reaches the base dialog version.
     */
    public override fun showProgressDialog(message: String) {
        summaryCardList.visibility = View.GONE
        button_bar.visibility = View.GONE
        contentLoadingProgress.visibility = View.VISIBLE
        progressText_tv.text = message
    }

    override fun openAccountDashboard() {
        startActivity(Intent(this, CartSummaryActivity::class.java))
        finish()
    }

    /** The presenter pairs showProgressDialog with this: the inline panel gives way to the list. */
    override fun hideProgressDialog() {
        super<CartActivityBase>.hideProgressDialog()
        refreshContent()
    }

    override fun showProgressMessage(message: String) {
        super.showProgressDialog(message)
    }

    override fun hideProgress() {
        // Calls the base refreshContent, not this class's override, so the list and panel
        // visibilities are not changed by this path.
        super.refreshContent()
    }

    /**
     * Only ACCOUNT_ERROR with a non-empty code gets special handling; every other case, and any
     * unmatched code, falls through to the base implementation.
     */
    override fun buildAnalyticsPair(globalError: GlobalError, hasPrompt: Boolean): Pair<String, String> {
        refreshContent()
        hideProgress()
        when (globalError) {
            GlobalError.ACCOUNT_ERROR -> {
                // The code and message are read from GlobalError itself, not from the globalError
                // argument.
                if (GlobalError.errorCode.isNotEmpty()) {
                    // Upper-casing with Locale.US keeps matching independent of the device locale,
                    // so "270403_avs" becomes "270403_AVS" and takes the branch that offers to
                    // continue.
                    when (GlobalError.errorCode.uppercase(Locale.US)) {
                        "INVENTORY_NOT_AVAILABLE" -> {
                            // For missing inventory the presenter's analytics page tag and sub-tag
                            // are used as the dialog's title and message.
                            showErrorDialog(presenter.analyticsPageTag, presenter.analyticsPageSubTag, null)
                            return Pair("No Store Inventory", GlobalError.errorCode)
                        }
                        "270401",
                        "470402",
                        "470403",
                        "470404",
                        "470405",
                        "470406",
                        "470407",
                        "270403CVV",
                        "270403FIC",
                        "270403VEP",
                        "270403VEA",
                        "270403VEB",
                        "270403",
                        "270414",
                        "470408" -> {
                            // These codes show an OK-only payment dialog and report the message
                            // and code as the analytics pair.
                            showPaymentErrorDialog(getString(R.string.payment_method_invalid_title), GlobalError.errorMessage, false)
                            return Pair(GlobalError.errorMessage, GlobalError.errorCode)
                        }
                        "270403_AVS" -> {
                            showPaymentErrorDialog(getString(R.string.payment_method_invalid_title), GlobalError.errorMessage, true)
                            return Pair(GlobalError.errorMessage, GlobalError.errorCode)
                        }
                    }
                }
            }
            else -> {}
        }
        return super.buildAnalyticsPair(globalError, hasPrompt)
    }

    private fun showPaymentErrorDialog(
        title: String,
        message2: String,
        action: Boolean
    ) {
        var title1 = title
        // Nothing is shown while another alert is visible or the session-expired prompt has
        // appeared, so at most one such alert is up at a time.
        if (alertDialog?.isShowing == true || sessionExpiredShown) {
            return
        }
        alertDialog = MessageDialog(this)
        // An empty title falls back to the generic error title.
        if (title1.isEmpty()) {
            title1 = resources.getString(R.string.ErrorTitle)
        }
        alertDialog?.apply {
            setTitle(title1)
            dialogType = ButtonDialog.DialogType.ALERT
            setMessage(message2)
            setCancelable(true)
            // With action true, which only 270403_AVS passes, Continue leads to the change-payment
            // route and Cancel only logs; otherwise there is a single OK and the negative button
            // text is blanked.
            if (action) {
                setPositiveButton(R.string.continue_button) {
                    launchCheckout()
                }
                setNegativeButton(R.string.cancel_button) {
                    AppLogger.logDebug("dln", "clicked cancel")
                }
            } else {
                setPositiveButton(R.string.ok_button) {
                    AppLogger.logDebug("dln", "clicked ok")
                }
                setNegativeButtonText("")
            }
        }?.show()
    }

    private fun setupSubmitButton() {
        // The button starts disabled; once the validator holds it, updateButtonState decides
        // whether it becomes enabled.
        submit_button.isEnabled = false
        submit_button.setOnClick { presenter.submitOrder() }
        val paymentValidator = presenter.validator
        paymentValidator.setButton(submit_button)
        presenter.validator.updateButtonState()
    }

    private fun launchCheckout() {
        // The presenter may return no route, in which case Continue does nothing.
        val route = presenter.getChangePaymentMethodView()
        if (route != null) {
            route.execute()
        }
    }
}
