/*
 * Shows the account dashboard as a RecyclerView list and acts as the view that AccountPresenter
 * drives through the AccountView callbacks. On each resume it hides the promo sheet and checks
 * location. If it has permission, location is on and no zip code is known yet, it clears the list,
 * shows a progress overlay and waits for one location fix. It turns that fix into a zip code,
 * hands it to the presenter, and then asks for dashboard data. In every other case it loads the
 * data at once. The presenter's results come back as calls that replace, insert or remove list
 * items and open dialogs or other screens.
 */
package com.evdaro.app.ui.account

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.evdaro.app.ViewIds
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.base.viewmodel.CtaItem
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.BottomNavActivity
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.ui.account.adapter.AccountListAdapter
import com.evdaro.app.ui.account.dialog.OfferDetailsDialog2 as ExpandableDetailDialog
import com.evdaro.app.ui.account.dialog.OfferDetailsDialog
import com.evdaro.app.ui.account.dialog.OffersBottomSheet
import com.evdaro.app.ui.account.dialog.PromoSection
import com.evdaro.app.ui.account.dialog.SubscriberOptionsDialog
import com.evdaro.app.ui.account.card.ProgressActionItem as DashboardButtonCard
import com.evdaro.app.ui.account.card.SubscriberSummaryCard
import com.evdaro.app.ui.base.list.ListBinder
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.BillingActivity
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.LocationHelper
import com.evdaro.care.R
import com.evdaro.core.aem.entities.ShopDeviceType

class AccountDashboardActivity : BottomNavActivity(), AccountPresenter.AccountView {

    /**
     * Not assigned anywhere in this class, so reading it before injection in onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountPresenter: AccountPresenter

    private lateinit var locationUtils: LocationHelper
    /**
     * Null until a location fix yields a zip code. It is kept across pause and resume, so later
     * resumes skip the location lookup.
     */
    private var zipCode: String? = null

    /**
     * Attached to the RecyclerView in onPostCreate. Its listAdapter is the one list that every
     * item method below reads and changes.
     */
    private val adapter = ListBinder<ListItem>(AccountListAdapter())

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let { location ->
                locationUtils.stopLocationUpdates(this)

                zipCode = locationUtils.getZipCode(location)

                // The zip code is passed on only when one was found, but dashboard data is loaded
                // below either way.
                zipCode?.let {
                    requirePresenter().setZipCode(it)
                }

                AppLogger.debug(TAG, "checkDeviceLocation - Got last zip code ${zipCode}, getting DashboardData")

                requirePresenter().loadDashboardData()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_account_dashboard
    }

    override fun getSelectedItemId(): Int {
        return R.id.navigation_account
    }

    override fun getAnalyticsPageName(): String {
        return "Account"
    }

    override fun getAnalyticsSiteSubsection(): String {
        return "Account"
    }

