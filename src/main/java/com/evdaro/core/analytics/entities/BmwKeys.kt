/*
 * Groups the string constants for report field keys, report types, action types and action sources
 * into nested objects, so callers write names such as BmwKeys.ReportType.APP instead of literals.
 * ReportType.APP has the same value, "apps", as the key that Zone files every action under.
 */
package com.evdaro.core.analytics.entities

class BmwKeys {

    object Report {
        const val ACTION = "action"
        const val ID = "id"
        const val PAGE_NAME = "pageName"
        const val REPORT_TYPE = "reportType"
        const val SEARCH_RESULT = "searchResult"
        const val SEARCH_TERM = "searchTerm"
        const val TARGET = "target"
        const val TEXT = "text"
    }

    object ReportType {
        const val APP = "apps"
        const val PROMO = "promos"
        const val SETTING = "settings"
        const val WEBVIEW = "webviews"
        const val NOTIFICATION = "notifications"
        const val SEARCH = "search"

        /**
         * Holds all six report types in declaration order. Unlike the constants, it is a runtime
         * val that is built when ReportType is first accessed.
         */
        val reportTypeList = listOf(APP, PROMO, SETTING, WEBVIEW, NOTIFICATION, SEARCH)
    }

    object ReportActionType {
        const val START = "start"
        const val LOCATION_GRANTED = "locationGranted"
        const val LOCATION_DENIED = "locationDenied"
        const val CLICK = "click"
        const val RESULT = "result"
        const val SEARCH = "search"
    }

    object ReportActionSource {
        const val LAUNCHER = "launcher"
        const val NOTIFICATION = "notification"
    }

}
