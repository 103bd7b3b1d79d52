/*
 * Shows retail partner stores for pickup and lets the user search them through the action bar.
 * onCreate injects and attaches the presenter, and onPostCreate builds the search controller,
 * binds the list and asks the presenter to load stores for the "searchZip" extra. The presenter
 * replies through showStores and the progress methods, and it ends the screen through
 * showSelectedStore, which returns the chosen store, or showDeliveryUpdated. Submitted search text
 * reaches the presenter through onQuerySubmitted.
 */
package com.evdaro.app.ui.sales.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.checkout.items.CheckoutItemsAdapter
import com.evdaro.app.ui.store.search.SearchCallback
import com.evdaro.app.ui.store.search.StoreSearchController
import com.evdaro.care.R
import com.evdaro.core.sales.entities.pickup.RetailPartnerStore
import javax.inject.Inject

class ChooseRetailPartnerStoreActivity : CartActivityBase(), StorePickupPresenter.StorePickupView, SearchCallback {

    private val storeAdapter = CheckoutItemsAdapter()

    @Inject
    lateinit var presenter: StorePickupPresenter

    /**
     * Created in onPostCreate; onCreateOptionsMenu uses it, so menu setup depends on onPostCreate
     * having run first.
     */
    private lateinit var searchViewDelegate: StoreSearchController
    /**
     * Read from the "checkoutMode" extra, false when absent, and passed to the presenter as the
     * delivery mode.
     */
    private var checkoutMode = false

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_retail_partner_store)
        setActionBarTitleRes(R.string.delivery_options_title)
        buildUiComponent().inject(this)
        // Attached here in onCreate, so the view is in place before onPostCreate starts loading
        // stores.
        presenter.attachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        searchViewDelegate.setupMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        searchViewDelegate = StoreSearchController(this, this)
        searchViewDelegate.initSearchServices()
        setResult(Activity.RESULT_CANCELED)
        checkoutMode = intent.getBooleanExtra("checkoutMode", false)
        findViewById<RecyclerView>(ViewIds.storeList).run {
            adapter = storeAdapter
            layoutManager = LinearLayoutManager(this@ChooseRetailPartnerStoreActivity)
        }

        presenter.run {
            // The zip extra is passed as is, which can be null when the caller omits it; loading
            // is requested before the delivery mode is set.
            loadStoresForUpgrade(intent.getStringExtra("searchZip"))
            setDeliveryMode(checkoutMode)
        }
    }

    override fun showStoreTitle(header: String) {
        findViewById<TextView>(ViewIds.headerLabel).text = header
    }

    override fun showStores(stores: List<ListItem>) {
        // The search hint is set again each time the presenter delivers a store list.
        searchViewDelegate.setQueryHint(resources.getString(R.string.zip_code))
        storeAdapter.setItems(stores)
    }

    override fun showSelectedStore(retailPartnerStore: RetailPartnerStore) {
        val intent = Intent().apply {
            // putExtra only accepts this if RetailPartnerStore is Parcelable or Serializable; the
            // caller reads it back under "currentStore".
            putExtra("currentStore", retailPartnerStore)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showProgressDialog(message: String) {
        findViewById<View>(ViewIds.progress).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.progressText_tv).text = message
    }

    override fun refreshContent() {
        // Only hides the progress overlay; list contents change only through showStores.
        findViewById<View>(ViewIds.progress).visibility = View.GONE
    }

    override fun showDeliveryUpdated() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onQuerySubmitted(request: String) {
        // The raw query string goes to the presenter, which performs the search.
        presenter.searchStores(request)
    }
}
