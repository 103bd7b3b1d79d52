/*
 * Drives a Google Maps MapView for the store screen: it turns the container's stores into markers,
 * frames the camera around them, and shows or hides the search-this-area, find-me and store-list
 * buttons as the map moves. initMap must run first, because it forwards onCreate to the MapView,
 * requests the map asynchronously and registers this controller as the container's map and
 * location listener. Until onMapReady stores the GoogleMap, every camera, padding and marker call
 * does nothing, since each one goes through the nullable googleMap. The container's list height
 * and search-controls height serve as the bottom and top map padding, so camera moves avoid the
 * areas those views cover.
 */
package com.evdaro.app.ui.store.map

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evdaro.app.ui.store.storeinfo.MarkerType
import com.evdaro.app.ui.store.storeinfo.StoreMarkerItem
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R

/**
 * Generic over the marker item type so the container's stores can go straight into addStoreMarker;
 * it listens both to the map (ready, marker click, map click) and to the container (map and
 * location events).
 */
class StoreMapController< S: StoreMarkerItem>(private val activity: Activity, private val mapContainer: StoreMapView<S>): OnMapReadyCallback,
        StoreMapView.MapListener, StoreMapView.StoreLocationListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener
{
    // Markers now on the map, each tagged with its store id as a String; zoomToMarkers, findMarker
    // and onMarkerClick rely on that tag.
    private val markers = mutableListOf<Marker>()
    private var googleMap:GoogleMap? = null
    private val mapView = activity.findViewById<MapView>(R.id.mapView)
    private val searchAreaButton = activity.findViewById<Button>(R.id.searchThisArea_btn)
    private val findMeButton = activity.findViewById<FloatingActionButton>(R.id.findMeFAB)
    private val storesListButton = activity.findViewById<FloatingActionButton>(R.id.storesListFAB)
    // Set by the find-me button so the next camera move is treated like a gesture in
    // watchCameraMoves; cleared once that move's camera goes idle.
    private var recentering = false

    // Fits the camera to every marker whose store is not selected, with 32 dp padding: with three
    // markers and one selected, the bounds cover the other two. A single marker that is selected
    // leaves the camera as it is.
    private fun zoomToMarkers() {
        if (markers.size == 1) {
            val markerSelected = mapContainer.isStoreSelected(markers.single().tag as String)
            if (markerSelected) return
        }
        val bounds = LatLngBounds.Builder()
        val otherMarkers = markers.filterNot {
            mapContainer.isStoreSelected(it.tag as String)
        }


        otherMarkers.forEach { bounds.include(it.position) }
        val padding = ViewTextHelper.dpToPx(32)
        val center = CameraUpdateFactory.newLatLngBounds(bounds.build(), padding)
        // Padding is applied before animating so the bounds are fitted into the area not covered
        // by the list and search controls.
        setMapPadding(mapContainer.listHeight, mapContainer.searchControlsHeight)
        googleMap?.animateCamera(center)
    }

    private fun updateFindMeButton() {
        // The button is shown only while the container reports loading.
        if (mapContainer.isLoading)
            findMeButton.show()
        else
            findMeButton.hide()
    }

    // zoom true animates to zoom level 10 on the point, while false keeps the current zoom and
    // only pans.
    private fun moveCamera(lat: Double, lng: Double, zoom: Boolean) {
        if (googleMap != null) {
            setMapPadding(mapContainer.listHeight , mapContainer.searchControlsHeight)
            val camera = if (zoom) CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 10f)
            else CameraUpdateFactory.newLatLng(LatLng(lat, lng))
            googleMap?.animateCamera(camera)
        }
    }

    private fun setSearchAreaVisible(visible: Boolean) {
        searchAreaButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setMapPadding(bottom: Int, top: Int) {
        googleMap?.setPadding(0, top, 0, bottom)
    }

    private fun animateToPosition(position: LatLng) {
        // Zooms all the way in, to the map's maximum zoom level.
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, googleMap?.maxZoomLevel ?: 5f))
    }

    // Rebuilds every marker: clear() removes all of them from the map and the list is emptied, so
    // findMarker never matches a stale tag. The camera is fitted only when the container has no
    // more stores to load, so it is not reframed between pages.
    fun refreshMarkers() {
        googleMap?.clear()
        markers.clear()
        // One options object is reused for every store. addStoreMarker resets icon and zIndex for
        // each store.
        val markerOpts = MarkerOptions()

        mapContainer.stores.forEach {
            addStoreMarker(it, it.isFavorite, markerOpts)
        }
        // With no markers there are no bounds to fit.
        if (markers.isEmpty())
            return
        if (!mapContainer.hasMore())
            zoomToMarkers()
    }

    override fun onLocationFound(location: Location) {
        moveCamera(location.latitude, location.longitude, true)
    }

    // Nothing happens until the permission has been checked. Granted turns on the my-location
    // layer and the find-me button, while denied falls back to the search-this-area button.
    override fun onPermissionResult(permissionGranted: Boolean, permissionChecked: Boolean) {
        if (permissionChecked) {
            if (permissionGranted) {
                enableMyLocation(true)
                findMeButton.show()
            } else {
                // denied: show the search button
                setSearchAreaVisible(true)
            }
        }
    }

    override fun onLocationError() {
        // Requests the map again; the callback re-runs onMapReady, which moves to the fixed
        // starting point and rebuilds the markers.
        mapView.getMapAsync(this@StoreMapController)
        setSearchAreaVisible(false)
        findMeButton.hide()
    }

    // Enters recenter mode, which turns listeners and buttons off, then pans to the point at the
    // current zoom. It adds 16 dp to the top padding so the target clears the search bar.
    override fun onMapMoved(lat: Double, lng: Double, markers: Int) {
        onMapReady2(true)
        val searchAreaBarHeight = mapContainer.searchControlsHeight + ViewTextHelper.dpToPx(16)
        setMapPadding(mapContainer.listHeight, searchAreaBarHeight)
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lng)))
        setSearchAreaVisible(false)
    }

    // recenter true removes the camera-move listener and hides the search, list and find-me
    // buttons; false re-attaches the listener, shows the list button and restores the find-me
    // state.
    override fun onMapReady2(recenter: Boolean) {
        if (recenter) {
            googleMap?.setOnCameraMoveStartedListener(null)
            setSearchAreaVisible(false)
            storesListButton.hide()
            findMeButton.hide()
        } else {
            watchCameraMoves()
            storesListButton.show()
            updateFindMeButton()
        }
    }

    // Unknown ids are ignored because findMarker returns null.
    fun focusStore(id: String) {
        findMarker(id)?.let {
                val center=it.position
                animateToPosition(center)
                 }
    }

    // Called once per store with a shared MarkerOptions, so the default icon and zIndex 0 are set
    // first to clear values left by the previous store. Favorites get their own pin at zIndex 1 so
    // they draw on top. One marker type gets its pin at zIndex 0.5, and another only changes the
    // icon.
    private fun addStoreMarker(store: S?,
                                    isFavorite: Boolean, markerOpts:MarkerOptions) {
        if (store != null) {
            with(markerOpts) {
                icon(BitmapDescriptorFactory.defaultMarker())
                zIndex(0f)
                position(LatLng(store.latitude, store.longitude))
                title(store.name)
                if (isFavorite) {
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_store_favorite_pin))
                    zIndex(1f)
                } else {
                    when {
                        store.markerType == MarkerType.SPRINT -> {
                            icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                            ViewTextHelper.drawableToBitmap(activity, R.drawable.ic_sprint_pin)))
                            zIndex(0.5f)
                        }
                        store.markerType == MarkerType.SPRINT_TMOBILE  ->  icon(
                                BitmapDescriptorFactory.fromBitmap(
                                        ViewTextHelper.drawableToBitmap(activity, R.drawable.ic_logo_pin)))
                        else -> {}
                    }
                }
            }
            // adding marker
            googleMap?.addMarker(markerOpts)?.let {
                // Keeping the store id as the tag lets marker clicks and focusStore map a marker
                // back to its store.
                it.tag = store.storeId
                markers.add(it)
            }
        }
    }

    // Linear search by tag; if ids repeat, the first match wins.
    private fun findMarker(id: String): Marker?
            =markers.firstOrNull { it.tag == id }

    private fun getCameraTarget(): LatLng? {
        return googleMap?.cameraPosition?.target
    }

    fun loadMap() {
        mapView.getMapAsync(this)
    }

    // Must be called before loadMap, pauseMap, resumeMap or destroyMap so the MapView has been
    // created. The search-area button passes the current camera target to the container, and that
    // target is null while no map is held.
    fun initMap(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
        findMeButton.setOnClickListener {
            recenterOnUser()
        }
        storesListButton.setOnClickListener {
            mapContainer.clearSelection()
        }
        searchAreaButton.setOnClickListener {
            mapContainer.moveCamera(getCameraTarget())
        }
        mapContainer.setMapListener(this)
        mapContainer.setLocationListener(this)
        // Hidden until a camera move or a denied permission calls for it.
        setSearchAreaVisible(false)
    }

    fun destroyMap() {
        mapView.onDestroy()
    }

    // Without a known location the container is asked to load more instead. recentering is set
    // either way, so the next camera move still arms the idle listener.
    private fun recenterOnUser() {
        recentering = true
        val loc = mapContainer.getCurrentLocation()
        if (loc != null)
            moveCamera(loc.latitude, loc.longitude, true)
        else
            mapContainer.loadMore()
    }

    fun pauseMap() {
        mapView.onPause()
    }

    fun resumeMap() {
        mapView.onResume()
    }

    override fun showMap() {
        // Leaves recenter mode and keeps the map clear of the list and search controls.
        onMapReady2(false)
        setMapPadding(mapContainer.listHeight, mapContainer.searchControlsHeight )
    }

    // Every move start hides the search-area button. For a user gesture, or any move while
    // recentering, a one-shot idle listener shows the button again once the camera stops and
    // clears recentering; it removes itself first so later idle events do nothing.
    private fun watchCameraMoves() {
        googleMap?.setOnCameraMoveStartedListener { reason ->
            setSearchAreaVisible(false)
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE || recentering) // * respond to finger or programmatic drag
            {
                // * once the drag ends, ensure the button is shown if stopped
                googleMap?.setOnCameraIdleListener {
                    googleMap?.setOnCameraIdleListener(null)
                    setSearchAreaVisible(true)
                    recentering = false
                }
            }
        }
    }


    // In the code shown this is enabled only after the permission is granted or while the
    // container is loading.
    @SuppressLint("MissingPermission")
    private fun enableMyLocation(isVisible: Boolean) {
        googleMap?.isMyLocationEnabled = isVisible
    }

    // Any tap on the map outside a marker asks the container to refresh.
    override fun onMapClick(point: LatLng?) {
        mapContainer.refresh()
    }

    // Runs once getMapAsync delivers the map. The built-in my-location button is turned off,
    // because find-me handles recentering. The camera starts at a fixed point at zoom 10 before
    // the markers are built.
    override fun onMapReady(map: GoogleMap?) {
        googleMap = map
        googleMap?.let {
            val settings= it.uiSettings
            settings.isMyLocationButtonEnabled = false
            it.setOnMapClickListener(this@StoreMapController)
            it.setOnMarkerClickListener(this@StoreMapController)
            moveCamera(38.9156, -94.6587, true)
            refreshMarkers()
            watchCameraMoves()
            if (mapContainer.isLoading)
                enableMyLocation(true)
        }
    }

    // Returning true consumes the click, so the map neither opens an info window nor centers on
    // the marker by itself; the store id from the tag is passed to setZipCode.
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker != null) {
            val storeId = marker.tag as String
            mapContainer.setZipCode(storeId)
        }
        return true
    }
}
