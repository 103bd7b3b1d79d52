/*
 * Turns the price comparison held in a loaded protection response into list rows for the view,
 * builds URLs on the current environment's base, and sends analytics for a protection reminder
 * screen and its widget actions. The response must be assigned before the comparison is shown. The
 * reminder call stores the order type, and later widget events reuse it as their prefix and
 * parameter, so the reminder should be tracked first.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.CostComparisonItem
import com.evdaro.core.aem.entities.ProtectDeviceResponse
import com.evdaro.core.environment.usecases.EnvironmentsInteractor

class ProtectionOptionPresenter(private val environmentsInteractor: EnvironmentsInteractor) : BasePresenter<ProtectionOptionPresenter.ProtectionOptionView>() {

    interface ProtectionOptionView : AccountView {
        fun showProtectionItems(items: List<ListItem>)
    }

    /**
     * Kotlin lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var protectDeviceResponse: ProtectDeviceResponse

    /**
     * Written only by trackProtectionReminder and read by trackWidgetInteraction, so widget events
     * carry the order type from the latest reminder call.
     */
    private var orderType: String = ""

    override fun clearViewState() {
    }

    fun showProtectionPriceComparison() {
        // A response without a price comparison shows no rows
        val items = protectDeviceResponse.protectionPriceComparison.orEmpty().map {
            // Each comparison entry becomes one row, keeping its title and the with-protection and
            // without-protection text and price pairs.
            CostComparisonItem(
                    it.title,
                    it.withProtectionText,
                    it.withProtectionPrice,
                    it.withoutProtectionText,
                    it.withoutProtectionPrice
            )
        } as List<ListItem>
        view?.showProtectionItems(items)
    }

    /**
     * Plain concatenation with no separator added, so prop must supply any joining slash the base
     * URL lacks.
     */
    fun buildAemUrl(prop: String) = environmentsInteractor.getEnvironment().baseAEMUrl + prop

    fun trackProtectionReminder(orderType: String) {
        // Stored before tracking so that later widget interaction events reuse the same order
        // type.
        this.orderType = orderType
        analytics.trackState(
                "$orderType - Protection Option - Reminder",
                AnalyticsTracker.AnalyticsParams().apply {
                    add("app.siteSection", "MySprintApp")
                    add("app.siteSubSection", "eStore")
                    add("app.siteSubSubSection", "Device")
                    add("app.devicesInAppCart", SalesPlanHelper.getCartDeviceCount().toString())
                    add("app.orderType", orderType)
                }.build())
    }

    fun trackWidgetInteraction(actionName: String) {
        // The same label is passed as both action arguments, and the parameters repeat the
        // reminder's set plus the widget action name.
        analytics.trackAction(
                "$orderType - $actionName",
                "$orderType - $actionName",
                AnalyticsTracker.AnalyticsParams().apply {
                    add("app.siteSection", "MySprintApp")
                    add("app.siteSubSection", "eStore")
                    add("app.siteSubSubSection", "Device")
                    add("app.devicesInAppCart", SalesPlanHelper.getCartDeviceCount().toString())
                    add("app.orderType", orderType)
                    add("app.widgetInteraction", actionName)
                }.build())
    }
}
