/*
 * Shows a reduced billing screen on the same layout, bottom-nav item and analytics names as the
 * main billing tab. The injected presenter attaches in onPostCreate, after injection in onCreate.
 * Each resume asks it to load express pay data and refresh the cart count. It hands back the full
 * item list through showItems, which replaces the list contents.
 */
package com.evdaro.app.ui.billing

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.BottomNavActivity
import com.evdaro.app.ui.base.list.ListBinder
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.list.BillingAdapter
import com.evdaro.care.R
import javax.inject.Inject

class ExpressBillingActivity : BottomNavActivity(), ExpressBillingPresenter.ExpressBillingView {
    @Inject
    lateinit var presenter: ExpressBillingPresenter
    /**
     * Assigned in init during construction, so it is set before any lifecycle callback runs.
     */
    private lateinit var adapter: ListBinder<ListItem>

    override fun getLayoutResId() = R.layout.activity_billing
    override fun getSelectedItemId() = R.id.navigation_billing
    override fun getAnalyticsPageName() = "Bill Summary"
    override fun getAnalyticsSiteSubsection() = "Billing"
    override fun getPresenter(): BasePresenter<*> = presenter

    init {
        adapter = ListBinder(BillingAdapter())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buildUiComponent().injectExpressBillingActivity(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Attaching here still precedes onResume, so the view is in place before loadExpressPay is
        // called.
        presenter.attachView(this)
        setActionBarTitle(getString(R.string.billing_tab_title))
        adapter.attachTo(this, findViewById(ViewIds.billingContent))
        // DefaultItemAnimator animates item changes when the presenter replaces the list.
        findViewById<RecyclerView>(ViewIds.billingContent).itemAnimator = DefaultItemAnimator()
    }

    override fun onResume() {
        super.onResume()
        presenter.loadExpressPay()
        presenter.refreshCartCount()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * Swipe state only toggles the cart menu, as on the main billing screen.
     */
    override fun setSwipeEnabled(enabled: Boolean) = updateCartMenu(enabled)

    override fun showItems(data: List<ListItem>) {
        // Replaces the whole list, with no fade transition.
        adapter.listAdapter.setItems(data)
    }
}
