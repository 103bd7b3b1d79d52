/*
 * Lists the deals for one device, named by the "UPGRADE_DEVICE_ID" extra, by asking
 * UpgradeEvaluationPresenter for upgrade options and showing the items it returns in a single
 * RecyclerView. The presenter is attached in onCreate and detached in onDestroy. Between those two
 * calls it calls back to set the title, fill the list and swap a loading panel against the list.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.options.PromoDetailsAdapter
import com.evdaro.app.util.AppLogger
import com.evdaro.care.R
import javax.inject.Inject

class PromoDetailsActivity : CartActivityBase(), UpgradeEvaluationPresenter.UpgradeEvaluationView {

    @Inject
    lateinit var presenter: UpgradeEvaluationPresenter

    /**
     * Created with the activity, so showPricingItems can fill it even if the presenter answers
     * before setupRecycler attaches it to the view.
     */
    private var promoAdapter = PromoDetailsAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promo_details)

        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.deals))

        // A missing or empty ID logs and closes the screen without loading; setupRecycler still
        // runs afterwards.
        val deviceName = intent.extras?.getString("UPGRADE_DEVICE_ID")

        if (deviceName != null && deviceName.isNotEmpty()) {
            presenter.loadUpgradeOptions(deviceName)
        } else {
            AppLogger.logDebug("dln", "No device ID found for device")
            finish()
        }

        setupRecycler()
    }

    private fun setupRecycler() {

        findViewById<RecyclerView>(ViewIds.promoDetailsContent).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.promoDetailsContent).adapter = promoAdapter

    }

    override fun showPricingItems(items: List<ListItem>) {
        promoAdapter.setItems(items)
    }

    override fun showDealsHeader(header: String) {
        // Replaces the title set from R.string.deals in onPostCreate.
        setActionBarTitle(header)
    }

    override fun showProgressDialog(message: String) {
        // Hides the list while the loading panel shows the message; refreshContent reverses both.
        findViewById<RecyclerView>(ViewIds.promoDetailsContent).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.progressText_tv).text = message
    }

    override fun refreshContent() {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.promoDetailsContent).visibility = View.VISIBLE
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        // Swipe state is passed on as the cart menu's enabled flag.
        updateCartMenu(enabled)
    }
}
