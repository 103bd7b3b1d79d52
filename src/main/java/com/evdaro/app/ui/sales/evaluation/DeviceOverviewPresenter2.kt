/*
 * Fetches a device's details and the upgrade page's text at the same time, then sends one chosen
 * section of that device's content to the view. It also records a page-view analytics event for a
 * given order type. loadDetailsSection zips the two requests and shows a progress dialog when the
 * request is subscribed. It then picks the section by a string key and refreshes the view when the
 * stream ends. The subscription is handed to addDisposable, so its lifetime stays with the
 * presenter.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.rxkotlin.Singles

class DeviceOverviewPresenter2(
    private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
    private val componentInteractor: UpgradeComponentInteractor
) : BasePresenter<DeviceOverviewPresenter2.DeviceOverviewView>() {

    override fun clearViewState() {
        // Resets the inherited analyticsObject to one fixed page-view event each time the view
        // state is cleared.
        analyticsObject = PageViewEvent(
            "MySprintApp",
            "eStore",
            "Device",
            "Upgrade - Device Overview",
            null
        )
    }

    fun loadDetailsSection(ensembleId: String, detailsSection: String) {
        // The zip emits only when both requests succeed, as a Pair of results. If either request
        // fails, the error branch runs and no section is shown.
        val disposable = Singles.zip(
            deviceDetailsInteractor.getDeviceDetails(ensembleId, null),
            componentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode())
        )
            .doOnSubscribe {
                view?.showProgressDialog("")
            }
            .doFinally {
                // doFinally runs after success, after error and after disposal, so refreshContent
                // is called however the request ends.
                view?.refreshContent()
            }
            .subscribe({ pair ->
                val deviceDetailsResponse = pair.first
                val upgradePage = pair.second
                val selectNewDeviceComponentProperties =
                    upgradePage?.findSelectNewDeviceComponentProperties()

                val currentDeviceData =
                    deviceDetailsResponse?.getDeviceDetailForEnsembleId(ensembleId)

                // Check for valid device
                if (currentDeviceData != null && !currentDeviceData.isDefault()) {
                    // The keys must match exactly. An unknown key finds the device but shows
                    // nothing, and refreshContent still runs.
                    if (detailsSection == "section_overview") {
                        view?.showOverviewHeader(
                            selectNewDeviceComponentProperties?.deviceOverviewHeader ?: ""
                        )

                        // HTML is turned into plain text and split into paragraphs on blank lines.
                        // For example, "A\n\nB\n\n" splits into ["A","B",""], and dropLastWhile
                        // removes the trailing empty entry. An empty entry in the middle, as in
                        // "A\n\n\n\nB", is kept.
                        val description = ViewTextHelper.htmlToPlainText(
                            currentDeviceData.deviceLongDescription
                        ).split("\n\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        view?.showOverviewDescription(mutableListOf(*description))
                    }
                    if (detailsSection == "section_what_in_box") {
                        val whatsInTheBox = ViewTextHelper.htmlToPlainText(
                            currentDeviceData.whatInTheBox
                        ).split("\n\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        view?.showFeatureListHeader(
                            selectNewDeviceComponentProperties?.featureListHeader ?: ""
                        )

                        view?.showWhatInBox(mutableListOf(*whatsInTheBox))
                    }
                    if (detailsSection == "section_specs") {
                        view?.showKeyFeaturesHeader(
                            selectNewDeviceComponentProperties?.keyFeaturesHeader ?: ""
                        )

                        val techSpecs = arrayListOf<String>()
                        // Each spec is destructured into title and details, so "Display" and "6.1
                        // in" become "Display: 6.1 in". A null techSpecList still sends an empty
                        // list to the view.
                        currentDeviceData.techSpecList?.forEach { spec ->
                            val (title, details) = spec
                            techSpecs.add("$title: $details")
                        }
                        view?.showTechSpecs(techSpecs)
                    }
                } else {
                    // A missing or default device is only logged. The view gets no section
                    // content.
                    AppLogger.logDebug(
                        "dev",
                        "DeviceData for ensembleId '" + ensembleId + "' was not found in getDeviceDetails response."
                    )
                }
            }, { throwable ->
                handleGlobalError(ErrorMapper.map(throwable), true)
            })
        addDisposable(disposable)
    }

    /**
     * For example, orderType "Upgrade" gives the page name "Upgrade - Device Overview", the same
     * name used in clearViewState. The cart device count is read when this method is called.
     */
    fun trackOrderTypeView(orderType: String) {
        val pageName = "$orderType - Device Overview"
        val analyticsParams = AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSection", "MySprintApp")
            put("app.siteSubSection", "eStore")
            put("app.siteSubSubSection", "Device")
            put("app.orderType", orderType)
            put("app.devicesInAppCart", SalesPlanHelper.getCartDeviceCount().toString())
        }.build()

        analytics.track(pageName, analyticsParams)
    }

    /**
     * Each show method gets the header text or the lines for one section. An absent header arrives
     * as an empty string.
     */
    interface DeviceOverviewView : AccountView {
        fun showTechSpecs(techSpecs: List<String>)

        fun showWhatInBox(whatsInTheBox: List<String>)

        fun showOverviewHeader(deviceOverviewHeader: String)

        fun showKeyFeaturesHeader(keyFeaturesHeader: String)

        fun showFeatureListHeader(featureListHeader: String)

        fun showOverviewDescription(description: List<String>)
    }

}
