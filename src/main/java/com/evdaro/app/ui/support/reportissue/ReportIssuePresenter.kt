/*
 * Drives the report-issue screen: it loads experience titles into selectable list items, tracks
 * which title and sub-issue the user picked, and takes a location from a GPS fix or a chosen
 * address. Selection callbacks, location results and setSelectedAddress all write the private
 * fields, and submitIssue reads them once to build an Issue, so choices must be made before
 * submit. Submission looks up the user's mdn and subscriber and queues the issue; on any error
 * SubmitIssueErrorHandler queues it again through primaryUserModelNoNetworkCheck, and
 * SubmitIssueSuccessHandler picks the closing message. Subscriptions go through addDisposable.
 */
package com.evdaro.app.ui.support.reportissue

import android.location.Address
import android.location.Location
import android.os.Bundle
import com.google.android.gms.common.api.GoogleApiClient
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker.AnalyticsParams
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.actions.ValueAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.listitems.IssueTypeListItem
import com.evdaro.app.util.AddressFormatter
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.AppUtils
import com.evdaro.app.util.RxTransformers
import com.evdaro.care.R
import com.evdaro.core.reportissue.entities.AllReportIssues.ExperienceTitle
import com.evdaro.core.reportissue.entities.IIssueType
import com.evdaro.core.reportissue.entities.Issue
import com.evdaro.core.reportissue.entities.IssueBody
import com.evdaro.core.reportissue.usecases.GetReportIssueTypesInteractor
import com.evdaro.core.support.usecases.ReportissueInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

/**
 * Implements ErrorCallback through onError, so errors are mapped by ErrorMapper before reaching
 * handleGlobalError.
 */
