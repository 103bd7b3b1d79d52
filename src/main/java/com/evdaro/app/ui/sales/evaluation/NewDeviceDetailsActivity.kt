/*
 * Shows one section of a device's details in three cards (overview, key features, in the box) that
 * start hidden and fade in only when the presenter supplies content for them. The activity is
 * injected, attached to DeviceOverviewPresenter2, and then asks it to load a section using the
 * device ID and section name taken from the intent extras. The presenter drives the screen back
 * through the DeviceOverviewView callbacks: it shows or hides progress, sets headers, and hands
 * over lists that either fill a card or keep it hidden when empty. onDestroy detaches the
 * presenter.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import javax.inject.Inject

/**
 * Activity that displays details of a device.
 */
class NewDeviceDetailsActivity : CartActivityBase(), DeviceOverviewPresenter2.DeviceOverviewView {

    @Inject lateinit var presenter: DeviceOverviewPresenter2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_device_details)
        // Always configure the graph first.
        buildUiComponent().injectNewDeviceDetailsActivity(this)
        // Injection has to happen before this line, because presenter is lateinit and reading it
        // uninitialised throws UninitializedPropertyAccessException.
        presenter.attachView(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.title_device_details))
        // Initially hide the device details as they're empty.
        findViewById<CardView>(ViewIds.overviewContainer).visibility = View.GONE
        findViewById<CardView>(ViewIds.inTheBoxContainer).visibility = View.GONE
        findViewById<CardView>(ViewIds.keyFeaturesContainer).visibility = View.GONE

        // The return stops the extras reads and the load request from running after finish() has
        // been called.
        if (intent.extras == null) {
            AppLogger.logDebug("dln", "No bundle passed for device")
            finish()
            return
        }

        val deviceId = intent.extras?.getString("UPGRADE_DEVICE_ID")
        val detailsSection = intent.extras?.getString("details_section")

        // Order type tracking happens before the ID check, so it is still recorded when the
        // activity finishes straight afterwards.
        intent.getStringExtra("orderType")?.let { orderType ->
            presenter.trackOrderTypeView(orderType)
        }

        // isNullOrEmpty treats an empty string the same as a missing extra, and it smart-casts
        // both values to non-null String for loadDetailsSection.
        if (deviceId.isNullOrEmpty() || detailsSection.isNullOrEmpty()) {
            AppLogger.logDebug("dln", "No device ID found for device")
            finish()
        } else {
            presenter.loadDetailsSection(deviceId, detailsSection)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun showProgressDialog(message: String) {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.progressText_tv).text = message
    }

    /**
     * Only hides the progress panel; the cards are filled by the separate show callbacks.
     */
    override fun refreshContent() {
        findViewById<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.GONE
    }

    override fun showOverviewHeader(text: String) {
        findViewById<TextView>(ViewIds.overviewTitle).text = text
    }

    /**
     * An empty list fades the card out. Otherwise the joined paragraphs are spread into
     * TextUtils.concat, which keeps any spans they carry.
     */
    override fun showOverviewDescription(overview: List<String>) {
        if (overview.isEmpty()) {
            ViewTextHelper.fadeVisibility(findViewById<CardView>(ViewIds.overviewContainer), View.GONE)
        } else {

            ViewTextHelper.joinParagraphs(overview).let {
                it.toTypedArray().let { htmlSpanned ->
                    findViewById<TextView>(ViewIds.overviewText).text = TextUtils.concat(*htmlSpanned)
                }
            }

            ViewTextHelper.fadeAlpha(findViewById<CardView>(ViewIds.overviewContainer))
        }
    }

    override fun showKeyFeaturesHeader(text: String) {
        findViewById<TextView>(ViewIds.keyFeaturesTitle).text = text
    }

    /**
     * Sets the title on the in-the-box card.
     */
    override fun showFeatureListHeader(text: String) {
        findViewById<TextView>(ViewIds.inTheBoxTitle).text = text
    }

    /**
     * Uses the same empty-or-fill pattern as the overview, but joins the items as bullets into the
     * key features card.
     */
    override fun showTechSpecs(bulletsList: List<String>) {
        if (bulletsList.isEmpty()) {
            ViewTextHelper.fadeVisibility(findViewById<CardView>(ViewIds.keyFeaturesContainer), View.GONE)
        } else {

            ViewTextHelper.joinBulletItems(bulletsList).let {
                it.toTypedArray().let { htmlSpanned ->
                    findViewById<TextView>(ViewIds.keyFeaturesListText).text = TextUtils.concat(*htmlSpanned)
                }
            }

            ViewTextHelper.fadeAlpha(findViewById<CardView>(ViewIds.keyFeaturesContainer))
        }
    }

    /**
     * Uses the same pattern as showTechSpecs, writing to the in-the-box card.
     */
    override fun showWhatInBox(bulletsList: List<String>) {
        if (bulletsList.isEmpty()) {
            ViewTextHelper.fadeVisibility(findViewById<CardView>(ViewIds.inTheBoxContainer), View.GONE)
        } else {

            ViewTextHelper.joinBulletItems(bulletsList).let {
                it.toTypedArray().let { htmlSpanned ->
                    findViewById<TextView>(ViewIds.inTheBoxListText).text = TextUtils.concat(*htmlSpanned)
                }
            }

            ViewTextHelper.fadeAlpha(findViewById<CardView>(ViewIds.inTheBoxContainer))
        }
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * The flag is passed on to updateCartMenu.
     */
    override fun setSwipeEnabled(enabled: Boolean) {
        updateCartMenu(enabled)
    }
}
