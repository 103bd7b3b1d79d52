/*
 * Screen that lists a subscriber's installment agreements and acts on them. It reads the
 * subscriber, contract and phone extras, substituting empty strings for missing ones, and passes
 * them to presenter.loadAgreements. The presenter pushes rows through showItems and calls back to
 * open PDFs, start the purchase flow, or show dialogs. Cancelling takes two steps:
 * showCancelSuccess asks yes or no, and yes hands off to presenter.cancelLoanContract.
 * showCancelConfirmation then reloads the contracts when it is dismissed.
 */
package com.evdaro.app.ui.account.flex

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.ui.account.continuedbilling.viewholders.ContractActionAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.care.R
import kotlinx.android.synthetic.main.activity_view_install_agreements.*

class ViewInstallAgreementsActivity : BaseActivity(), FlexAgreementPresenter.FlexAgreementView {

    lateinit var presenter: FlexAgreementPresenter
    // Created with the activity and attached to the RecyclerView in setupList, which runs before
    // loadAgreements so the rows have somewhere to go.
    private val adapter = ContractActionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_install_agreements)
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.title_view_installment_agreements))
        setActionBarHomeEnabled(true)
        setupList()
        val subscriberId = intent.getStringExtra("selected_subscriber_id")
        val contractId = intent.getStringExtra("extra_contract_id")
        val phoneNumber = intent.getStringExtra("extra_phone_number")
        // Null extras become "", so the presenter always receives non-null strings and must deal
        // with empty ones itself.
        presenter.loadAgreements(subscriberId ?: "", contractId ?: "", phoneNumber ?: "")


    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home arrow simply finishes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun hideProgress() {
        // Calls BaseActivity's refreshContent, not the local override below, which only hides the
        // inline spinner.
        super.refreshContent()
    }

    override fun hideLoadingDialog() {
        // Only shows a short toast; no progress view is hidden here.
        Toast.makeText(this, R.string.download_agreements, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress(message: String) {
        super.showProgressDialog(message)
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun getAnalyticsPageName(): String
        = "View Agreement"

    override fun getAnalyticsSiteSubsection(): String
        = "Account"


    override fun showItems(items: List<ListItem>) {
        this.adapter.setItems(items)
    }

    override fun showPdf(path: String) {
        val intent = contextManager.getIntentForPath(path)
        if (intent != null) {
            startActivity(intent)
        }
    }

    override fun showProgressDialog(message: String) {
        progressText_tv.text = message
        contentLoadingProgress.visibility = View.VISIBLE
    }

    override fun refreshContent() {
        contentLoadingProgress.visibility = View.GONE
    }

    // Forwards the device and subscriber details as extras, reusing the "selected_subscriber_id"
    // key that this screen itself reads.
    override fun openPurchaseFlow(subscriberId: String, deviceName: String, deviceColorStorage: String, phoneNumber: String, deviceImage: String) {
        val intent = Intent(this, LeaseToLoanActivity::class.java)
        intent.putExtra("device_image", deviceImage)
        intent.putExtra("device_name", deviceName)
        intent.putExtra("device_color_storage", deviceColorStorage)
        intent.putExtra("phone_number", phoneNumber)
        intent.putExtra("selected_subscriber_id", subscriberId)
        startActivity(intent)
    }

    private fun setupList() {
        // Runs the tapped row's action; a null item is ignored and the position is unused.
        adapter.setClickListener { item, _ ->
            item?.execute()
        }
        content_rv.adapter = adapter
        content_rv.layoutManager = LinearLayoutManager(this)
    }

    override fun showInfoDialog(title: String, message: String, positiveButtonText: String) {
        MessageDialog(this).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButtonText(positiveButtonText) { dismiss() }
            show()
        }
    }

    override fun showCancelConfirmation(message: String) {
        MessageDialog(this).apply {
            setDialogType(ButtonDialog.DialogType.CONFIRMATION)
            setTitle(R.string.contract_cancel_dialog_title)
            setMessage(message)
            setPositiveButton(R.string.ok) { dismiss() }
            // Any dismissal, including the OK button, triggers a contract reload so the list
            // reflects the cancellation.
            setOnDismissListener { presenter.reloadContracts() }
            show()
        }
    }

    override fun showCancelSuccess(position: Int, deviceName: String) {
        MessageDialog(this).apply {
            setDialogType(ButtonDialog.DialogType.NORMAL)
            // The prompt cannot be dismissed by tapping outside, so the user must pick yes or no.
            setCanceledOnTouchOutside(false)
            setTitle(R.string.prompt_contract_cancel_title)
            setMessage(getString(R.string.prompt_contract_cancel_message, deviceName))
            // Yes passes the row position and device name to the presenter without dismissing
            // here; only the no button dismisses, and it also tracks the click.
            setPositiveButton(R.string.yes) { presenter.cancelLoanContract(position, deviceName) }
            setNegativeButton(R.string.no) {
                dismiss()
                presenter.trackClick("Clicked NO to Cancel Flex Agreement", "Cancel Acme Flex Installment Agreement")
            }
            show()
        }
    }
}
