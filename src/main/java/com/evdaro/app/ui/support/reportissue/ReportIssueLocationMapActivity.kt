/*
 * Lets the user pick where a reported issue is, by current position, typed search or dragging a
 * marker, and returns the chosen address to the caller. onCreate checks Play services, requests
 * the map asynchronously and injects the presenter. onPostCreate attaches the view and reads the
 * launch extras, and onMapReady then installs the location and drag handlers, places the marker
 * and handles the current intent. The presenter holds the shared latitude, longitude and
 * selectedAddress and answers through showLocation and showAddressOnMap. Searches arrive as
 * ACTION_SEARCH intents, at map-ready time or through onNewIntent, and are saved as recent
 * suggestions before going to the presenter.
 */
package com.evdaro.app.ui.support.reportissue

import android.Manifest
import android.app.PendingIntent
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.SearchRecentSuggestionsProvider
import android.content.pm.PackageManager
import android.location.Address
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.view.inputmethod.EditorInfo
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.support.reportissue.ReportIssueLocationMapPresenter.ReportIssueLocationMapView
import com.evdaro.app.util.AddressFormatter
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.onClickAction
import com.evdaro.care.R
import com.evdaro.core.util.LocaleUtil
import javax.inject.Inject

class ReportIssueLocationMapActivity : BaseActivity(), OnMapReadyCallback, ReportIssueLocationMapView {
    /**
     * Null until onMapReady; buttons can be tapped before the map exists, so every use goes
     * through a null-safe access.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Set in onMapReady; moveMapTo and handleSearchIntent check it before moving the camera.
     */
    private var mapReady = false

    @Inject
    lateinit var presenter: ReportIssueLocationMapPresenter
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Null until placeMarker runs in onMapReady; moveMapTo moves it along with the camera.
     */
    private var marker: Marker? = null

    /**
     * Runs in onCreate before the map is requested; on any status other than SUCCESS it logs the
     * code and shows a dialog whose buttons all end the activity.
     */
    private fun checkPlayServices() {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        if (status != ConnectionResult.SUCCESS) {
            AppLogger.logDebug("ReportIssue", "Please update google play services:$status")
            showPlayServicesError(status)
        }
    }

    private fun showPlayServicesError(status: Int) {
        val dialog = MessageDialog(this)
        dialog.setTitle(getString(R.string.google_play_services_error))

        val error = getString(R.string.google_play_services_not_installed)
        dialog.setMessage(error)

        val apiAvailability = GoogleApiAvailability.getInstance()
        // Resolvable errors get Continue, which sends the Play services resolution intent and then
        // finishes, plus a Cancel button; otherwise a single OK button just finishes.
        if (apiAvailability.isUserResolvableError(status)) {
            dialog.setPositiveButton(R.string.continue_button)
            dialog.setPositiveClickListener {
                try {
                    // A cancelled pending intent is caught and printed, and finish still runs
                    // afterwards.
                    val errorResolutionPendingIntent = apiAvailability.getErrorResolutionPendingIntent(this, status, 0)
                    errorResolutionPendingIntent?.send()
                } catch (e: PendingIntent.CanceledException) {
                    e.printStackTrace()
                }

                finish()
            }

            dialog.setNegativeButton(R.string.cancel_button)
            dialog.setNegativeClickListener { finish() }
        } else {
            dialog.setPositiveButton(R.string.ok_button)
            dialog.setPositiveClickListener { finish() }
        }

        dialog.show()
    }

    /**
     * Search intents save the query and start a presenter search; any other intent, once the map
     * is ready, recentres on presenter.selectedAddress if one is set.
     */
    private fun handleSearchIntent(intent: Intent) {
        val isSearchIntent = Intent.ACTION_SEARCH == intent.action

        if (isSearchIntent) {
            // A missing query falls back to an empty string rather than null.
            val query = intent.getStringExtra(SearchManager.QUERY) ?: ""
            // The authority and mode must match those in
            // ReportIssueLocationSearchSuggestionProvider so that the saved queries land in the
            // store that the provider reads.
            val suggestions = SearchRecentSuggestions(this,
                    "com.evdaro.care.ReportIssueSearchLocationSuggestionProvider",
                    SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES)
            suggestions.saveRecentQuery(query, null)

            AppLogger.logDebug("ReportIssue", "Saving address query=$query")
            presenter.searchLocation(query)
        }

        // Recentring needs the map; before onMapReady this branch does nothing, and onMapReady
        // calls this method again with the current intent.
        if (mapReady && !isSearchIntent) {
            val address = presenter.selectedAddress
            if (address != null) {
                moveMapTo(address.latitude, address.longitude)
            }
        }
    }

