/*
 * Shows the cart's price details as a passive view that CartDetailsPresenter fills through its
 * show callbacks. onCreate injects the presenter and reads the source type, offer flag and offer
 * name from the intent. onPostCreate then sets the title, attaches the view, passes the screen
 * type and wires the list, tabs and button. onResume asks the presenter to load details, and later
 * tab selections send each tab's tag back to renderTab until onDestroy detaches the view.
 */
package com.evdaro.app.ui.sales.cart

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.cart.rows2.CartAdapter2
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_cart_details.*

class CartDetailsActivity : CartActivityBase(), CartDetailsPresenter.CartDetailsView {

    // Only the ordinal travels in the intent, so reordering these constants changes which type an
    // existing caller's int selects.
    enum class SourceType {
        CART_SUMMARY,
        HC_OFFERS,
        ORDER, CONFIRMATION,
    }

    @Inject
    lateinit var presenter: CartDetailsPresenter

    private val adapter = CartAdapter2()
    private var sourceType = SourceType.CART_SUMMARY
    private var hasHcOffers = false
    private var hcOfferName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart_details)
        buildUiComponent().inject(this)

        // A missing extra yields ordinal 0, CART_SUMMARY; an int outside 0..3 makes the array
        // lookup throw.
        sourceType =
            SourceType.values()[intent.getIntExtra("extraSourceType", SourceType.CART_SUMMARY.ordinal)]

        hasHcOffers = intent.getBooleanExtra("extraHasHCOffers", false)
        // A null extra becomes empty, which onPostCreate reads as "no offer name" and uses the
        // default title.
        hcOfferName = intent.getStringExtra("extraHCOfferName") ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    // attachView runs before setScreenType and setupViews so the presenter has its view before
    // anything, including a tab selection, calls back into it.
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        // For example, hcOfferName "Plan" gives the title "Plan " followed by the details_title
        // string.
        setActionBarTitle(
            if (hcOfferName.isEmpty()) getString(R.string.cart_details_title)
            else "$hcOfferName ${getString(R.string.details_title)}"
        )

        presenter.attachView(this)
        presenter.setScreenType(sourceType, hasHcOffers)
        setupViews()
    }

    // onResume follows onPostCreate, so the presenter is attached here; reloading on each resume
    // refreshes the details when the user returns to this screen.
    override fun onResume() {
        super.onResume()
        presenter.loadCartDetails()
    }

    private fun setupViews() {
        // The bottom due row stays hidden until showTodayCharge makes it visible.
        dueBottom_group.visibility = View.GONE

        detailsContent.apply {
            layoutManager = LinearLayoutManager(this@CartDetailsActivity)
            adapter = this@CartDetailsActivity.adapter
        }

        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag is cast to String; showPriceSummary only sets String tags, so the cast
                // holds for those tabs.
                presenter.renderTab(tab.tag as String)
            }
        })

        // The button only closes the screen; setOkButtonText changes its label, not this action.
        cancel_btn.onClick { finish() }
    }

    override fun getPresenter(): BasePresenter<*>? = presenter

    override fun refreshContent() {
        // refreshContent and showProgressDialog toggle the same two views in opposite ways, so one
        // of content or progress is shown.
        contentLoadingProgress.visibility = View.GONE
        content_container.visibility = View.VISIBLE
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun showProgressDialog(message: String) {
        content_container.visibility = View.GONE
        contentLoadingProgress.visibility = View.VISIBLE
        progressText_tv.text = message
    }

    override fun showUpgradeDisclaimer(disclaimer: String) {
        taxesDisclaimer_tv.text = disclaimer
    }

    override fun showTodayCharge(label: String, value: String) {
        dueBottom_group.visibility = View.VISIBLE
        dueBottomLabel_tv.text = label
        dueBottomValue_tv.text = value
    }

    override fun showMonthlyCharge(label: String, value: String) {
        dueLeftLabel_tv.text = label
        dueLeftValue_tv.text = value
    }

    override fun showBillMonths7to18(label: String, value: String) {
        dueRightLabel_tv.text = label
        dueRightValue_tv.text = value
    }

    override fun showPriceSummary(
        monthlyLabel: String,
        monthlyTag: String,
        todayLabel: String,
        todayTag: String,
        firstBillLabel: String,
        firstBillTag: String
    ) {
        // Tab tags are handed back to the presenter when a tab is selected
        tab_layout.removeAllTabs()
        // Tabs are cleared first so repeated price summaries do not stack duplicates. The first
        // tab added to the empty layout becomes selected, which fires onTabSelected and renders
        // the monthly tab.
        tab_layout.addTab(
            tab_layout.newTab().setText(monthlyLabel).setTag(monthlyTag)
        )
        // Adding these later tabs does not change the selection, so they render only when the user
        // taps them.
        tab_layout.addTab(
            tab_layout.newTab().setText(todayLabel).setTag(todayTag)
        )
        tab_layout.addTab(
            tab_layout.newTab().setText(firstBillLabel).setTag(firstBillTag)
        )
    }

    override fun showFirstMonthHeader(text: String) {
        firstMonthLabel_tv.text = text
    }

    override fun showFirstMonthCharge(value: String) {
        firstMonthValue_tv.text = value
    }

    override fun showServiceDepositPopup(header: String, description: String) {
        val dialog = MessageDialog(this)
        dialog.setTitle(header)
        dialog.setMessage(description)
        // The button's lambda dismisses the same dialog instance created above.
        dialog.setPositiveButton(R.string.ok) { dialog.dismiss() }
        dialog.show()
    }

    override fun showDiscountInfo(promoDescription: String) {
        val dialog = MessageDialog(this)
        dialog.setTitle(R.string.more_details)
        dialog.setMessage(promoDescription)
        dialog.setPositiveButton(R.string.ok) { dialog.dismiss() }
        dialog.show()
    }

    override fun setOkButtonText(text: String) {
        cancel_btn.text = text
    }
}
