/*
 * Only the five abstract methods at the top need an implementation; every other method is a
 * default that forwards to trackState for page reports or trackAction for action reports, so a
 * change to how reports are sent belongs in those two. AnalyticsParams gathers a report's context
 * data in insertion order and copies it out on build, keeping event extras apart until
 * buildWithEvent joins them under one key. The companion's formatProduct forwards to
 * CoreDataProvider, so both produce the same product string.
 */
package com.evdaro.app.analytics

/**
 * Reports what the user sees and does to the analytics service. Screens name the same two kinds
 * of report in many ways: a page (state, page, page view, view, screen, success, message) or an
 * action (action, event, click, widget interaction). AnalyticsTrackerImpl sends them.
 */
interface AnalyticsTracker {

    fun trackState(pageName: String?, contextData: Map<String, String>?)

    fun trackAction(actionName: String?, pageActionName: String?, extraParams: Map<String, String>?)

    fun setLoginStatus(status: String?)

    fun setCartStatus(status: String?)

    fun setAccountTrackingData(accountType: String?, accountSubtype: String?, accountId: String?,
                               subscriberId: String?, creditClass: String?)

    fun trackLoginStatus(status: String?) = setLoginStatus(status)

    /**
     * Without a page name argument the action goes out with a null page.
     */
    fun trackAction(actionName: String?, extraParams: Map<String, String>?) = trackAction(actionName, null, extraParams)

    fun track(pageName: String?, contextData: Map<String, String>?) = trackState(pageName, contextData)

    /**
     * build() hands over a copy, so the params object can be reused or changed after the call
     * without touching the sent report.
     */
    fun track(pageName: String?, params: AnalyticsParams) = trackState(pageName, params.build())

    fun track(actionName: String?, pageName: String?, contextData: Map<String, String>?) =
        trackAction(actionName, pageName, contextData)

    fun trackPage(pageName: String?, contextData: Map<String, String>?) = trackState(pageName, contextData)

    fun trackPageView(pageName: String?, contextData: Map<String, String>?) = trackState(pageName, contextData)

    fun page(pageName: String?, contextData: Map<String, String>?) = trackState(pageName, contextData)

    fun action(actionName: String?, pageName: String?, contextData: Map<String, String>?) =
        trackAction(actionName, pageName, contextData)

    fun trackView(pageName: String?, contextData: Map<String, String>?) = trackState(pageName, contextData)

    fun trackView(pageName: String?, params: AnalyticsParams) = trackState(pageName, params.build())

    fun trackScreen(pageName: String?, contextData: Map<String, String>?) = trackState(pageName, contextData)

    /**
     * The code is sent as its decimal text under app.code, so 404 becomes {app.code=404} as the
     * only context data.
     */
    fun trackScreen(pageName: String?, code: Int) = trackState(pageName, mapOf("app.code" to code.toString()))

    fun trackSuccess(pageName: String?, contextData: Map<String, String>?) = trackState(pageName, contextData)

    /**
     * The message takes the page name position of trackState.
     */
    fun trackMessage(message: String?, code: Int) = trackState(message, mapOf("app.code" to code.toString()))

    fun trackEvent(eventName: String?, contextData: Map<String, String>?) = trackAction(eventName, null, contextData)

    fun trackEvent(eventName: String?, pageName: String?, contextData: Map<String, String>?) =
        trackAction(eventName, pageName, contextData)

    fun trackEvent(eventName: String?, pageName: String?, params: AnalyticsParams) =
        trackAction(eventName, pageName, params.build())

    fun logEvent(eventName: String?, pageName: String?, contextData: Map<String, String>?) =
        trackAction(eventName, pageName, contextData)

    fun trackClick(pageName: String?, contextData: Map<String, String>?) = trackAction(pageName, pageName, contextData)

    fun trackWidgetInteraction(widgetName: String?, pageName: String?, contextData: Map<String, String>?) =
        trackAction(widgetName, pageName, contextData)

    /** Sets the account data every later report carries, and reports the login. */
    fun trackLogin(accountType: String?, accountSubtype: String?, accountId: String?, subscriberId: String?,
                   creditClass: String?) {
        // The account data is set before the action is sent so that the Login report itself
        // already carries it.
        setAccountTrackingData(accountType, accountSubtype, accountId, subscriberId, creditClass)
        trackAction("Login", null, null)
    }

    /**
     * The context data of one report, built key by key. A null value is left out.
     */
    open class AnalyticsParams {
        /**
         * LinkedHashMap keeps keys in the order first put; putting a key again replaces its value
         * but keeps its place.
         */
        private val data = LinkedHashMap<String, String>()

        fun put(key: String, value: Any?): AnalyticsParams {
            // A null value is skipped without removing an earlier value under the same key, so
            // put("k", 1) then put("k", null) still builds k=1.
            if (value != null) {
                data[key] = value.toString()
            }
            return this
        }

        fun add(key: String, value: Any?): AnalyticsParams = put(key, value)

        fun build(): MutableMap<String, String> = LinkedHashMap(data)

        /**
         * Extras never appear in build(); only buildWithEvent joins them, so with extras x=y and
         * z=w and eventKey ev the result gains ev=x:y|z:w, and with no extras ev maps to an empty
         * string.
         */
        private val extras = LinkedHashMap<String, String>()

        fun putExtra(key: String, value: String): AnalyticsParams {
            extras[key] = value
            return this
        }

        /** build() with the extras joined as key:value pairs under eventKey. */
        fun buildWithEvent(eventKey: String): MutableMap<String, String> =
            build().also { it[eventKey] = extras.entries.joinToString("|") { e -> "${e.key}:${e.value}" } }
    }

    /** Other names the screens use for AnalyticsParams. */
    class Builder : AnalyticsParams()

    class Params : AnalyticsParams()

    class ParamsBuilder : AnalyticsParams()

    class ContextDataBuilder : AnalyticsParams()

    companion object {
        /**
         * JvmStatic lets Java callers write AnalyticsTracker.formatProduct(...) without going
         * through Companion.
         */
        @JvmStatic
        fun formatProduct(category: String?, itemId: String?, quantity: Int?, price: java.math.BigDecimal?,
                          orderType: String?, isService: Boolean?, purchaseMethod: String?,
                          terminationOption: String?): String =
            CoreDataProvider.formatProduct(category, itemId, quantity, price, orderType, isService, purchaseMethod,
                terminationOption)
    }
}