    private fun readIntentExtras() {
        val bundle = intent.extras ?: Bundle()
        // getDouble returns 999.0 when a key is absent, so that value marks a coordinate that was
        // not passed.
        val latitude = bundle.getDouble("report_latitude", 999.0)
        val longitude = bundle.getDouble("report_longitude", 999.0)
        val locationText = bundle.getBoolean("location_enabled", false)

        // A missing coordinate in either extra hides the current-location button.
        if (latitude == 999.0 || longitude == 999.0) {
            val currentLocationBtn = findViewById<FloatingActionButton>(ViewIds.mapCurrentLocation)
            currentLocationBtn.hide()
        }

        // With location enabled, the passed coordinates go to the presenter and a placeholder text
        // shows until showLocation replaces it; otherwise the presenter resets and its default
        // address is shown at once.
        if (locationText) {
            val locationTextView = findViewById<TextView>(ViewIds.map_address)
            locationTextView.text = getString(R.string.retrieving_location)
            presenter.latitude = latitude
            presenter.longitude = longitude
            presenter.setShowOnMapEnabled(locationText)
        } else {
            presenter.resetToDefault()
            val locationTextView = findViewById<TextView>(ViewIds.map_address)
            locationTextView.text = AddressFormatter.INSTANCE.formatAddress(presenter.selectedAddress)
        }

        // An address passed in replaces the text set above and skips loadLocation; a load is
        // requested only when no address is present.
        val address = bundle.getParcelable<Address>("search_address")
        if (address != null) {
            presenter.selectedAddress = address
            val locationTextView = findViewById<TextView>(ViewIds.map_address)
            locationTextView.text = AddressFormatter.INSTANCE.formatAddress(address)
        } else {
            presenter.loadLocation(true)
        }

        setupMapButtons()
        setupSearchView()

        presenter.trackPage("Report An Issue - Choose Location", "Support")

    }

