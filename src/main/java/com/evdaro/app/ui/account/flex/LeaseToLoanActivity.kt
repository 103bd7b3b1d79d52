/*
 * Shows the lease-to-loan screen for one subscriber's device and displays whatever the injected
 * presenter reports back. The device details arrive as intent extras, and they are passed on to
 * presenter.startConversion only after the views are wired. The presenter then calls back through
 * the view methods below to fill in the device summary, the dependent-contract list, the lease
 * terms, the sales tax, the linked agreement text, the loading overlay and the warning. The
 * lifecycle runs in a fixed order: onCreate injects and attaches the presenter, onPostCreate
 * starts the work, and onDestroy detaches the presenter. The continue button submits, and a
 * successful submit opens the confirmation screen.
 */
package com.evdaro.app.ui.account.flex

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.account.AccountDashboardActivity
import com.evdaro.app.ui.account.adapter.DependentContractsAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.setClickAction
import com.evdaro.care.R
import com.squareup.picasso.Picasso
import javax.inject.Inject

class LeaseToLoanActivity : BaseActivity(), LeaseToLoanPresenter.LeaseToLoanView {

    @Inject lateinit var presenter: LeaseToLoanPresenter

    /**
     * Back does not simply close this screen. It opens the account dashboard and then finishes, so
     * this screen does not stay in the back stack behind the dashboard.
     */
    override fun onBackPressed() {
        startActivity(intentHelper.createIntent(this, AccountDashboardActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lease_to_loan)

        // Injection must run before attachView, because the lateinit presenter field is only set
        // by the injector. Touching it earlier throws UninitializedPropertyAccessException.
        injector.injectLeaseToLoanActivity(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button differs from the back button: it only finishes, so the user
            // returns to whichever activity started this one.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }



    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarTitleRes(R.string.lease_to_loan_label)
        setActionBarHomeEnabled(true)

        // A missing extra becomes an empty string, so the presenter never receives null for these
        // five values.
        val subscriberID = intent.getStringExtra("selected_subscriber_id") ?: ""
        val deviceNameValue = intent.getStringExtra("device_name") ?: ""
        val deviceColorStorageValue = intent.getStringExtra("device_color_storage") ?: ""
        val phoneNumberValue = intent.getStringExtra("phone_number") ?: ""
        val deviceImageValue = intent.getStringExtra("device_image") ?: ""

        findViewById<RecyclerView>(ViewIds.content_dependent_contracts).layoutManager = LinearLayoutManager(this)
        // contractsAdapter is declared further down but is initialised when the activity is
        // constructed, so it is already non-null here.
        findViewById<RecyclerView>(ViewIds.content_dependent_contracts).adapter = contractsAdapter

        findViewById<Button>(ViewIds.continue_btn).text = getString(R.string.continue_label)
        // The button only forwards the request; the result comes back through onSubmitSuccess.
        findViewById<Button>(ViewIds.continue_btn).setClickAction { presenter.submitLeaseToLoan() }

        // This call runs last so that the list adapter and the button are in place before the
        // presenter can call back into the view.
        presenter.startConversion(subscriberID, deviceNameValue, deviceColorStorageValue, phoneNumberValue, deviceImageValue)
    }

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun showDeviceSummary(deviceNameValue: String, deviceColorStorageValue: String, phoneNumberValue: String, deviceImageValue: String?) {
        findViewById<TextView>(ViewIds.phoneDetailsLabel).text = getString(R.string.phone_details_label)
        findViewById<TextView>(ViewIds.phoneDetailsLabel).visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds.phoneDetailsLayout).visibility = View.VISIBLE

        findViewById<TextView>(ViewIds.deviceName).text = deviceNameValue
        findViewById<TextView>(ViewIds.deviceColorSize).text = deviceColorStorageValue
        // The raw number from the extras is formatted only for display; the presenter keeps the
        // unformatted value.
        findViewById<TextView>(ViewIds.phoneNumber).text = PhoneNumbers.formatPhoneNumber(phoneNumberValue)

        // Picasso shows the placeholder while the image loads, and keeps showing it when the image
        // is null.
        Picasso.get().load(deviceImageValue)
                .placeholder(R.drawable.ic_upgrade_phone_placeholder)
                .into(findViewById<ImageView>(ViewIds.deviceImage))
    }

    /**
     * This is the single adapter instance: it is bound to the RecyclerView in onPostCreate and
     * refilled by showDeviceImages.
     */
    private val contractsAdapter = DependentContractsAdapter()

    /**
     * Despite its name, this method clears nothing. It only sets and reveals the
     * dependent-contract heading, and the list rows come separately through showDeviceImages.
     */
    override fun clearDeviceList() {
        findViewById<TextView>(ViewIds.dependentContract).text = getString(R.string.dependent_contract_label)
        findViewById<TextView>(ViewIds.dependentContract).visibility = View.VISIBLE
    }

    override fun showDeviceImages(items: List<ListItem>) {
        contractsAdapter.setItems(items)
    }

    /**
     * This undoes showProgressDialog by hiding the same overlay; buildDeviceNameImage also calls
     * it so that an error never leaves the overlay up.
     */
    override fun refreshContent() {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.GONE
    }

    override fun showProgressDialog(message: String) {
        findViewById<TextView>(ViewIds.progressText_tv).text = message
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
    }

    override fun showSalesTax(totalSalesTaxAmount: String) {
        findViewById<TextView>(ViewIds.salesTaxLabel).text = totalSalesTaxAmount
    }

    override fun showActionList(fullText: String, links: List<Pair<String, RunnableAction>>) {
        // LinkMovementMethod must be set for the clickable spans produced by ViewTextHelper to
        // react to taps.
        findViewById<TextView>(ViewIds.agreementTermsText).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(ViewIds.agreementTermsText).text = ViewTextHelper.createLinkedText(this, fullText, links)
    }

    /**
     * All labels and values come from the presenter; only the section heading is read from
     * resources here.
     */
    override fun showLeaseTerms(termLabel: String, termValue: String, installmentAmountLabel: String, installmentAmtValue: String, startDateLabel: String, startDateValue: String, endDateLabel: String, endDateValue: String) {
        findViewById<TextView>(ViewIds.leaseToLoanLabel).text = getString(R.string.lease_to_loan_lbl)
        findViewById<TextView>(ViewIds.leaseToLoanLabel).visibility = View.VISIBLE

        findViewById<CardView>(ViewIds.leaseToLoanInfo).visibility = View.VISIBLE

        findViewById<TextView>(ViewIds.termLabel).text = termLabel
        findViewById<TextView>(ViewIds.termValue).text = termValue

        findViewById<TextView>(ViewIds.installmentAmountLabel).text = installmentAmountLabel
        findViewById<TextView>(ViewIds.installmentAmountValue).text = installmentAmtValue

        findViewById<TextView>(ViewIds.startDateLabel).text = startDateLabel
        findViewById<TextView>(ViewIds.startDateValue).text = startDateValue

        findViewById<TextView>(ViewIds.endDateLabel).text = endDateLabel
        findViewById<TextView>(ViewIds.endDateValue).text = endDateValue
    }

    // Download, network and custom errors show an error dialog; other errors use the default handling.
    override fun buildDeviceNameImage(error: GlobalError): Pair<String, String> {
        refreshContent()
        return when (error) {
            GlobalError.FILE_DOWNLOAD_ERROR, GlobalError.NETWORK_DATA_NOT_AVAILABLE, GlobalError.CUSTOM_ERROR -> {
                // For these three errors, the pair returned is the download-error message with an
                // empty second value.
                super<BaseActivity>.showErrorDialog(getString(R.string.ErrorTitle), getString(R.string.file_download_error), null)
                Pair(getString(R.string.file_download_error), "")
            }
            else -> {
                super.getAnalyticsPair(error)
            }
        }
    }

    override fun hideBundleLoader() {
        // This shows the dependent-contract warning inside the alert layout; it does not hide
        // anything.
        findViewById<TextView>(ViewIds.errorMessage).text = getString(R.string.dependent_contract_warning)
        findViewById<ConstraintLayout>(ViewIds.alertDialog).visibility = View.VISIBLE
    }

    override fun onSubmitSuccess() {
        // This screen is not finished here, so it stays beneath the confirmation screen.
        startActivity(Intent(this@LeaseToLoanActivity, LeaseToLoanConfirmationActivity::class.java))
    }
}