    override fun getPresenter(): BasePresenter<*> {
        return accountPresenter
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before attachView, because accountPresenter is lateinit.
        buildUiComponent().inject(this)

        accountPresenter.attachView(this)

        locationUtils = LocationHelper(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        accountPresenter.detachView()
    }

    override fun onPause() {
        AppLogger.debug(TAG, "AccountDashboardActivity - onPause")

        super.onPause()

        // Stops updates so the callback cannot reload data while the screen is paused. Calling it
        // when no updates were started is part of the normal flow here.
        locationUtils.stopLocationUpdates(locationCallback)

        accountPresenter.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarTitle(getString(R.string.account_tab_title))

        val accountList = findViewById<RecyclerView>(ViewIds.accountContent_rv)

        adapter.attachTo(this, accountList)

        val externalUrl = intent.getStringExtra("deeplink.external.url")

        // An external URL passed in the launching intent is opened in a separate ACTION_VIEW
        // activity. Any Throwable, such as no app able to handle the URI, is only logged, so the
        // dashboard still opens.
        if (externalUrl != null) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl)))
            }
            catch (t: Throwable) {
                AppLogger.error("AccountDashboard", "Could not launch DEEPLINK_EXTERNAL_URL '${externalUrl}'")
            }
        }
    }

    override fun onResume() {
        AppLogger.debug(TAG, "AccountDashboardActivity - onResume")

        super.onResume()

        // Hides the promo sheet on every resume before the location check and reload run.
        findViewById<LinearLayout>(ViewIds.bottomsheet_account_promos).visibility = View.GONE

        checkDeviceLocation()

        requirePresenter().onResume()
    }

    override fun setTitle(title: String) {
        setActionBarTitle(title)
    }

    override fun clearItems() {
        adapter.listAdapter.clearItems()

        // Also drops the child views the layout manager still holds, so old rows do not stay on
        // screen during the fade.
        findViewById<RecyclerView>(ViewIds.accountContent_rv).layoutManager?.removeAllViews()

        // Add a fade-out transition
        TransitionManager.beginDelayedTransition(findViewById<RecyclerView>(ViewIds.accountContent_rv), Fade(Fade.OUT).setDuration(300))
    }

    override fun setItems(items: List<ListItem>) {
        adapter.listAdapter.setItems(items)

        // Add a fade-in transition
        TransitionManager.beginDelayedTransition(findViewById<RecyclerView>(ViewIds.accountContent_rv), Fade(Fade.IN).setDuration(300))
    }

    override fun updateButtonProgress(progressMessage: String) {
        // Only the first DashboardButtonCard is updated. When none is in the list, indexOfFirst
        // gives -1 and nothing changes.
        val progressIndex = adapter.listAdapter.getItems().indexOfFirst {
            it is DashboardButtonCard
        }

        if (progressIndex > -1) {
            val buttonCard = adapter.listAdapter.getItems()[progressIndex] as DashboardButtonCard

            buttonCard.setProgressMessage(progressMessage)

            adapter.listAdapter.notifyItemChanged(progressIndex)
        }
    }

    override fun removeButtonCard() {
        val progressIndex = adapter.listAdapter.getItems().indexOfFirst {
            it is DashboardButtonCard
        }

        if (progressIndex > -1) {
            adapter.listAdapter.removeItem(progressIndex)
        }
    }

    override fun insertItemsAfterButton(items: List<ListItem>) {
        // If no SubscriberSummaryCard exists, indexOfFirst returns -1 and the items go in at
        // position 0. With the summary card at index 2 and three items, they go at 3 to 5, and the
        // notify covers positions 3 through 5.
        val buttonIndex = adapter.listAdapter.getItems().indexOfFirst {
            it is SubscriberSummaryCard
        }

        adapter.listAdapter.insertItems(items, buttonIndex + 1)

        adapter.listAdapter.notifyItemRangeInserted(buttonIndex + 1, items.size)
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        updateCartMenu(enabled)
    }

    override fun openShoppingIntent(
        continueAddLine: Boolean,
        deviceType: ShopDeviceType,
        priorityStatusMode: Boolean
    ) {
        val extras = Bundle().apply {
            // The device type is sent by enum name. The other two extras are added only when their
            // flags are set, so the receiver sees them as absent otherwise.
            putString("extra_device_type", deviceType.name)

            if (continueAddLine) {
                putString("flow_action", "continue_add_line")
            }

            if (priorityStatusMode) {
                putString("shop_mode", "priority_status_mode")
            }
        }

        val intent = Intent(
            this,
            ShoppingIntentActivity::class.java
        ).apply {
            putExtras(extras)
        }

        startActivity(intent)
    }

    override fun openBilling() {
        launchAndFinish(Intent(this, BillingActivity::class.java))
    }

    override fun showPhoneItemsDialog(phoneNumber: String, items: List<ListItem>) {
        val dialog = SubscriberOptionsDialog(this)

        dialog.showOptions(phoneNumber, items)
        dialog.show()
    }

    override fun showItemsDialog(title: String, message: String, items: List<ListItem>) {
        val dialog = OffersBottomSheet(this)

        dialog.showOffers(title, message, items)
        dialog.show()
    }

    override fun showCtaItem(ctaItemViewModel: CtaItem) {
        // Add the CTA card to the top of the list

        if (adapter.listAdapter.getItem(0) is CtaItem) {
            adapter.listAdapter.removeItem(0)
        }

        adapter.listAdapter.insertItem(ctaItemViewModel, 0)

        findViewById<RecyclerView>(ViewIds.accountContent_rv).scrollToPosition(0)
    }

    override fun showPromos(
        header: String, promoItems: List<ListItem>,
        analytics: AnalyticsTracker,
        expandByDefault: Boolean,
        sharedPreferences: SharedPreferences
    ) {
        // Builds a new PromoSection on the promo bottom sheet for each call, passing this screen's
        // analytics page name and subsection ("Account").
        val section = PromoSection(this,
            findViewById<LinearLayout>(ViewIds.bottomsheet_account_promos),
            analytics,
            analyticsPageName,
            analyticsSiteSubsection,
            sharedPreferences
        )

        section.showSection(header, promoItems, expandByDefault)
    }

    override fun showConfirmDialog(
        title: String, message: String,
        yesButtonText: String, noButtonText: String,
        confirmAction: () -> Unit
    ) {
        val dialog = MessageDialog(this)

        dialog.apply {
            setDialogType(ButtonDialog.DialogType.NORMAL)

            setTitle(title)
            setMessage(message)

            // confirmAction runs before the dialog is dismissed. The negative button only
            // dismisses.
            setPositiveButtonText(yesButtonText) {
                confirmAction()

                dismiss()
            }

            setNegativeButtonText(noButtonText) {
                dismiss()
            }

            show()
        }
    }

    override fun showPositiveDialog(title: String, message: String, positiveButtonText: String) {
        val dialog = MessageDialog(this)

        dialog.apply {
            setDialogType(ButtonDialog.DialogType.NORMAL)

            setTitle(title)
            setMessage(message)

            // No click action is given here, so what the button does is left to MessageDialog.
            setPositiveButtonText(positiveButtonText)

            show()
        }
    }

    override fun showOfferDialog(
        offerTitle: String,
        offerDetails: String,
        legalText: String,
        buttonLabel: String
    ) {
        val dialog = OfferDetailsDialog(this)

        dialog.showOffer(offerTitle, offerDetails, legalText, buttonLabel)
        dialog.show()
    }

    override fun showDetailDialog(
        title: String, subtitle: String, imagePath: String,
        legalText: String, detailText: String,
        moreInfoHeaderButtonText: String, lessInfoHeaderButtonText: String, closeHeaderButtonText: String,
        continueButtonText: String, continueButtonAction: () -> Unit,
        cancelButtonText: String, cancelButtonAction: () -> Unit
    ) {
        val dialog = ExpandableDetailDialog(this)

        dialog.showOffer(title, subtitle, imagePath, legalText, detailText,
            moreInfoHeaderButtonText, lessInfoHeaderButtonText, closeHeaderButtonText,
            continueButtonText, continueButtonAction,
            cancelButtonText, cancelButtonAction)
        dialog.show()
    }

    override fun showVideoChoice(videoChoiceManager: VideoChoicePresenter) {
        // A dialog can't be attached to the window of an activity that is finishing, so the video
        // choice is skipped in that case.
        if (!isFinishing) {
            val dialog = VideoChoiceDialog(this, videoChoiceManager)

            dialog.show()
        }
    }

    override fun showSuccessDialog(message: String, successAction: () -> Unit) {
        // Reuses the progressDialog held by the base class, creating it only if none exists. A
        // loading overlay already on screen is turned into the success message instead of a second
        // dialog being opened.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }

        progressDialog?.apply {
            hideProgress()

            setDialogType(ButtonDialog.DialogType.CONFIRMATION)

            setTitle(R.string.success_title)

            setMessage(message)

            setPositiveButton(R.string.ok_button) {
                dismiss()
            }

            // successAction runs on any dismissal, not only on the OK button, because it is tied
            // to the dismiss listener.
            setOnDismissListener {
                successAction()
            }

            show()
        }
    }

    override fun showErrorDialog() {
        val dialog = MessageDialog(this)

        dialog.apply {
            // The ALERT dialog always shows the same fixed title and message resources. It takes
            // no arguments from the presenter.
            setDialogType(ButtonDialog.DialogType.ALERT)

            setTitle(R.string.ErrorTitle)

            setMessageResId(R.string.non_phone_web_upgrades)

            setPositiveButton(R.string.ok) {
                dismiss()
            }

            show()
        }
    }

    /** Shows the screen's loading overlay with the standard progress text. */
    private fun showProgress() {
        showProgressDialog(getString(R.string.progress_message))
    }

    private fun checkDeviceLocation() {
        // Both fine location permission and device location services are required before a fix is
        // requested.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            contextManager.isLocationEnabled()) {
            // Only get the location if we don't already have it
            if (zipCode.isNullOrEmpty()) {
                // Clears the list and shows the overlay so stale rows are not visible while
                // waiting for the location callback. That callback then calls loadDashboardData.
                clearItems()

                showProgress()

                locationUtils.startLocationUpdates(locationCallback)
            }
            else {
                AppLogger.debug(TAG, "checkDeviceLocation - already have zip, getting DashboardData")

                requirePresenter().loadDashboardData()
            }
        }
        else {
            AppLogger.debug(TAG, "checkDeviceLocation - already have zip, getting DashboardData")

            // Without permission or with location turned off, data loads with no zip code sent
            // from this class.
            requirePresenter().loadDashboardData()
        }
    }

    /**
     * Returns the same lateinit presenter as getPresenter. It throws if called before injection in
     * onCreate.
     */
    fun requirePresenter(): AccountPresenter {
        return accountPresenter
    }

    companion object {
        private const val TAG = "jnrRT"
    }
}
