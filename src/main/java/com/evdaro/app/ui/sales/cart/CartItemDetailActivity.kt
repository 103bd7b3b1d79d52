/*
 * Shows one cart item's details as a list and lets the user remove it, acting as the view for
 * CartDetailsPresenter2. Launch extras are read in onCreate, the presenter is attached and
 * configured in onPostCreate, and details reload in onResume, which Android runs in that order.
 * The remove button hands off to the presenter. The presenter answers with a package or service
 * confirmation dialog, and confirming it goes back to the presenter's remove methods. Results
 * reach the caller through setResultOk or finishWithResult.
 */
package com.evdaro.app.ui.sales.cart

import android.app.Activity
import com.evdaro.app.mvp.BasePresenter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.cart.rows2.CartDetailAdapter3
import com.evdaro.app.util.ViewExtensions
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_cart_item_details.*

class CartItemDetailActivity : CartActivityBase(),
    CartDetailsPresenter2.CartDetailsView {

    // Filled by injectCartItemDetail in onCreate, so this lateinit must not be read before that
    // call.
    @Inject
    lateinit var presenter: CartDetailsPresenter2

    override fun getPresenter(): BasePresenter<*> = presenter

    private val adapter = CartDetailAdapter3()

    // Defaults to CART_SUMMARY, is overwritten from EXTRA_SOURCE_TYPE in onCreate, and is handed
    // to the presenter in onPostCreate.
    private var sourceType = SourceType.CART_SUMMARY

    private var hasHcOffers = false

    // Stays empty when no offer name is passed, and onPostCreate checks for that to pick the
    // title.
    private var hcOfferName = ""

    // Empty when the extra is missing; the same value goes to presenter setup and to the remove
    // button's click.
    private var packageId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart_item_details)
        // Injection has to come before any later lifecycle method touches the presenter.
        buildUiComponent().injectCartItemDetail(this)
        // The extra carries the enum ordinal, so reordering SourceType changes what callers'
        // values mean; for example 2 maps to ORDER, and a missing extra falls back to
        // CART_SUMMARY.
        sourceType = SourceType.values()[intent.getIntExtra(EXTRA_SOURCE_TYPE, SourceType.CART_SUMMARY.ordinal)]
        hasHcOffers = intent.getBooleanExtra(EXTRA_HAS_HC_OFFERS, false)
        hcOfferName = intent.getStringExtra(EXTRA_HC_OFFER_NAME) ?: ""
        packageId = intent.getStringExtra(EXTRA_PACKAGE_ID) ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        // With hcOfferName "Gold", the title becomes "Gold " followed by the details_title string.
        val title = if (hcOfferName.isEmpty()) getString(R.string.item_details_title)
        else "$hcOfferName ${getString(R.string.details_title)}"
        setActionBarTitle(title)
        // Attached before setup and before onResume calls loadDetails, so callbacks from either
        // already have a view.
        presenter.attachView(this)
        presenter.setup(sourceType, hasHcOffers, packageId)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so the list is reloaded
        // each time.
        presenter.loadDetails(true)
    }

    private fun setupViews() {
        detailContent.layoutManager = LinearLayoutManager(this)
        detailContent.adapter = adapter
        ViewExtensions.setOnClick(remove_btn) {
            presenter.onRemoveClicked(packageId)
        }
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    // Swaps the list for the inline spinner and message; refreshContent swaps them back.
    override fun showProgressDialog(message: String) {
        detailContent.visibility = View.GONE
        contentLoadingProgress.visibility = View.VISIBLE
        progressText_tv.text = message
    }

    override fun showPromoDetails(promoDescription: String) {
        MessageDialog(this).apply {
            setTitle(R.string.more_details)
            setMessage(promoDescription)
            setPositiveButton(R.string.ok) {
                dismiss()
            }
            show()
        }
    }

    override fun setRemoveButtonText(text: String) {
        remove_btn.text = text
    }

    // Reuses the shared progressDialog and creates it on first use. Its progress is hidden and it
    // is set to NORMAL so it acts as a plain confirm dialog.
    override fun showPackageRemoveDialog(packageId: String, title: String, warningMessage: String, positiveButtonText: String, negativeButtonText: String) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.apply {
            hideProgress()
            setDialogType(ButtonDialog.DialogType.NORMAL)
            setTitle(title)
            setMessage(warningMessage)
            setPositiveButtonText(positiveButtonText) {
                // Qualified so the call reaches the activity's presenter from inside the dialog's
                // apply scope; the dialog is not dismissed here.
                this@CartItemDetailActivity.presenter.removePackage(packageId)
            }
            setNegativeButtonText(negativeButtonText) {
                dismiss()
            }
            show()
        }
    }

    override fun showServiceRemoveDialog(serviceId: String, title: String, warningMessage: String, positiveButtonText: String, negativeButtonText: String) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.apply {
            hideProgress()
            setDialogType(ButtonDialog.DialogType.NORMAL)
            setTitle(title)
            setMessage(warningMessage)
            setPositiveButtonText(positiveButtonText) {
                this@CartItemDetailActivity.presenter.removeService(serviceId)
            }
            setNegativeButtonText(negativeButtonText) {
                dismiss()
            }
            show()
        }
    }

    override fun setResultOk() {
        setResult(Activity.RESULT_OK)
    }

    override fun hideRemoveButton() {
        // INVISIBLE keeps the button's space in the layout, so the surrounding views do not shift.
        remove_btn.visibility = View.INVISIBLE
    }

    override fun showRemoveButton() {
        remove_btn.visibility = View.VISIBLE
    }

    override fun refreshContent() {
        contentLoadingProgress.visibility = View.GONE
        detailContent.visibility = View.VISIBLE
    }

    override fun showError(message: String) {
        // Calls the CartActivityBase version rather than this class's override, so errors bypass
        // the inline spinner.
        super.showProgressDialog(message)
    }

    override fun hideLoading() {
        // Likewise goes to the base class's refreshContent, not the override that restores the
        // list.
        super.refreshContent()
    }

    // Unlike setResultOk, this also attaches data and closes the screen.
    override fun finishWithResult(data: Intent) {
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    enum class SourceType {
        CART_SUMMARY, HC_OFFERS, ORDER, CONFIRMATION
    }

    companion object {
        const val EXTRA_PACKAGE_ID = "extraPackageId"
        const val EXTRA_HC_OFFER_NAME = "extraHCOfferName"
        const val EXTRA_SOURCE_TYPE = "extraSourceType"
        const val EXTRA_HAS_HC_OFFERS = "extraHasHCOffers"
    }
}
