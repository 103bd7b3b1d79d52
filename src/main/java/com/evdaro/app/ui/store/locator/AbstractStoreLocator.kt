/*
 * Coordinates a store-locator screen that combines a map, a bottom-sheet store list, a store
 * details sheet, a search menu and Play services location. initView must run first: it sets the
 * activity and parent view, inflates the layouts, builds the GoogleApiClient and starts the
 * LocationTracker. onCreateReady then builds the map, details and list controllers and begins the
 * location chain. That chain goes from the permission check to connect, then onConnected, the
 * settings check, enableLocationUpdates and fetchLastLocation, and ends in onLocationChanged,
 * which hands the location to parentView. The host activity must forward permission results,
 * activity results, onPause, onStop and back presses, and the bottom sheet state together with
 * sheetDismissed decides what reappears when a sheet hides.
 */
package com.evdaro.app.ui.store.locator

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.store.list.StoresAdapterBase
import com.evdaro.app.ui.store.map.LocationTracker
import com.evdaro.app.ui.store.map.StoreMapController
import com.evdaro.app.ui.store.map.StoreMapView
import com.evdaro.app.ui.store.search.SearchCallback
import com.evdaro.app.ui.store.search.StoreSearchController
import com.evdaro.app.ui.store.storeinfo.StoreMarkerItem
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R

/**
 * Store locator base view that uses google play services.  provides location updates and mapview.
 * item view interface: T
 * store item: S
 */