class ReportIssuePresenter internal constructor(private val reportIssueTypesInteractor: GetReportIssueTypesInteractor,
                           internal val reportissueInteractor: ReportissueInteractor)
    : BasePresenter<ReportIssuePresenter.ReportIssueView>(), ErrorCallback
{

    // The view receives only ready list items and strings; showSubIssues gets an unsubscribed
    // Single, so the sub-issue list is built when the view subscribes.
    interface ReportIssueView : AccountView {
        fun showIssueTypeList(list: List<ListItem>)
        fun showSubIssues(subIssueListSingle: Single<Pair<List<ListItem>, Int>>)
        fun showSelectedSubIssue(item: IIssueType)
        fun showSelectedIssueType(item: IIssueType)
        fun showLocationStatus(locationText: String)
        fun hideLocationProgress()
        fun showAddress(addressText: String)
        fun showFeedbackPrompt(promptText: String?)
        fun showFeedbackThanksMessage()
        fun showErrorDialog(showRetry: Boolean, title: String, message: String)
    }

    // Set on each title or sub-issue pick; its code becomes Issue.type, so submitting with nothing
    // picked sends a null type.
    private var selectedIssueType : IIssueType? = null // Selected IssueType for the current UI state
    // When non-null, it takes precedence over the GPS fix in submitIssue and is written to the
    // saved state bundle.
    private var selectedAddress: Address? = null
    // Becomes true on a successful fix and false only when a null location arrives; submitIssue
    // reads it for coordinatesFromGPS.
    private var locationFound: Boolean = false
    // Changed only through setLocationEnabled; it decides whether saveState writes the GPS
    // coordinates.
    private var locationEnabled: Boolean = false
    // Stays at 999.0 until searchCurrentLocation stores a fix, and submitIssue sends it as it is
    // when no address is chosen.
    private var reportLatitude = 999.0
    private var reportLongitude = 999.0
    // Written only by setSelectedAddress and used only while selectedAddress is non-null.
    private var addressLatitude = 999.0
    private var addressLongitude = 999.0
    // Starts at -1 before any title is picked and is returned alongside the list from
    // loadIssueTypes.
    private var selectedIssuePosition = -1 // Issue type selected by user in current UI state
    // A value of -1 means none; getOrNull(-1) then yields null, which makes
    // onExperienceTitleSelected fall back to the title itself.
    private var selectedSubIssuePosition = -1 // Sub Issue type selected by user in current UI state

    // Lets the submit handlers reach the view
    internal val reportIssueView: ReportIssueView?
        get() = view

    //Observable that returns IssueType list and the position of the IssueType that was last selected among them
    private fun loadIssueTypes(): Single<Pair<List<ListItem>, Int>> {
        // Trace: titles [A, B, C] become (A,0), (B,1), (C,2), then three IssueTypeListItems, each
        // carrying its pair and a callback into onExperienceTitleSelected. The last map pairs them
        // with selectedIssuePosition as read when the list completes.
        return reportIssueTypesInteractor.getAllReportIssues(LocaleUtil.getLanguageCountryCode())
                .flatMapObservable(PoorTitleSource)
                .toList() // collect the titles into one list
                .map { titles -> titles.mapIndexed { index, title -> Pair(title, index) } } // pair each title with its position
                .flatMapObservable(TitleListFlattener) // emit each Title in the list individually
                .map { IssueTypeListItem(it.first.title, ValueAction(it, { issuePositionTitlePair -> onExperienceTitleSelected(issuePositionTitlePair) }), it.first.subIssue, it.first.code) }
                .toList() // emit list of ListItems at 1 time
                .map { return@map Pair(it.toList(), selectedIssuePosition) } // return the whole list along with the position of the last issuetype selected
    }

    private fun buildLocationAddress() : IssueBody.LocationAddress? {
        // Without an address this returns null, so the Issue carries no address and submitIssue
        // uses the GPS coordinates.
        val address = selectedAddress ?: return null

        val locationAddress = IssueBody.LocationAddress()
        address.getAddressLine(0)?.let {
            // Keeps only the text before the first comma: "1 High St, Town, ST" gives address1 "1
            // High St", and the trim removes spaces and control characters.
            val firstLine = it.split(",".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
            locationAddress.address1 = firstLine[0].trim { c -> c <= ' ' }
        }
        address.locality?.let { locationAddress.city = it }
        // A state of two characters or fewer is sent unchanged.
        address.adminArea?.let { locationAddress.state = if (it.length > 2) AppUtils.abbreviateState(it) else it } //Abbreviates State if it is spelled in full
        address.postalCode?.let { locationAddress.zip = it }
        address.countryCode?.let { locationAddress.country = it }
        return locationAddress
    }

    private fun getLastLocation(client: GoogleApiClient) : Single<Location> {
        // Each subscription, including each retry, calls the same emitter's subscribe and reads
        // the location again.
        return Single.create(LastLocationEmitter(client))
    }

    // Called from IssueTypeListItem once an issuetype is selected, with the selected title and its position
    private fun onExperienceTitleSelected(issuePositionTitlePair: Pair<ExperienceTitle, Int>) {
        val title = issuePositionTitlePair.first

        selectedIssuePosition = issuePositionTitlePair.second
        // Exact, case-sensitive match; coming back to "Poor" keeps the earlier sub issue, so the
        // list can highlight it and Submit still sends it.
        if (title.code != "Poor") //reset sub issue as we have just selected a title other than Poor
            selectedSubIssuePosition = -1
        // With no kept sub-issue, getOrNull(-1) is null and the title itself becomes the
        // selection; returning to Poor with sub position 2 selects issueTypeAry[2] instead.
        selectedIssueType = title.issueTypeAry.getOrNull(selectedSubIssuePosition) ?: title
        // Cleared on every title pick and filled again only by onIssueSubTypeSelected; it is the
        // text loadIssueTypes passes to each title's list item.
        title.subIssue = ""
        selectedIssueType?.let { view?.showSelectedIssueType(it) }

        if (title.issueTypeAry.isNotEmpty())
        {
            // The Single is lazy: it reads selectedSubIssuePosition when the view subscribes. Item
            // i carries Pair(title, i), so onIssueSubTypeSelected can index back into
            // issueTypeAry.
            val subIssueListSingle : Single<Pair<List<ListItem>, Int>> = Single.create { e ->
                var i = 0
                val subIssueList: MutableList<ListItem> = ArrayList()
                // create sub Issuetypes
                for (issueType in title.issueTypeAry) {
                    subIssueList.add(IssueTypeListItem(issueType.title, ValueAction(Pair(title, i)) { onIssueSubTypeSelected(it) }, "", issueType.code))
                    i++
                }
                // return sub IssueType list back to UI
                e.onSuccess(Pair(subIssueList, selectedSubIssuePosition))
            }
            view?.showSubIssues(subIssueListSingle)
        }
    }

    private fun onIssueSubTypeSelected(issuePositionTitlePair: Pair<ExperienceTitle, Int>) {
        val issueTitle = issuePositionTitlePair.first
        selectedSubIssuePosition = issuePositionTitlePair.second
        // The index was built over this title's issueTypeAry in onExperienceTitleSelected.
        val issueType = issueTitle.issueTypeAry[selectedSubIssuePosition]
        issueTitle.subIssue = issueType.title
        selectedIssueType = issueType
        view?.showSelectedSubIssue(issueType)
        AppLogger.info("dev", "selected subissue ${selectedIssueType?.title} code: ${selectedIssueType?.code}")
        // Each sub-issue pick records a page view under the fixed page name.
        trackPageView("Report An Issue - Problem with the Device", "Support")
    }

    // Save the current UI state of the selected address, and user setting for enabling/disabling location
    fun saveState(): Bundle {
        val bundle = Bundle()
        // Keys written are search_address, report_latitude, report_longitude and location_enabled;
        // the selection positions are not saved.
        selectedAddress?.let { bundle.putParcelable("search_address", it) }
        if (locationEnabled){ // user has enabled location
            bundle.putDouble("report_latitude", reportLatitude)
            bundle.putDouble("report_longitude", reportLongitude)
        }
        bundle.putBoolean("location_enabled", locationEnabled)
        return bundle
    }

    fun loadExperienceTitles() {
        // A success refreshes the view and shows only the list, ignoring the returned position. A
        // failure is logged and passed to onError.
        val issuesListSubscriber = loadIssueTypes()
                .subscribe(Consumer{
                    view?.refreshContent()
                    view?.showIssueTypeList(it.first)
                }, Consumer{ error: Throwable -> AppLogger.logException("care", "ReportIssuePresenter.class getIssuesSelectorList()", error); onError(error)})

        addDisposable(issuesListSubscriber)
    }

    fun getSelectedSubIssuePosition():Int = selectedSubIssuePosition
    fun hasSelectedAddress() = selectedAddress != null
    fun isLocationFound() = locationFound
    fun isLocationEnabled() = locationEnabled

    fun searchCurrentLocation(googleApiClient: GoogleApiClient) {
        view?.showLocationStatus(resourceStringManager.getString(R.string.retrieving_location))
        // The read runs on the io scheduler with at most twenty one-second retries, and results
        // come back on the main thread before any field or the view is touched.
        val locationSingle = getLastLocation(googleApiClient)
                    .retryWhen(RetryOnErrorHandler)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer
                    {
                        if (it != null) {
                            // if location is found, update coords and subtitle with current location
                            reportLatitude = it.getLatitude()
                            reportLongitude = it.getLongitude()
                            locationFound = true
                            view?.showLocationStatus(resourceStringManager.getString(R.string.current_location))
                        } else { // if location is still not found, clear location fields
                            locationFound = false
                            view?.showLocationStatus(resourceStringManager.getString(R.string.no_current_location))
                        }
                        if(!isLocationFound()){
                            view?.showLocationStatus(resourceStringManager.getString(R.string.no_current_location))
                        }
                    }, Consumer{
                        AppLogger.info("care", "ReportIssuePresenter.class searchCurrentLocation() error")
                        view?.showLocationStatus(resourceStringManager.getString(R.string.current_location_not_available))
                    })

            addDisposable(locationSingle)
    }

    /* Called from UI once Location runtime permission check is done, bail if not granted */
    fun onLocationPermissionResult(permissionGranted: Boolean) {
        // Only a denial acts here: it sets the status text and hides the progress.
        if (!permissionGranted) {
            view?.showLocationStatus(resourceStringManager.getString(R.string.current_location_not_available))
            view?.hideLocationProgress()
        }
    }

    override fun clearViewState() {
        // Rebuilds the page-view event that showSubmitFailure then attaches to the error
        // analytics.
        analyticsObject = PageViewEvent("ExampleMobile", "Support", null, "Report An Issue", "Help Categories", null)
    }

    fun setLocationEnabled(enabled: Boolean) {
        locationEnabled = enabled
    }

    // Address coordinates are kept apart so the GPS fix survives; after null the old ones stay but
    // submitIssue ignores them.
    fun setSelectedAddress(address: Address?) {
        selectedAddress = address
        address?.let {
            addressLatitude = it.latitude
            addressLongitude = it.longitude
            view?.showAddress(AddressFormatter.INSTANCE.formatAddress(it))
        } ?: view?.showAddress(resourceStringManager.getString(R.string.no_current_location))
    }

    internal fun showFeedbackThanks() { view?.showFeedbackThanksMessage() }
    internal fun showFeedbackMessage(message: String?) { view?.showFeedbackPrompt(message) }
    internal fun showSubmitFailure()
    {
        // clearViewState runs first, so sendErrorToAnalytics gets a fresh page-view event; the
        // dialog offers no retry.
        val errorMessage = resourceStringManager.getString(R.string.report_issue_error)
        clearViewState()
        sendErrorToAnalytics(errorMessage, null, analyticsObject)
        view?.showErrorDialog(false, resourceStringManager.getString(R.string.report_issue_error_title), errorMessage)
    }

    fun submitIssue(issueText: String) {
        AppLogger.debug("dev","${"SUBMIT ISSUE "}${this.selectedIssueType?.title}  code ${selectedIssueType?.code}")
        // The Issue is built once from the current fields before the network chain starts, so
        // later selections do not change it.
        val reportIssue = Issue().apply {
            type = selectedIssueType?.code
            comments = issueText
            // If address is selected, adds address and location else just adds location
            address = buildLocationAddress()
            // Example: an address chosen plus a fix sends the address coordinates with
            // coordinatesFromGPS false; no address and no fix sends 999.0, 999.0, also false.
            geographicCoordinates = if (selectedAddress != null) {
                IssueBody.Location(addressLatitude, addressLongitude)
            } else {
                IssueBody.Location(reportLatitude, reportLongitude)
            }
            coordinatesFromGPS = selectedAddress == null && locationFound
            // The timestamp is taken at build time with a UTC offset.
            setReportedDateTime(OffsetDateTime.now(ZoneId.of("Z")))
        }

        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
        // Chain: the mdn, then the primary user paired with it, then addToQueue with that user's
        // ids. The mdn is written onto the shared Issue only at the second step, and any error in
        // the chain goes to SubmitIssueErrorHandler, which queues this Issue again.
        val submitDisposable = userInteractor.userMDN
                .flatMap { mdn -> userInteractor.primaryUserModel.map(PairWithMdn(mdn)) }
                .flatMap { pair ->
                    with(reportIssue) {
                        mdn = pair.first
                        reportissueInteractor.addToQueue(pair.second.accountId, pair.second.subscriberId,  this)
                    }
                }
                .subscribe(Consumer { isQueued: Boolean? ->
                    view?.refreshContent()
                    // A false or null queue result ends in showSubmitFailure.
                    SubmitIssueSuccessHandler(this, reportIssue).accept(isQueued)
                }, SubmitIssueErrorHandler(this, reportIssue))

        addDisposable(submitDisposable)
    }

    // Page name and subsection are fixed, and the pageURL parameter is this class's name.
    fun trackAction(actionTag: String, userSelection: String) {
        val analyticsTracker = analytics
        val params = AnalyticsParams().apply {
            put("app.siteSubSection", "Support")
            put("app.pageNameForOnClick", "Report An Issue - Problem with the Device")
            put("app.userselection", userSelection)
            put("app.pageURL", ReportIssuePresenter::class.java.name)
        }

        analyticsTracker.trackAction(actionTag, "Report An Issue - Problem with the Device", params.build())
    }

    override fun onError(throwable: Throwable) {
        // Maps the error first, then passes true to handleGlobalError.
        val error = ErrorMapper.mapError(throwable)
        handleGlobalError(error, true)
    }

    fun trackPageView(pageName: String, subsectionName: String) {
        val analyticsTracker = analytics
        val params = AnalyticsParams().apply {
            put("app.siteSubSection", subsectionName)
            put("app.pageURL", ReportIssuePresenter::class.java.name)
        }

        // Sends a state event rather than an action, using the caller's page and subsection.
        analyticsTracker.trackState(pageName, params.build())
    }
}
