package com.evdaro.app.analytics

/*
 * The names some screens use for AnalyticsTracker.AnalyticsParams: each is the same builder.
 */

open class AnalyticsParams : AnalyticsTracker.AnalyticsParams() {
    class Builder : AnalyticsTracker.AnalyticsParams()
}

object Analytics {
    class Params : AnalyticsTracker.AnalyticsParams()

    class DataBuilder : AnalyticsTracker.AnalyticsParams()
}

object AnalyticsManager {
    class AnalyticsParams : AnalyticsTracker.AnalyticsParams()
}

object AnalyticsReporter {
    class AnalyticsParams : AnalyticsTracker.AnalyticsParams()
}

/** The name a screen uses for CoreDataProvider's product encoding. */
typealias AnalyticsProducts = CoreDataProvider.Companion

/** The names some screens use for the page-view event. */
typealias ScreenLabel = PageViewEvent

typealias PageInfo = PageViewEvent
