/*
 * Shows the details of a device upgrade with a trade-in. onPostCreate hides the content and asks
 * the presenter to load the details. The presenter then fills in the device name, image, plan,
 * phone number and trade-in texts through the view callbacks. Loading swaps the progress panel in
 * and the content out, and refreshContent reverses that with fades. The continue button, whose
 * enabled state the presenter sets through setActionsEnabled, asks the presenter to check upgrade
 * eligibility.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.card.MaterialCardView
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.util.ViewAnimations
import com.evdaro.app.util.setClickListener
import com.evdaro.care.R
import com.squareup.picasso.Picasso
import javax.inject.Inject

class TradeInUpgradeDetailsActivity : CartActivityBase(), UpgradeEvaluationPresenter3.UpgradeEvaluationView {

    @Inject
    lateinit var presenter: UpgradeEvaluationPresenter3
    /**
     * Filled lazily by findCachedView and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun setActionsEnabled(enabled: Boolean) {
        findCachedView<Button>(ViewIds.continueButton).isEnabled = enabled
    }

    override fun setTradeInContent(details: String) {
        findCachedView<TextView>(ViewIds.detailsText).text =
            details
    }

    override fun refreshContent() {
        // Hides the loading panel and fades in the content and the button bar, the inverse of
        // showProgressDialog.
        findCachedView<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.GONE
        ViewAnimations.fadeTo(findCachedView<NestedScrollView>(ViewIds.content))
        ViewAnimations.fadeInView(findCachedView<View>(ViewIds.buttonsBar))
    }

    override fun showPhoneNumber(phoneNumber: String) {
        findCachedView<TextView>(ViewIds.phoneText).text = phoneNumber
    }

    override fun setTradeInHeader(title: String) {
        findCachedView<TextView>(ViewIds.detailsTitleText).text =
            title
    }

    override fun setDeviceName(name: String) {
        findCachedView<TextView>(ViewIds.deviceNameText).text = name
    }

    override fun setDeviceImageUrl(url: String?) {
        // A null or empty url leaves the current image untouched; a url that fails to load shows
        // the placeholder instead.
        if (url.isNullOrEmpty()) return

        Picasso.get()
            .load(url)
            .error(R.drawable.ic_upgrade_phone_placeholder)
            .into(findCachedView<ImageView>(ViewIds.devicePreviewImage))
    }

    override fun setContractLabel(contractName: String) {
        findCachedView<TextView>(ViewIds.planNameText).text = contractName
    }

    override fun showProgressDialog(message: String) {
        findCachedView<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
        findCachedView<TextView>(ViewIds.progressText_tv).text = message
        // Content fades out and is then set to GONE, so it stays hidden until refreshContent runs.
        ViewAnimations.fadeOutThenSetVisibility(
            findCachedView<NestedScrollView>(ViewIds.content),
            View.GONE
        )
    }

    override fun hideProgress() {
        // Calls the base class refreshContent, not the override above, so this activity's own
        // panel and fade handling is bypassed here.
        super.refreshContent()
    }

    override fun setSwipeEnabled(isEnabled: Boolean) {
        updateCartMenu(isEnabled)
    }

    override fun showProgress(message: String) {
        // Likewise goes to the base showProgressDialog and skips this class's loading panel and
        // fade-out.
        super.showProgressDialog(message)
    }

    override fun setDetailsHeader(title: String) {
        findCachedView<TextView>(ViewIds.titleText).text = title
    }

    // Looks up a view by id once and keeps it for later calls.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        // A null cache entry counts as missing, so an id without a view is looked up again on each
        // call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T
    }

    fun requirePresenter(): UpgradeEvaluationPresenter3 {
        return presenter
    }

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trade_in_details)
        // Injection precedes attachView, since presenter is lateinit and reading it earlier
        // throws.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter from this view only after the base teardown has run.
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.upgrade_title))
        findCachedView<FrameLayout>(ViewIds.buttonsBar).visibility = View.GONE
        ViewAnimations.setVisibleAnimated(findCachedView<MaterialCardView>(ViewIds.buttonsBar), true)
        // Content starts hidden and is shown again through refreshContent once the details are
        // loaded.
        findCachedView<FrameLayout>(ViewIds.content).visibility = View.GONE
        // Loading starts only after the content is hidden, so the details appear through the fade
        // in refreshContent.
        presenter.loadUpgradeDetails()
        findCachedView<Button>(ViewIds.continueButton).setClickListener {
            // Each tap asks the presenter for an eligibility check; whether the button can be
            // tapped is set through setActionsEnabled.
            requirePresenter().checkUpgradeEligibility()
        }
    }


}
