/*
 * Runs the report-an-issue screen. It finds the user's location, lets the user pick an issue type
 * and sub-issue, and sends the report with an optional comment through the presenter. Location
 * comes from a chain of steps: a permission check, then connecting the GoogleApiClient, then a
 * location settings check, then presenter.searchCurrentLocation. A map screen can return a chosen
 * address instead. Two BehaviorSubjects hold location validity and issue validity, and the
 * InputValidator combines them to drive the submit button. The presenter calls back into the view
 * methods to update status texts, the issue list and dialogs.
 */
package com.evdaro.app.ui.support.reportissue

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Address
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.dialog.SelectorDialog
import com.evdaro.app.dialog.SettingsAdapter
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.listitems.IssueTypeListItem
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import com.evdaro.core.reportissue.entities.IIssueType
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Implements the presenter's view and the Google API and permission callbacks, so connection,
 * permission and settings results all come back into this activity.
 */
class ReportIssueActivity : BaseActivity(), ReportIssuePresenter.ReportIssueView,
        ActivityCompat.OnRequestPermissionsResultCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Injected in onCreate by buildUiComponent().inject(this), so it must not be used before that
     * call.
     */
    @Inject
    lateinit var presenter: ReportIssuePresenter

    /**
     * Enables the submit button from the two validity subjects and is cleared in onDestroy.
     */
    @Inject
    lateinit var validator: InputValidator

    /**
     * Built once in onCreate. While it is null, every googleApiClient?.let call skips its work
     * without any error.
     */
    private var googleApiClient: GoogleApiClient? = null

    /**
     * Holds the issue-type rows. showSelectedSubIssue and the selector's cancel button both act on
     * its selected position.
     */
    private val issueAdapter = SettingsAdapter()

    /**
     * A BehaviorSubject replays its latest value to the validator, which is why onPostCreate seeds
     * it with false before registering it.
     */
    private val gpsValidSubject = BehaviorSubject.create<Boolean>()
    /**
     * Becomes true when an issue type or sub-issue is accepted, and false again when the sub-issue
     * dialog is cancelled with nothing chosen.
     */
    private val issueValidSubject = BehaviorSubject.create<Boolean>()

    /**
     * If fine location is not granted, this marks location as disabled and asks for it; the answer
     * arrives in onRequestPermissionsResult. If it is granted, this shows the content card and
     * moves on to connecting the client.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            presenter.setLocationEnabled(false)
            AppLogger.logError("amk", "LOCATION PERMISSION NOT GRANTED")
            // onRequestPermissionsResult matches this request code before it acts on the answer.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST)
        } else {
            AppLogger.logError("amk", "LOCATION PERMISSION GRANTED!!! continue")
            findViewById<View>(ViewIds.content_card).visibility = View.VISIBLE
            presenter.setLocationEnabled(true)
            connectLocationClient()
        }
    }

    /**
     * Asks the settings client whether the device settings meet a high-accuracy request. Success
     * leads straight to a current-location search. A resolvable failure opens a system dialog
     * whose answer comes back in onActivityResult.
     */
    private fun requestLocationSettings() {
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
        // Reports the permission as granted first, then searches only if the presenter still has
        // location enabled and a client exists.
        task.addOnSuccessListener(this, { _ ->
            presenter.onLocationPermissionResult(true)
            if (presenter.isLocationEnabled()) {
                AppLogger.logError("amk", "Going to search for current location")
                googleApiClient?.let {
                    presenter.searchCurrentLocation(it)
                }
            }
        })

        // Lets the user switch on the required location settings from a system dialog
        task.addOnFailureListener(this, { exception ->
            if (exception is ResolvableApiException) {
                try {
                    // The dialog's outcome arrives in onActivityResult under
                    // RESOLVE_PERMISSION_REQUEST. If sending the intent throws, the exception is
                    // caught and nothing else runs.
                    exception.startResolutionForResult(this@ReportIssueActivity, RESOLVE_PERMISSION_REQUEST)
                } catch (sendException: IntentSender.SendIntentException) {
                }
            }
        })
    }

    /**
     * If the client is already connected, this goes straight to the settings check. Otherwise it
     * connects, and onConnected runs the settings check later.
     */
    private fun connectLocationClient() {
        googleApiClient?.let {
            if (it.isConnected) {
                requestLocationSettings()
            } else {
                AppLogger.logError("amk", "Connecting to google API...")
                it.connect()
            }
        }
    }

    /**
     * Html.fromHtml(...).toString() removes the markup from the disclaimer text, so the dialog
     * shows plain text without the formatting. OK only closes the dialog.
     */
    private fun showDisclaimerDialog() {
        val messageDialog = MessageDialog(this)
        messageDialog.setDialogType(ButtonDialog.DialogType.NORMAL)
        messageDialog.setTitle(getString(R.string.report_issue_disclaimer))
        messageDialog.setMessage(Html.fromHtml(getString(R.string.report_issue_disclaimer_text)).toString())
        val buttonText = getString(R.string.ok_button)
        messageDialog.setPositiveLabelText(buttonText)
        messageDialog.setPositiveAction {
            messageDialog.dismiss()
        }
        messageDialog.show()
    }

    /**
     * Makes the whole terms string one clickable span that opens the disclaimer.
     */
    private fun setupTermsLink() {
        val link = getString(R.string.term_link)
        val span = SpannableString(link)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                showDisclaimerDialog()
            }
        }, 0, link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(ViewIds.terms_link).apply {
            text = span
            // A ClickableSpan gets no taps without LinkMovementMethod. The transparent highlight
            // hides the colour a tap would otherwise leave on the text.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * The SelectorDialog gets the presenter as its handler and the pending Single of items as its
     * data, so the choice goes to the presenter, not to this activity.
     */
    private fun openSubIssuesDialog(subIssues: Single<Pair<List<ListItem>, Int>>) {
        val selectorDialog = SelectorDialog(this, presenter)
        selectorDialog.setTitle(R.string.report_issue_list_title)
        selectorDialog.setPositiveButton(R.string.ok)
        selectorDialog.setNegativeButton(R.string.cancel) {
            // Nothing chosen yet: clear the selection and mark the issue as not set
            if (presenter.getSelectedSubIssuePosition() == RecyclerView.NO_POSITION) {
                issueAdapter.setSelectedPosition(RecyclerView.NO_POSITION)
                issueValidSubject.onNext(false)
            }
            selectorDialog.dismiss()
            // Redraws every row, so a selection cleared above disappears from the list.
            issueAdapter.notifyDataSetChanged()
        }

        selectorDialog.bindData(subIssues)
        selectorDialog.show()
        // Counts a page view each time the dialog opens.
        presenter.trackPageView("Report An Issue - Problem with the Device", "Support")
    }

    /**
     * Passes the presenter's saved state to the map screen. The chosen address comes back in
     * onActivityResult with this request code and RESULT_OK.
     */
    private fun openLocationMap() {
        val intent = ReportIssueLocationMapActivity.createIntent(this, presenter.saveState())
        startActivityForResult(intent, LOCATION_PERMISSION_REQUEST)
    }

    /**
     * Returns the base class's pair unchanged. The only extra step is a log entry for
     * NETWORK_DATA_NOT_AVAILABLE.
     */
    override fun buildAnalyticsPair(globalError: GlobalError, fallsBackToGeneric: Boolean): Pair<String, String> {
        val analyticsPair = super<BaseActivity>.buildAnalyticsPair(globalError, fallsBackToGeneric)
        when (globalError) {
            GlobalError.NETWORK_DATA_NOT_AVAILABLE -> AppLogger.logError("amk", "NETWORK NOT AVAILABLE - now what?")
            else -> {
            }
        }
        return analyticsPair
    }

    /**
     * Used after the user denies location while the system still allows asking again. Publishing
     * false keeps the submit button disabled until an address is chosen.
     */
    fun showLocationUnavailable() {
        findViewById<TextView>(ViewIds.gps_status_text).setText(R.string.current_location_not_available)
        gpsValidSubject.onNext(false)
    }

    /**
     * Switches the location area from address mode to GPS mode. Validity follows
     * presenter.isLocationFound(), so a status text shown before a location is found leaves submit
     * disabled. The map button is offered as an alternative.
     */
    override fun showLocationStatus(locationText: String) {
        findViewById<TextView>(ViewIds.address_status_text).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.location_address_buttons).visibility = View.GONE

        with(findViewById<TextView>(ViewIds.gps_status_text)) {
            text = locationText
            visibility = View.VISIBLE
        }
        gpsValidSubject.onNext(presenter.isLocationFound())
        findViewById<Button>(ViewIds.use_map_button).visibility = View.VISIBLE
    }

    override fun showSubIssues(subIssues: Single<Pair<List<ListItem>, Int>>) {
        openSubIssuesDialog(subIssues)
    }

    override fun showIssueTypeList(issuesSelectorList: List<ListItem>) {
        issueAdapter.setItems(issuesSelectorList)
    }

    /**
     * Writes the sub-issue title into the row at the adapter's selected position and refreshes
     * only that row. The cast needs that row to be an IssueTypeListItem, otherwise it throws. It
     * then marks the issue valid and tracks the choice.
     */
    override fun showSelectedSubIssue(selectedIssue: IIssueType) {
        val selectedPosition = issueAdapter.getSelectedPosition()
        val issueItem = issueAdapter.getItem(selectedPosition) as IssueTypeListItem
        issueItem.subIssue = selectedIssue.title
        issueAdapter.replaceItem(issueItem, selectedPosition)
        issueAdapter.notifyItemChanged(selectedPosition)
        issueValidSubject.onNext(true)
        presenter.trackAction("Report Device Problem - ${selectedIssue.title}", selectedIssue.title)
    }

    override fun showSelectedIssueType(selectedIssue: IIssueType) {
        // toLowerCase makes the check case-insensitive. A code containing "poor" or "POOR" does
        // not validate the issue here, so validity has to come from showSelectedSubIssue instead.
        if (!selectedIssue.code.toLowerCase().contains("poor")) {
            issueValidSubject.onNext(true)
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

    /**
     * A warning uses the CONFIRMATION style and anything else uses ALERT. Touching outside the
     * dialog does not close it, and OK closes the dialog and finishes the activity.
     */
    override fun showErrorDialog(isWarning: Boolean, title: String, message: String) {
        val messageDialog = MessageDialog(this)
        messageDialog.setDialogType(if (isWarning) ButtonDialog.DialogType.CONFIRMATION else ButtonDialog.DialogType.ALERT)
        messageDialog.setTitle(title)
        messageDialog.setCanceledOnTouchOutside(false)
        messageDialog.setMessage(message)
        messageDialog.setPositiveLabel(R.string.ok_button)
        messageDialog.setPositiveAction {
            messageDialog.dismiss()
            finish()
        }
        messageDialog.show()
    }

    /**
     * Opens the confirmation screen with the issue type, which may be null, under KEY_ISSUE_TYPE.
     * It then finishes, so Back does not return to the filled form.
     */
    override fun showFeedbackPrompt(issueType: String?) {
        startActivity(Intent(this, ReportIssueConfirmationActivity::class.java).also {
            it.putExtra(KEY_ISSUE_TYPE, issueType)
        })
        finish()
    }

    /**
     * OK closes the dialog and also finishes the activity.
     */
    override fun showFeedbackThanksMessage() {
        val messageDialog = MessageDialog(this)
        messageDialog.setDialogType(ButtonDialog.DialogType.NORMAL)
        messageDialog.setTitle(getString(R.string.report_issue_confirmation_title))
        messageDialog.setMessage(Html.fromHtml(
                getString(R.string.report_issue_confirmation_message_good_exp)).toString())
        val buttonText = getString(R.string.ok_button)
        messageDialog.setPositiveLabelText(buttonText)
        messageDialog.setPositiveAction {
            messageDialog.dismiss()
            finish()
        }
        messageDialog.show()
    }

    override fun hideLocationProgress() {
        findViewById<Button>(ViewIds.use_gps_button).visibility = View.GONE
    }

    /**
     * The mirror image of showLocationStatus. Validity follows presenter.hasSelectedAddress(), the
     * GPS button is offered again only while location is enabled, and the map button is hidden.
     */
    override fun showAddress(addressText: String) {
        findViewById<TextView>(ViewIds.gps_status_text).visibility = View.GONE

        with(findViewById<TextView>(ViewIds.address_status_text)) {
            text = addressText
            visibility = View.VISIBLE
        }
        gpsValidSubject.onNext(presenter.hasSelectedAddress())
        findViewById<LinearLayout>(ViewIds.location_address_buttons).visibility = View.VISIBLE

        findViewById<Button>(ViewIds.use_gps_button).visibility = if (presenter.isLocationEnabled()) View.VISIBLE else View.GONE
        findViewById<Button>(ViewIds.use_map_button).visibility = View.GONE
    }

    /**
     * Injection must come before attachView, or the lateinit presenter is read before it is set.
     * The client is built only when none exists yet.
     */
    override fun onCreate(savedIntanceState: Bundle?) {
        super.onCreate(savedIntanceState)
        setContentView(R.layout.activity_report_issue)
        buildUiComponent().inject(this)
        presenter.attachView(this)

        if (googleApiClient == null) {
            googleApiClient = GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build()
        }
    }

    /**
     * Detaches the view, clears the validator's subscriptions and disconnects the client, so no
     * callbacks reach this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        validator.clear()
        googleApiClient?.disconnect()
    }

    /**
     * The content card stays hidden until the permission is resolved, and submit starts disabled.
     */
    override fun onPostCreate(savedIntanceState: Bundle?) {
        super.onPostCreate(savedIntanceState)
        setActionBarHomeEnabled(true)
        findViewById<View>(ViewIds.content_card).visibility = View.GONE
        findViewById<Button>(ViewIds.button_issue_submit).isEnabled = false

        // Seeding false first means both validators begin invalid, so updateButtonState keeps
        // submit disabled.
        gpsValidSubject.onNext(false)
        issueValidSubject.onNext(false)

        // The submit button is enabled only when both the location and the issue are valid
        validator.addObservableValidator(VALIDATOR_LOCATION, gpsValidSubject) { it }
        validator.addObservableValidator(VALIDATOR_ISSUE, issueValidSubject) { it }

        validator.setButton(findViewById(ViewIds.button_issue_submit))
        validator.updateButtonState()

        setupTermsLink()
        // Runs after the views and validators are ready, because either outcome path changes the
        // content card and validity.
        checkLocationPermission()

        // Each row carries its own action. A row with a null action does nothing when tapped.
        issueAdapter.setClickListener { action, _ ->
            action?.execute()
        }
        with(findViewById<RecyclerView>(ViewIds.rvIssuesList)) {
            layoutManager = LinearLayoutManager(this@ReportIssueActivity)
            adapter = issueAdapter
        }

        findViewById<Button>(ViewIds.use_map_button).onClick {
            openLocationMap()
        }

        findViewById<Button>(ViewIds.change_address_button).onClick {
            openLocationMap()
        }

        findViewById<Button>(ViewIds.use_gps_button).onClick {
            checkLocationPermission()
        }

        findViewById<Button>(ViewIds.button_issue_submit).onClick {
            presenter.submitIssue(
                findViewById<TextInputEditText>(ViewIds.comment_et).text?.toString() ?: "")
        }

        findViewById<Button>(ViewIds.button_issue_cancel).onClick { finish() }
        presenter.loadExperienceTitles()
        presenter.trackPageView("Report An Issue", "Support")
    }

    /**
     * Completes the chain started by connectLocationClient when the client was not yet connected.
     */
    override fun onConnected(connectionHint: Bundle?) {
        AppLogger.logDebug("amk", "Google client api connected ...")
        requestLocationSettings()
    }

    /**
     * Only logged. No settings check follows, so no current-location search starts from this path.
     */
    override fun onConnectionFailed(connectionFailed: ConnectionResult) {
        AppLogger.logDebug("amk", "Google client api connection failed...")
    }

    override fun onConnectionSuspended(cause: Int) {
        AppLogger.logDebug("amk", "Google client api connection suspended...")
    }

    /**
     * Handles two results. Under LOCATION_PERMISSION_REQUEST, the map's "search_address" extra
     * goes to the presenter even when it is missing and reads as null. Under
     * RESOLVE_PERMISSION_REQUEST, OK leads to a location search and anything else is reported as
     * denied.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOCATION_PERMISSION_REQUEST && resultCode == Activity.RESULT_OK) {
            val address: Address? = data?.getParcelableExtra("search_address")
            AppLogger.logDebug("amk", "ReportIssueActivity.class onActivityResult() address:$address")
            presenter.setSelectedAddress(address)
        } else if (requestCode == RESOLVE_PERMISSION_REQUEST) {
            if (resultCode == RESULT_OK) {
                presenter.onLocationPermissionResult(true)
                googleApiClient?.let {
                    presenter.searchCurrentLocation(it)
                }
            } else {
                presenter.onLocationPermissionResult(false)
            }
        }
    }

    /**
     * Shows the content card whatever the answer is. The loop returns as soon as grantResults is
     * shorter than permissions, and every pass decides from grantResults[0].
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        findViewById<View>(ViewIds.content_card).visibility = View.VISIBLE

        for (index in permissions.indices) {
            if (index >= grantResults.size) {
                return
            }

            if (requestCode == LOCATION_PERMISSION_REQUEST) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppLogger.logError("amk", "Permission granted by user")
                    presenter.setLocationEnabled(true)
                    connectLocationClient()
                } else {
                    // shouldShowRequestPermissionRationale returns false when the user has asked
                    // not to be asked again. In that case the error dialog explains how to turn
                    // the permission on, and its OK finishes the activity.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        AppLogger.logError("amk", "Permission not granted, should request fine location")
                        val title = getString(R.string.permission_denied)
                        val message = getString(R.string.turn_on_permission_text,
                            getString(R.string.location_permission),
                            getString(R.string.care_intercept_title2))
                        showErrorDialog(false, title, message)
                    } else {
                        AppLogger.logError("amk", "Permission not granted by user")
                        presenter.setLocationEnabled(false)
                        showLocationUnavailable()
                    }
                }
            }
        }

    }

    /**
     * The two request codes tell activity and permission results apart. The two validator ids key
     * the location and issue validators.
     */
    companion object {
        /**
         * The extra key the confirmation screen is given the issue type under.
         */
        private const val KEY_ISSUE_TYPE = "report_issue_code"
        private const val VALIDATOR_LOCATION: Int = 1
        private const val VALIDATOR_ISSUE: Int = 2
        private const val LOCATION_PERMISSION_REQUEST = 888
        private const val RESOLVE_PERMISSION_REQUEST = 999
    }
}
