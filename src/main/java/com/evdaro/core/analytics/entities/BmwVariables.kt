/*
 * Carries nullable session values into BmwReport.setVariables, which turns each null string into
 * "" and copies the three booleans, which default to false.
 */
package com.evdaro.core.analytics.entities

class BmwVariables {
    var zoneToken: String? = null
    var zoneToken2: String? = null
    var zoneId: String? = null
    var ip: String? = null
    var version: String? = null
    var networkType: String? = null
    var roaming: Boolean = false
    var adTrackingEnabled: Boolean = false
    var androidId: String? = null
    var crashReportEnabled: Boolean = false
    var androidAdId: String? = null
}
