/*
 * Shows financing offers for an order and hands the user on to the profile step or to offer
 * details. The order type comes from the intent in onCreate, reaches the presenter in
 * onPostCreate, and is passed on when an offer is submitted. The presenter rechecks the order on
 * every resume and replies with items, loading states, onNotAvailable or onOfferSubmitted. There
 * are two loaders: an inline one that swaps places with the list, and the base class's loader,
 * reached through showProgress and hideProgress.
 */
package com.evdaro.app.ui.sales.checkout

import android.content.Intent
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
import com.evdaro.app.ui.sales.cart.CartDetailsActivity
import com.evdaro.app.ui.sales.checkout.items.SummaryAdapter
import com.evdaro.care.R
import javax.inject.Inject

class HomeCreditActivity : CartActivityBase(), FinancingOptionsPresenter.FinancingOptionsView {

    private val offerAdapter = SummaryAdapter()
    /**
     * A vertical, non-reversed layout manager, handed to the RecyclerView in setupRecycler.
     */
    private val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    /**
     * Empty when the "orderType" extra is missing; the same value goes to the presenter and to the
     * next screen.
     */
    private var orderType: String = ""

    @Inject
    lateinit var presenter: FinancingOptionsPresenter

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_credit)
        buildUiComponent().inject(this)
        orderType = intent.getStringExtra("orderType") ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.home_credit_title))
        presenter.attachView(this)
        // Set here in onPostCreate, which runs before onResume, so checkOrderStatus always sees
        // the order type.
        presenter.setOrderType(orderType)
        setupRecycler()
    }

    override fun onResume() {
        super.onResume()
        // Runs again when returning from the details or profile screens, so the offers reflect the
        // current order state.
        presenter.checkOrderStatus()
    }

    private fun setupRecycler() {
        findViewById<RecyclerView>(ViewIds.homeCreditContent).run {
            layoutManager = this@HomeCreditActivity.layoutManager
            adapter = offerAdapter
        }
    }

    override fun showProgressDialog(message: String) {
        // The list is hidden while the inline loader shows the message, and refreshContent
        // reverses both.
        findViewById<RecyclerView>(ViewIds.homeCreditContent).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.progressText_tv).text = message
    }

    override fun onOfferSubmitted() {
        // This activity is not finished, so back navigation from the profile screen returns here
        // and triggers checkOrderStatus again.
        startActivity(Intent(this, UpgradeChangeProfileActivity::class.java).apply {
            putExtra("orderType", orderType)
            putExtra("checkoutMode", true)
        })
    }

    override fun refreshContent() {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.homeCreditContent).visibility = View.VISIBLE
    }

    /** showLoading puts the inline loader in the list's place (showProgressDialog): this puts the list back. */
    override fun hideLoading() = refreshContent()

    override fun showItems(items: List<ListItem>) {
        offerAdapter.setItems(items)
    }

    override fun showDetails(offerName: String) {
        val intent = Intent(this, CartDetailsActivity::class.java).apply {
            // The source type travels as an ordinal int, so reordering SourceType's constants
            // changes what the receiver reads.
            putExtra("extraSourceType", CartDetailsActivity.SourceType.HC_OFFERS.ordinal)
            putExtra("extraHCOfferName", offerName)
        }
        startActivity(intent)
    }

    override fun showProgress(message: String) {
        // Calls the base class version, skipping this class's inline override, so the list stays
        // visible under that loader.
        super.showProgressDialog(message)
    }

    override fun hideProgress() {
        // Calls the base class version, not the override above, so the list and inline loader
        // visibility stay unchanged.
        super.refreshContent()
    }

    /**
     * With no financing offers for the order, the loader gives way to the empty offer list.
     */
    override fun onNotAvailable() {
        refreshContent()
    }
}