    private fun setupMapButtons() {
        val addMapLocation = findViewById<FloatingActionButton>(ViewIds.addMapLocation)
        // Each button reports through trackSymptom which way the user picked the location,
        // alongside its action.
        addMapLocation.onClickAction { presenter.showSelectedOnMap()
        presenter.trackSymptom("Map Location") }

        val currentLocationBtn = findViewById<FloatingActionButton>(ViewIds.mapCurrentLocation)
        // Animates to the presenter's stored coordinates, reloads the device location and clears
        // any selectedAddress that a search or drag may have set.
        currentLocationBtn.onClickAction {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(presenter.latitude, presenter.longitude)))
            presenter.loadLocation(true)
            presenter.selectedAddress = null
            presenter.trackSymptom("Current Location")
        }

        val mapSearchView = findViewById<SearchView>(ViewIds.search_map)
        mapSearchView.onClickAction { presenter.trackSymptom("Manual Location") }
    }

    private fun placeMarker() {
        // Draggable, so onMarkerDragEnd can change the selection; it starts at the presenter's
        // coordinates.
        val options = MarkerOptions().draggable(true)
        marker = googleMap?.addMarker(options.position(LatLng(presenter.latitude, presenter.longitude)))
    }

    private fun setupSearchView() {
        // Binds the search view to this activity's searchable configuration, so submitted queries
        // come back to this activity as ACTION_SEARCH intents.
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        findViewById<SearchView>(ViewIds.search_map).setSearchableInfo(
                searchManager.getSearchableInfo(componentName))
        // Keeps the field expanded instead of collapsed to an icon.
        findViewById<SearchView>(ViewIds.search_map).setIconifiedByDefault(false)
        findViewById<SearchView>(ViewIds.search_map).isIconified = false
    }

    private fun setLocationFromMarker(marker: Marker) {
        // Builds an address with only coordinates, in the app locale, and makes it the selection;
        // the presenter then loads with false, whereas the device-location paths pass true.
        val address = Address(LocaleUtil.getLocale())
        address.latitude = marker.position.latitude
        address.longitude = marker.position.longitude

        presenter.selectedAddress = address
        presenter.loadLocation(false)
    }

    /**
     * Does nothing before onMapReady; every move applies zoom 12 and puts the marker at the new
     * centre.
     */
    private fun moveMapTo(latitude: Double, longitude: Double) {
        if (mapReady) {
            val map = googleMap
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 12f))
                marker?.position = LatLng(latitude, longitude)
            }
        }
    }

    /**
     * A null address shows the no-location text and leaves the map alone; otherwise the formatted
     * address is shown and the camera moves only when moveMap is true.
     */
    override fun showLocation(address: Address?, moveMap: Boolean) {
        if (address != null) {
            val locationTextView = findViewById<TextView>(ViewIds.map_address)
            locationTextView.text = AddressFormatter.INSTANCE.formatAddress(address)

            if (moveMap) {
                moveMapTo(address.latitude, address.longitude)
            }
        } else {
            val locationTextView = findViewById<TextView>(ViewIds.map_address)
            locationTextView.text = getString(R.string.no_current_location)
        }
    }

    override fun getAnalyticsPageName(): String {
        return "Report An Issue"
    }

    override fun getAnalyticsSiteSubsection(): String {
        return "Support"
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_report_issue_map)

        // A failed check only shows the dialog; the setup below still runs.
        checkPlayServices()

        // initialize map fragment
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady may run after onPostCreate, so code that runs in between cannot assume
        // googleMap is set.
        mapFragment.getMapAsync(this)
        // initialize dependency injection component
        buildUiComponent().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Permission-dependent controls, the drag listener and the marker are set up here, along
        // with the handling of an intent that arrived before the map existed.
        mapReady = true
        this.googleMap = googleMap

        // Without fine-location permission the my-location layer stays off and the
        // current-location button is hidden; enabling the layer without it would throw a
        // SecurityException.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            googleMap.isMyLocationEnabled = false
            val currentLocationBtn = findViewById<FloatingActionButton>(ViewIds.mapCurrentLocation)
            currentLocationBtn.hide()
        } else {
            googleMap.isMyLocationEnabled = true
            // Returning true consumes the click, so the map skips its own recentring; the
            // presenter reloads the location instead and the previous selection is cleared.
            googleMap.setOnMyLocationButtonClickListener {
                presenter.loadLocation(true)
                presenter.selectedAddress = null
                true
            }
        }

        googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {}

            override fun onMarkerDrag(marker: Marker) {}

            // Only the end of a drag updates the selection, so the positions in between trigger no
            // lookups.
            override fun onMarkerDragEnd(marker: Marker) {
                AppLogger.logDebug("ReportIssue", "Map drag new location, latitude=" + marker.position.latitude
                        + " longitude=" + marker.position.longitude)
                setLocationFromMarker(marker)
            }
        })

        // The marker is placed before handleSearchIntent so that a recentre there can move it.
        placeMarker()
        handleSearchIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls, including handleSearchIntent and the result built
        // in showAddressOnMap, see the new intent.
        setIntent(intent)
        handleSearchIntent(getIntent())
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val title = getString(R.string.report)
        setActionBarTitle(title)
        setActionBarHomeEnabled(true)

        presenter.attachView(this)

        val searchView = findViewById<SearchView>(ViewIds.search_map)
        // Shows a search action key on the keyboard.
        searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH

        // warn when no network is available
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is connected; the toast only warns, and
        // loading goes on.
        if (manager.activeNetworkInfo == null) {
            Toast.makeText(this, resources.getText(R.string.network_not_available),
                    Toast.LENGTH_SHORT).show()
        }

        // Extras are read after attachView because readIntentExtras sets presenter state and
        // starts loads.
        readIntentExtras()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun showAddressOnMap(address: Address?) {
        // Reuses the launch intent as the result, so the caller gets back its own extras plus
        // search_address, the same key readIntentExtras reads on the next launch.
        val returnIntent = intent
        returnIntent.putExtra("search_address", address)
        setResult(RESULT_OK, returnIntent)
        // super.onBackPressed finishes the activity with the result set above.
        super.onBackPressed()
    }

    companion object {
        /**
         * Copies all args as extras; readIntentExtras reads report_latitude, report_longitude,
         * location_enabled and search_address from them.
         */
        fun createIntent(context: Context, args: Bundle): Intent {
            val intent = Intent(context, ReportIssueLocationMapActivity::class.java)
            intent.putExtras(args)
            return intent
        }
    }
}
