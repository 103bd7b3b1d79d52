/*
 * Lets the user pick a pickup store and returns it to the caller as an activity result. The
 * presenter holds the search and selection state and is set up from the "deviceIds", "orderType"
 * and "currentStore" extras. StorePickupAdapter drives the list, search menu, location and back
 * handling, and uses StoreDetailViewHolder for the detail sheet. Choosing a store returns
 * "currentStore", "searchZip" and "searchDistance" with RESULT_OK. Leaving through the home button
 * returns RESULT_CANCELED.
 */
package com.evdaro.app.ui.store

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.store.list.PickupStoresAdapter
import com.evdaro.app.ui.store.locator.AbstractStoreLocator
import com.evdaro.app.ui.store.storeinfo.StoreInventoryInfoVO
import com.evdaro.care.R
import com.evdaro.core.sales.entities.pickup.StoreInventory

/**
 * Activity that allows you to select a [StoreInventory.StoreInventoryInfo] for pickup.
 */
class FindAStoreForPickupActivity : BaseActivity(), FindAStorePresenter.FindAStoreView,
    AbstractStoreLocator.StoreLocatorView<StoreWithInventoryDetails>, StoreSelectionListener {

    lateinit var presenter: FindAStorePresenter

    /**
     * Built with this activity at construction and shared with storeListManager. Its button texts
     * arrive later through showStoreLabels.
     */
    private val storeChooser = StoreDetailViewHolder(this)
    private val storeListManager = StorePickupAdapter(PickupStoresAdapter(), storeChooser)

    /**
     * Returns no intent, so the caller gets no store or search values.
     */
    private fun cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish()
    }

    override fun refreshContent() {
        storeListManager.refresh()
    }

    override fun reset() {
        presenter.trackSearchForStore()
    }

    override fun clearSelection() {
        presenter.trackViewStoreDetails()
    }

    override fun onStoreSelected(store: StoreInventoryInfoVO) {
        // The store is looked up again by id in the presenter, and the zip and distance are sent
        // back so the caller can reuse the same search.
        val returnIntent = Intent()
        returnIntent.putExtra(
            "currentStore",
            presenter.findStoreById(store.storeId)
        )
        returnIntent.putExtra("searchZip", presenter.selectedZipCode)
        returnIntent.putExtra(
            "searchDistance",
            presenter.selectedDistance
        )
        presenter.trackStoreSelected(store.storeId)
        // The result is set before finish so it is delivered to the caller.
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onStoresCleared() {
        (findViewById<ConstraintLayout>(ViewIds.map_screen_banner_container)).visibility = View.GONE
    }

    override fun findStore(storeId: String): StoreWithInventoryDetails? {
        // If the presenter has no store with this id, buildStoreItem passes the null through and
        // this returns null.
        return buildStoreItem(presenter.getStoreItemById(storeId))
    }

    override fun showItems(storeList: List<ListItem>, hasMore: Boolean) {
        storeListManager.showStores(storeList, hasMore)
    }

    override fun showSearchQuery(request: String) {
        presenter.search(request)
    }

    override fun updateLocation(location: Location, forceSearch: Boolean) {
        presenter.searchNearLocation(location, forceSearch)
    }

    override fun isReady(): Boolean {
        return presenter.isOauthBlocked
    }

    override fun onLoadingStart() {
        presenter.trackViewStoreDetails()
    }

    override fun showProgressDialog(message: String) {
        storeListManager.showError(message)
    }

    override fun refreshList() {
    }

    override fun onMapReady() {
    }

    override fun isStoreChosen(storeId: String): Boolean {
        return presenter.isSelectedStore(storeId)
    }

    override fun showSelectedStore(storeInfo: StoreInventoryInfoVO) {
        // buildStoreItem only returns null for a null argument, and storeInfo is non-null here, so
        // the !! does not throw.
        storeListManager.showStoreDetails(buildStoreItem(storeInfo)!!)
    }

    override fun highlightStore(storeId: String) {
        presenter.selectStoreById(storeId)
    }

    override fun showStoreDetailsSheet() {
        (findViewById<ConstraintLayout>(ViewIds.map_screen_banner_container)).visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // The manager is asked first; the default back behaviour runs only when it reports false.
        if (!storeListManager.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate so the presenter exists before onPostCreate and the
        // manager's later callbacks use it.
        buildUiComponent().injectFindAStoreForPickupActivity(this)
        storeListManager.initView(
            this,
            R.layout.find_store_pickup_appbar,
            this
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        storeListManager.addSearchMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The presenter is detached first, then the list manager is paused, and super.onDestroy
        // runs last.
        presenter.detachView()
        storeListManager.onPause()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home button cancels and finishes, but super is still called, and its value
                // is returned.
                cancel()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        storeListManager.onStop()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The presenter is attached before the list is refreshed and the search parameters are
        // set, so its callbacks reach this view.
        presenter.attachView(this)
        presenter.refreshStoreListView()
        setActionBarIcon(R.drawable.cancel)
        setActionBarTitleRes(R.string.find_stores_pickup_title)
        // Missing extras become empty strings, so setSearchParams never receives null.
        val deviceIds = intent.getStringExtra("deviceIds") ?: ""
        val orderType = intent.getStringExtra("orderType") ?: ""
        // The as? cast yields null when the extra is absent or of another type. In that case no
        // store is preselected.
        val currentStore = intent.getSerializableExtra("currentStore")
            as? StoreInventory.StoreInventoryInfo
        presenter.setSearchParams(deviceIds, orderType)
        currentStore?.let {
            presenter.setSelectedStore(it)
        }
        // This runs after the presenter is configured and receives any saved state.
        storeListManager.onCreateReady(savedInstanceState)
        findViewById<ImageView>(ViewIds.closeButton).setOnClickListener {
            // The close icon refreshes the store list instead of closing the screen.
            presenter.refreshStoreList()
        }
    }

    override fun onResume() {
        super.onResume()
        // The location is refreshed on every resume, including returning from the background.
        storeListManager.refreshLocation()
    }

    override fun onSearchRequested(): Boolean {
        // Returning false turns off the system search request, so searching goes through the menu
        // added in onCreateOptionsMenu.
        return false
    }

    override fun getPresenter(): BasePresenter<*>? {
        return presenter
    }

    override fun showStoreLabels(chooseThisStoreText: String, storeAlreadyChosenText: String) {
        storeChooser.setLabels(chooseThisStoreText, storeAlreadyChosenText)
    }

    /**
     * A null store gives null. Otherwise the store is wrapped with the presenter's in-stock label.
     */
    private fun buildStoreItem(store: StoreInventoryInfoVO?) = store?.let {
        StoreWithInventoryDetails(it, presenter.instockLabel)
    }
}