abstract class AbstractStoreLocator<S : StoreMarkerItem, T : AbstractStoreLocator.StoreLocatorView<S>> (
        storesListAdapter: StoresAdapterBase,
        detailsViewHolder: StoreDetailsHolder<in S>)
            : GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,
            SearchCallback, StoreMapView<S>, StoreDetailsListener,
            LocationTracker.LocationUpdateListener {

    /**
     * Assigned only in initView; reading it earlier, directly or through any of the lazy view
     * lookups below, throws UninitializedPropertyAccessException.
     */
    protected lateinit var activity: BaseActivity
    private var contentView: View? = null
    private var detailsController: StoreDetailsSheet<S>? = null
    private var listController: StoreMapController<S>? = null

    private var searchController: StoreSearchController? = null
    private var bottomSheet: BottomSheetBehavior<*>? = null
    private var googleApiClient: GoogleApiClient? = null
    private var locationProvider: LocationTracker? = null
    /**
     * Set to true when a list item is clicked and to false by setZipCode; onStateChanged2 reads it
     * on STATE_HIDDEN to choose between reopening the store list and showing the map.
     */
    private var sheetDismissed: Boolean = false
    /**
     * Receives the onMapReady2 and onMapMoved notifications; stays null until setMapListener is
     * called, so earlier sheet events are silently dropped.
     */
    private var sheetStateListener: StoreMapView.MapListener? = null
    private var locationListener: StoreMapView.StoreLocationListener? = null
    /**
     * Assigned only in initView; every call made through it is null-safe, so before initView those
     * calls do nothing.
     */
    protected var parentView: T? = null
        private set
    private val storesAdapter: StoresAdapterBase = storesListAdapter
    /**
     * Unchecked cast from the contravariant holder type, relying on a holder that accepts S being
     * usable wherever a StoreDetailsHolder<S> is expected.
     */
    @Suppress("UNCHECKED_CAST")
    private val detailsViewHolder: StoreDetailsHolder<S> = detailsViewHolder as StoreDetailsHolder<S>

    /**
     * The map controller is created before the details controller and the bottom sheet. The list
     * is wired after the sheet because its click handler hides that sheet, and permission is
     * checked last so location results arrive once the UI exists.
     */
    private fun setupStoreLocator(savedInstanceState: Bundle?) {
        parentView?.reset()
        initListController(savedInstanceState)
        initDetailsController()
        initBottomSheet()
        initStoreList()
        checkPlayServices()
        checkLocationPermission()
    }

    /**
     * Each lazy view is looked up on first access in the activity's current content view and then
     * cached, so it must not be touched before setContentView in initView.
     */
    private val coordinateLayout: ViewGroup by lazy {
        activity.findViewById<ViewGroup>(R.id.coordinate_layout)
    }
    val progressView: View by lazy {
        activity.findViewById<View>(R.id.contentLoadingProgress)
    }
    val bottomSheetLayout: LinearLayout by lazy {
        activity.findViewById<LinearLayout>(R.id.storesList_bottom_sheet)
    }
    val storeList: RecyclerView by lazy {
        activity.findViewById<RecyclerView>(R.id.storeList)
    }
    val topShadow: View by lazy {
        activity.findViewById<View>(R.id.storesListTopShadow)
    }
    val noStoresView: TextView by lazy {
        activity.findViewById<TextView>(R.id.noStores)
    }


    /**
     * Re-queried on every read: the result is true if either the GPS or the network provider is
     * on, so GPS off with network on still gives true.
     */
    private val isLocationEnabled: Boolean
        get() {
            val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            var isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            isEnabled = isEnabled or locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            AppLogger.logDebug("jnr", "Location service isEnabled=$isEnabled")
            return isEnabled
        }

    private val isLocationPermissionGranted: Boolean
        get() {
            return ContextCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Check permission and start/enable location updates if possible
     */
    private fun checkLocationPermission() {
        // When permission is missing, the answer arrives only through onRequestPermissionsResult,
        // which the host activity has to forward with the matching request code.
        if (isLocationPermissionGranted) {
            startLocationUpdates()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf<String>(ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Check if user has enabled or disabled location updates & enable location updates
     */
    private fun requestLocationSettings() {
        // The high-accuracy request is built only so the settings client can check whether the
        // device's current settings satisfy it; no updates are requested from it here.
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        val result = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build())

        // Listeners registered with the activity are scoped to it and are removed when it stops,
        // so a late result does not reach a stopped screen.
        result.addOnSuccessListener(activity, object : OnSuccessListener<LocationSettingsResponse> {
            override fun onSuccess(locationSettingsResponse: LocationSettingsResponse) {
                enableLocationUpdates()
            }
        })
        result.addOnFailureListener(activity, object : OnFailureListener {
            override fun onFailure(e: Exception) {
                // Only a resolvable failure opens the system settings dialog, whose outcome
                // returns to onActivityResult under REQUEST_CHECK_SETTINGS; any other failure ends
                // the chain without feedback.
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }

                }
            }
        })
    }

    private fun startLocationUpdates() {
        // Connects only when a client exists and is disconnected, because null == false is false.
        // The later onConnected callback continues with requestLocationSettings, while the
        // listener is told right away that permission is granted.
        if (googleApiClient?.isConnected == false) {
            googleApiClient?.connect()
        }
        locationListener?.onPermissionResult(isLocationEnabled, true)
    }

    /**
     * The message is always the not-installed text whatever the error code is; the code only
     * decides whether a resolution button is added.
     */
    private fun showPlayServicesError(errorCode: Int) {
        val dialog = MessageDialog(activity)
        dialog.setTitle(activity.getString(R.string.google_play_services_error))

        val message: String
        message = activity.getString(R.string.google_play_services_not_installed)

        dialog.setMessage(message)
        showResolutionButton(activity, dialog, errorCode)
        dialog.show()
    }

    /**
     * Adds a button that opens the play services error resolution if the error can be resolved
     * by the user.
     */
    private fun showResolutionButton(activity: BaseActivity, dialog: MessageDialog, errorCode: Int) {
        val api = GoogleApiAvailability.getInstance()
        // For errors the user cannot resolve, the dialog keeps just its title and message.
        // Failures to send the resolution intent, which uses request code 0, are printed and
        // otherwise ignored.
        if (api.isUserResolvableError(errorCode)) {
            dialog.setPositiveButton(R.string.continue_button)
            dialog.setPositiveClickListener {
                try {
                    api.getErrorResolutionPendingIntent(activity, errorCode, 0)?.send()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Creates the map controller and initialises the map.
     */
    private fun initListController(savedInstanceState: Bundle?) {
        // The saved state is passed on so the map can restore itself.
        listController = StoreMapController(activity, this)
        listController?.initMap(savedInstanceState)
    }

    /**
     * Initialises the bottom sheets behaviour and defines the content that should be shown on the
     * bottom sheet.
     */
    private fun initBottomSheet() {
        // With skipCollapsed set, moving the sheet down goes straight to STATE_HIDDEN instead of
        // stopping at the collapsed height.
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout)
        bottomSheet?.skipCollapsed = true

        // Every slide and every expansion report true. Hiding reports whether the details sheet is
        // expanded, while the collapsed, dragging and settling states report nothing.
        bottomSheet?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                sheetStateListener?.onMapReady2(true)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED ->
                        sheetStateListener?.onMapReady2(true)
                    BottomSheetBehavior.STATE_HIDDEN ->
                        sheetStateListener?.onMapReady2(detailsController?.isExpanded() == true)
                }
            }
        })
    }

    private fun initDetailsController() {
        detailsController = StoreDetailsSheet(activity, this, detailsViewHolder)
    }

    /**
     * Sets up the store list with its adapter and the click handling of its items.
     */
    private fun initStoreList() {
        // A null action is ignored and the position is unused. Setting sheetDismissed before
        // hiding makes the later STATE_HIDDEN report in onStateChanged2 reopen the store list.
        storesAdapter.setClickListener { action: ClickAction?, pos: Int ->
            if (action != null) {
                parentView?.onLoadingStart()
                sheetDismissed = true
                hideBottomSheet()
                action.execute()
            }
        }

        val layoutManager = LinearLayoutManager(activity)
        storeList.layoutManager = layoutManager
        storeList.adapter = storesAdapter
    }

    /**
     * Checks google play services availability
     */
    private fun checkPlayServices() {
        // Availability is checked once per setup; a failure shows a dialog, but setup continues
        // and the location permission is still checked.
        val api = GoogleApiAvailability.getInstance()
        val errorCode = api.isGooglePlayServicesAvailable(activity)
        if (errorCode != ConnectionResult.SUCCESS) {
            showPlayServicesError(errorCode)
        }
    }

    /**
     * Resumes the map and reports the current location settings and permission state.
     */
    fun refreshLocation() {
        // Unlike startLocationUpdates, which always reports permission as granted, this reports
        // the permission state actually checked.
        listController?.resumeMap()
        locationListener?.onPermissionResult(isLocationEnabled, isLocationPermissionGranted)
    }

    override fun refreshPage(){
        activity.refreshPage()
    }

    /**
     * Handles the back press from hardware back key or software back arrow key. If the details sheet
     * is expanded it collapses and the function will return true. The function will return false
     * otherwise.
     */
    fun handleBackPressed(): Boolean {
        // Only an expanded details sheet consumes the back press; in every other case the host
        // handles it.
        if (detailsController?.isExpanded() == true) {
            collapseDetails()
            return true
        }
        return false
    }

    /**
     * Inflates the parent view layout & store locator layouts
     * Initialize the search filter option & implements services for location listener & permissions
     */
    fun initView(activity: BaseActivity, layoutId: Int, parentView: T) {
        // setContentView must come before inflateLayout because the lazy coordinateLayout lookup
        // needs the store_locator layout in place.
        this.activity = activity
        activity.setContentView(R.layout.store_locator)
        inflateLayout(layoutId)

        this.parentView = parentView

        // The client is only built here; connect happens in startLocationUpdates, after permission
        // is known to be granted.
        googleApiClient = GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build()

        searchController = StoreSearchController(activity, this)
        searchController?.initSearchServices()

        // The tracker starts at once with this object as its listener, independently of the
        // permission and settings chain.
        locationProvider = LocationTracker(this)
        locationProvider?.start(activity)
    }

    /**
     * Checks provider options & permission.
     */
    override fun onLocationUnavailable() {
        // Updates are requested again only when location is on, permission is granted, and either
        // no fix exists or the list is empty, so a known location with zero stores still triggers
        // a new request. The state is reported in every case.
        val isEnabled: Boolean = isLocationEnabled
        val grantedPermission: Boolean = isLocationPermissionGranted
        if (isEnabled && grantedPermission) {
            if (locationProvider?.lastLocation == null || storesAdapter.getItems().isEmpty()) {
                locationProvider?.requestLocationUpdates()
            }
        }
        locationListener?.onPermissionResult(isEnabled, grantedPermission)
    }

    private fun inflateLayout(layoutId: Int) {
        // The coordinator is passed as parent so the inflated view gets matching layout params,
        // but attachToRoot is false and the view is added explicitly below.
        val view = activity.getLayoutInflater().inflate(layoutId, coordinateLayout, false)
        contentView = view

        if (view != null) {
            /* Add top margin to bottom sheet container according to store list top shadow view height */
            view.getViewTreeObserver()
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener is removed first so the margin is set only once;
                            // changing the layout params triggers another layout pass that would
                            // otherwise call it again.
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                            val params = bottomSheetLayout.getLayoutParams() as CoordinatorLayout.LayoutParams
                            // The margin places the sheet under the search content minus the
                            // shadow height, so the shadow overlaps it: a 200px view with a 16px
                            // shadow gives 184px.
                            params.topMargin = view.getHeight() - topShadow.getHeight()

                            bottomSheetLayout.setLayoutParams(params)
                        }
                    })

            coordinateLayout.addView(view)
        }
    }

    open fun onCreateReady(savedInstanceState: Bundle?) {
        // A null parentView also counts as not ready and finishes the activity.
        if (parentView?.isReady() == true) {
            setupStoreLocator(savedInstanceState)
        } else {
            activity.finish()
        }
    }

    /***
     * Called from the target class (i.e Activity) with the result of the permission request.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Other request codes are ignored, leaving them to the host.
            onLocationPermissionResult(isPermissionGranted(grantResults))
        }
    }

    /**
     * Can be overridden to react when the store list sheet is shown.
     */
    protected open fun onDetailsExpanded() {}

    /**
     * Can be overridden to react when the store list sheet is hidden or the details are collapsed.
     */
    protected open fun onDetailsCollapsed() {}

    /**
     * Can be overridden to react when the details sheet is hidden without a store list to show.
     */
    protected open fun onDetailsHidden() {}

    /**
     * Can be overridden to react when the details of a store are shown.
     */
    protected open fun onStoreDetailsShown() {}

    /**
     * Hide the bottom sheet containing the store list.
     */
    private fun hideBottomSheet() {
        // The state change animates, so onDetailsCollapsed runs before the sheet callbacks report
        // STATE_HIDDEN.
        bottomSheet?.setState(BottomSheetBehavior.STATE_HIDDEN)
        onDetailsCollapsed()
    }

    /**
     * Shows the bottom sheet containing the store list.
     */
    private fun showBottomSheet() {
        // The layout is made visible before expanding because getListHeight and the sheet
        // callbacks rely on its visibility.
        bottomSheetLayout.setVisibility(View.VISIBLE)
        bottomSheet?.setState(BottomSheetBehavior.STATE_EXPANDED)
        onDetailsExpanded()
    }

    /**
     * The map is shown before the details sheet closes, and then the collapse hook runs.
     */
    private fun collapseDetails() {
        listController?.showMap()
        detailsController?.setShown(false)
        onDetailsCollapsed()
    }

    override fun getSearchControlsHeight(): Int {
        // Returns 0 before inflateLayout has run or before the content view has been measured.
        return contentView?.measuredHeight ?: 0
    }

    fun showStoreList() {
        progressView.visibility= View.GONE
        storeList.visibility= View.VISIBLE
    }

    /**
     * Location updates stop once stores arrive, and the markers are refreshed after the adapter
     * has the new items.
     */
    open fun showStores(stores: List<ListItem>, isLanding: Boolean) {
        showStoreList()

        listController?.resumeMap()
        locationProvider?.removeLocationUpdates()

        storesAdapter.let { adapter ->
            adapter.setItems(stores)

            // More than two stores gets 66dp of bottom padding, otherwise 8dp: three stores give
            // 66dp and two give 8dp.
            val bottomPaddingDp = if (stores.size > 2) 66 else 8
            storeList.setPadding(0, 0, 0, ViewTextHelper.dpToPx(bottomPaddingDp))
        }
        listController?.refreshMarkers()
    }

    private fun showLocation(latitude: Double, longitude: Double) {
        detailsController?.setShown(true)
        // The sheet height is passed so the map can offset the point above the sheet; it is 0 when
        // no details controller exists.
        sheetStateListener?.onMapMoved(latitude, longitude, detailsController?.getSheetHeight() ?: 0)
        onStoreDetailsShown()
    }

    private fun onLocationPermissionResult(permissionGranted: Boolean) {
        if (permissionGranted) {
            startLocationUpdates()
        } else {
            // After reporting the error, the screen falls back to fixed coordinates, marked with
            // isUserLocation false so they are not treated as the user's position.
            locationListener?.onLocationError()

            // Fall back to a default location when the permission is denied.
            val location = Location("")
            location.latitude = 38.9156
            location.longitude = -94.6587
            parentView?.updateLocation(location, false)
        }
    }

    private fun isPermissionGranted(grantResults: IntArray): Boolean {
        // An empty result array, such as a cancelled request, counts as denied, and only the first
        // entry is checked.
        return grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    override fun getCurrentLocation(): Location? {
        return locationProvider?.lastLocation
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On RESULT_OK the location chain resumes. Otherwise showStoreList runs and its list is
        // then hidden in favour of the no-stores text, and the map is resumed and loaded without a
        // location.
        if (requestCode == REQUEST_CHECK_SETTINGS) { // Location settings resolution.
            if (resultCode == Activity.RESULT_OK) {
                enableLocationUpdates()
            } else {
                showStoreList()

                noStoresView.setVisibility(View.VISIBLE)
                storeList.setVisibility(View.GONE)

                listController?.resumeMap()
                listController?.loadMap()
            }
        }
    }

    /**
     * Location permission and location provider updates
     */
    private fun enableLocationUpdates() {
        // The listener is told that permission is granted before the fetch, so a swallowed
        // SecurityException leaves that report standing.
        try {
            locationListener?.onPermissionResult(true, true)
            locationProvider?.fetchLastLocation()
        } catch (se: SecurityException) {
            // Ignored.
        }
    }

    /**
     * The map is destroyed here but only paused in onStop; the tracker stops here, while the API
     * client disconnects in onStop.
     */
    fun onPause() {
        listController?.destroyMap()
        locationProvider?.stop(activity)
    }

    fun addSearchMenu(menu: Menu?) {
        searchController?.setupMenu(menu)
    }

    fun onStop() {
        if (googleApiClient?.isConnected == true) {
            googleApiClient?.disconnect()
        }

        listController?.pauseMap()
    }

    /**
     * A connection starts the settings check. Failure and suspension are only logged, so the
     * location chain stops there.
     */
    override fun onConnected(bundle: Bundle?) {
        AppLogger.logDebug("jnr", "Location services - connected")
        requestLocationSettings()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        AppLogger.logDebug("jnr", "Location services - failed")
    }

    override fun onConnectionSuspended(i: Int) {
        AppLogger.logDebug("jnr", "Location services - suspended")
    }

    /**
     * Callback from location provider.
     */
    override fun onLocationChanged(newLocation: Location) {
        // The listener hears about the location first, then parentView gets it with isUserLocation
        // true.
        locationListener?.onLocationFound(newLocation)

        parentView?.updateLocation(newLocation, true)
    }

    override fun onQuerySubmitted(request: String) {
        // An open details sheet is closed before the parent view shows and refreshes the query
        // results.
        if (detailsController?.isShown() == true) {
            collapseDetails()
        }
        parentView?.showSearchQuery(request)
        parentView?.refreshList()
    }

    override fun getStores(): MutableList<S> {
        val listItems: MutableList<ListItem> = storesAdapter.getItems()
        // Non-store items are dropped and the rest are cast to S without a check; a
        // StoreMarkerItem of another subtype would fail only where it is used as S.
        return listItems.filter { item ->
            item is StoreMarkerItem
        }.map {
            @Suppress("UNCHECKED_CAST")
            it as S
        }.toMutableList()
    }

    override fun moveCamera(latLng: LatLng?) {
        // A null latLng gives 0.0, 0.0. The position is passed with isUserLocation false, and then
        // onMapReady follows.
        val location = Location("")
        location.latitude = latLng?.latitude ?: 0.0
        location.longitude = latLng?.longitude ?: 0.0
        parentView?.updateLocation(location, false)
        parentView?.onMapReady()
    }

    override fun getListHeight(): Int {
        // With details shown, the result is the details sheet height. A visible list that is
        // expanded or collapsed returns its top coordinate, and any other case returns the search
        // controls height.
        var sheetHeight = 0
        if (detailsController?.isShown() == true) {
            sheetHeight = detailsController?.getSheetHeight() ?: 0
        } else {
            if (bottomSheetLayout.getVisibility() == View.VISIBLE) {
                if (bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    return bottomSheetLayout.top
                } else if (bottomSheet?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    return bottomSheetLayout.top
                }
            }
            sheetHeight = getSearchControlsHeight()
        }
        return sheetHeight
    }

    override fun hasMore(): Boolean {
        // hasMore reports whether the details sheet is shown.
        return detailsController?.isShown() == true
    }

    /**
     * fetchLastLocation needs location permission; the lint warning is suppressed because this
     * method does not check it.
     */
    @SuppressLint("MissingPermission")
    override fun loadMore() {
        locationProvider?.fetchLastLocation()
    }

    override fun isLoading(): Boolean {
        // isLoading is true only when a provider is enabled and fine location permission is
        // granted.
        return (isLocationEnabled && isLocationPermissionGranted)
    }

    fun showError(message: String) {
        // The progress view replaces the list. A peek height of -1 equals
        // BottomSheetBehavior.PEEK_HEIGHT_AUTO, letting the sheet choose its own collapsed height.
        progressView.visibility = View.VISIBLE
        storeList.visibility= View.GONE

        bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheet?.peekHeight = -1
        sheetStateListener?.onMapReady2(true)
    }

    fun selectStore(storeId: String) {
        listController?.focusStore(storeId)
    }

    fun showStoreDetails(store: S) {
        detailsController?.bind(store)
        showLocation(store.latitude, store.longitude)
    }

    override fun setZipCode(storeId: String) {
        // Clearing sheetDismissed means the coming STATE_HIDDEN report shows the map instead of
        // reopening the list. The cast relies on findStore finding a store for this id.
        sheetDismissed = false
        hideBottomSheet()
        searchController?.clearSearchFocus()
        parentView?.clearSelection()
        parentView?.highlightStore(storeId)
        @Suppress("UNCHECKED_CAST")
        val store = parentView?.findStore(storeId) as S
        showStoreDetails(store)
    }

    /**
     * Returns the found store's isFavorite value, and false when parentView is null or no store
     * matches.
     */
    override fun isStoreSelected(storeId: String): Boolean {
        val store = parentView?.findStore(storeId)
        if (store != null) {
            return store.isFavorite()
        }
        return false
    }

    override fun setMapListener(listener: StoreMapView.MapListener) {
        sheetStateListener = listener
    }

    override fun setLocationListener(listener: StoreMapView.StoreLocationListener) {
        locationListener = listener
    }

    override fun clearSelection() {
        // clearSelection reopens the store list sheet by expanding it.
        bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onStateChanged2(newState: Int) {
        // On STATE_HIDDEN, a sheet dismissed by a list click tells the listener false and reopens
        // the list; otherwise the map is shown and onDetailsHidden runs. Only EXPANDED and HIDDEN
        // are handled.
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                if (sheetDismissed) {
                    sheetStateListener?.onMapReady2(false)
                    showBottomSheet()

                } else {
                    listController?.showMap()
                    onDetailsHidden()
                }
            }

            BottomSheetBehavior.STATE_EXPANDED -> {
                sheetStateListener?.onMapReady2(true)
            }
        }
    }

    override fun refresh() {
        // The list sheet is hidden only while the details sheet is expanded; otherwise refresh
        // does nothing.
        if (detailsController?.isExpanded() == true) {
            bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onCloseClicked() {
        collapseDetails()
    }

    /**
     * Override class must create a class implement this interface
     * Implement the services to support map view interface in the override class
     */
    interface StoreLocatorView<S : StoreMarkerItem> {
        /**
         * Called first in setupStoreLocator, before any controller is created.
         */
        fun reset()
        fun clearSelection()
        fun findStore(storeId: String): S?
        fun highlightStore(storeId: String)
        /**
         * isUserLocation is true only for tracker fixes; the permission fallback and camera moves
         * pass false.
         */
        fun updateLocation(location: Location, isUserLocation: Boolean)
        fun onMapReady()
        fun isReady(): Boolean
        fun refreshList()
        fun showSearchQuery(request:String)
        fun onLoadingStart()
    }

    companion object {
        /**
         * Both codes are matched against the values the host forwards to
         * onRequestPermissionsResult and onActivityResult.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 888
        private const val REQUEST_CHECK_SETTINGS = 999
    }
}
