/*
 * Runs the store finder screen: FilterStoresFragment draws the list, map, search and filter UI,
 * and ImoFindAStorePresenter loads, filters and selects stores. The activity passes lifecycle
 * events, permission and activity results, and back presses to the fragment, and passes search,
 * location, filter and click events to the presenter. onCreate must inject dependencies and build
 * the fragment, and onPostCreate then readies the fragment before it attaches and starts the
 * presenter. The call-phone permission uses request code 998, kept apart from the fragment's own
 * permission requests.
 */
package com.evdaro.app.ui.store

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.core.app.ActivityCompat
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.store.list.StoresAdapter
import com.evdaro.app.ui.store.filter.FilterStoresFragment
import com.evdaro.app.ui.store.storeinfo.StoreInfoVO
import com.evdaro.app.phone.PhoneDialer
import com.evdaro.care.R
import com.evdaro.core.findAStore.entities.ImoStoreInfo
import javax.inject.Inject
import kotlinx.android.synthetic.main.imo_find_store_appbar.*

class ImoFindAStoreActivity : BaseActivity(),
        ImoFindAStorePresenter.ImoFindAStoreView,
        FilterStoresFragment.FilterStoresView<StoreInfoVO>,
        FindAStoreProgressView{

    // Injected in onCreate through buildUiComponent(), so it can be used only after that call.
    @Inject
    lateinit var presenter: ImoFindAStorePresenter
    // Built when the activity is constructed and given to the fragment as its listener in
    // onCreate.
    private val storeLocatorListener = StoreDetailView(this)
    // Assigned in onCreate; any earlier access throws UninitializedPropertyAccessException.
    private lateinit var storeLocatorView: FilterStoresFragment<StoreInfoVO>
    // Holds the last filters the user chose, and stays empty until the first selection.
    // refreshData applies these filters again with the flag false, while showSelectedFilters
    // applies them with true.
    private var selectedFilters: List<String> = emptyList()

    @Inject
    lateinit var phoneCaller: PhoneDialer

    private fun requestCallPermission(){
        // With the permission already held, the store is dialed at once; otherwise dialing waits
        // for onRequestPermissionsResult with code 998.
        // PhoneDialer.hasCallPermission is true while the permission is missing.
        if(phoneCaller.hasCallPermission()) {
            // 998 is the request code of the call permission request
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 998)
        } else {
            callStorePhone()
        }
    }

    // Builds a modal dialog that touching outside cannot cancel and only the OK button closes.
    // handlePermissionResult passes false, so it gets the ALERT type.
    private fun showDialog(isConfirmation: Boolean, title: String, message: String) {
        val popup = MessageDialog(this)
        val type = if (isConfirmation) ButtonDialog.DialogType.CONFIRMATION else ButtonDialog.DialogType.ALERT
        popup.setDialogType(type)
        popup.setTitle(title)
        popup.setCanceledOnTouchOutside(false)
        popup.setMessage(message)
        popup.setPositiveLabel(R.string.ok_button)
        popup.setPositiveAction {
            popup.dismiss()
        }
        popup.show()
    }


    // Does nothing when no store is selected or the selected store has no phone number.
    private fun callStorePhone() {
        presenter.getSelectedStore()?.phone?.let {
            phoneCaller.dial(it)
        }
    }

    // A denial shows an alert that fills turn_on_permission_text with the names of the permission
    // and the setting to turn it on.
    private fun handlePermissionResult(granted: Boolean) {
        if (granted) {
            callStorePhone()
        } else {
            val title = getString(R.string.permission_denied)

            val message = getString(R.string.turn_on_permission_text,
                    getString(R.string.call_permission),
                    getString(R.string.care_intercept_title2))

            showDialog(false, title, message)
        }
    }

    // Only the first entry is read because just one permission is requested. An empty array, as
    // when the request is interrupted, counts as denied.
    private fun isPermissionGranted(results: IntArray): Boolean {
        return results.isEmpty().not() && results[0] == PackageManager.PERMISSION_GRANTED
    }


    override fun refreshContent() {
        storeLocatorView.showStoreList()
    }

    override fun showSelectedFilters(selectedFilters: List<String>) {
        this.selectedFilters = selectedFilters
        presenter.applyFilters(selectedFilters, true)
    }

    override fun reset() {
        presenter.resetSearch()
    }

    override fun onFilterSelectionChanged(selectedFilters: List<String>) {
        // Uses the default implementation from the FilterStoresView interface.
        FilterStoresFragment.FilterStoresView.Defaults.applyFilters(this, selectedFilters)
    }

    override fun clearSelection() {
        presenter.trackClick("Clicked Store In Map")
    }

    override fun hideBanner() {
        map_screen_banner_container.visibility = View.GONE
    }

    override fun showStores(storeList: List<ListItem>, append: Boolean) {
        storeLocatorView.showStores(storeList, append)
    }

    override fun refreshData() {
        presenter.applyFilters(selectedFilters, false)
    }

    override fun showLoading() {
        requestCallPermission()
    }

    override fun showSearchQuery(request: String) {
        presenter.search(request)
    }

    override fun findStore(storeId: String): StoreInfoVO {
        return presenter.getStoreInfo(storeId)
    }

    override fun highlightStore(storeId: String) {
        presenter.highlightStore(storeId)
    }

    override fun getAnalyticsPageName(): String {
        return "Find a Store GPS"
    }

    override fun getAnalyticsSiteSubsection(): String {
        return "Support"
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun showBanner() {
        map_screen_banner_container.visibility = View.VISIBLE
    }

    override fun focusSelectedStore() {
        // The !! throws a NullPointerException if this runs before any store is selected.
        val store = presenter.getSelectedStore()!!
        storeLocatorView.selectStore(store.storeId)
    }

    override fun showStoreInfo(storeInfo: StoreInfoVO) {
        storeLocatorView.showStoreDetails(storeInfo)
    }

    override fun populateFilters(filters: List<String>) {
        presenter.updateFilters(filters)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Called after super, so the fragment sees results for requests it started itself.
        storeLocatorView.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The fragment gets the first chance, for example to close an open detail view. The
        // default back action runs only when the fragment did not handle it.
        val handled = storeLocatorView.handleBackPressed()
        if (handled.not()) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches presenter or phoneCaller.
        buildUiComponent().inject(this)
        storeLocatorView = FilterStoresFragment(StoresAdapter(), storeLocatorListener)
        // Inflates the app bar layout that provides map_screen_banner_container and closeButton.
        storeLocatorView.initView(this, R.layout.imo_find_store_appbar, this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The fragment adds its search item before the default menu handling.
        storeLocatorView.addSearchMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        storeLocatorView.onPause()
        // The presenter is detached before super.onDestroy.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        storeLocatorView.onStop()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        storeLocatorView.onCreateReady(savedInstanceState)
        // attachView comes before start, and both follow onCreateReady, so the fragment has
        // restored its state before the presenter starts.
        presenter.attachView(this)
        presenter.start()
        setActionBarIcon(R.string.find_store_title)
        setActionBarHomeEnabled(true)
        closeButton.setOnClickListener{presenter.onCloseClicked()}
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Code 998 leads to the call flow; every other code goes to the fragment.
        if (requestCode == 998) {
            handlePermissionResult(isPermissionGranted(grantResults))
        } else {
            storeLocatorView.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }

    override fun onResume() {
        super.onResume()
        // The location is refreshed on every resume, including the first one after onPostCreate.
        storeLocatorView.refreshLocation()
    }

    override fun onSearchRequested(): Boolean {
        // Returning false keeps the system search UI from opening, so searching goes only through
        // the fragment's menu item.
        return false
    }

    override fun showError() {
        requestCallPermission()
    }

    override fun updateLocation(location: Location, refresh: Boolean) {
        presenter.searchByLocation(location, refresh)
    }

    override fun onLoadingStart() {
        presenter.trackClick("Clicked Store In List")
    }

    override fun isReady(): Boolean {
        return presenter.isReady()
    }

    override fun showProgressDialog(message: String) {
        storeLocatorView.showError(message)
    }

    override fun refreshList() {
        presenter.trackClick("Clicked Search byText")
    }

    override fun onMapReady() {
        presenter.trackClick("Clicked Search by Map Location")
    }

    override fun openDirections() {
        //GOOGLE MAPS INTENT
        val uri = Uri.parse("http://maps.google.com/maps?f=d&" + "daddr=" + presenter.getSelectedStore()!!.latitude + "," + presenter.getSelectedStore()!!.longitude)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The explicit component sends the intent only to the Google Maps app. If that app is
        // missing, startActivity throws ActivityNotFoundException.
        intent.component = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        startActivity(intent)
        // The click is tracked only after startActivity returns without throwing.
        presenter.trackClick("Clicked Store Directions")
    }
}
