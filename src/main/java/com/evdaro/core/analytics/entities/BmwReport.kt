/*
 * Builds the analytics report. Device make, model and SDK level are read from Build when an
 * instance is created, and setVariables copies the session values from BmwVariables.
 * addReportAction files each action into a single Zone, and toString turns the whole object into
 * JSON with Moshi.
 */
package com.evdaro.core.analytics.entities

import android.os.Build
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi

class BmwReport {

    @Json(name = "make")
    private val make = Build.MANUFACTURER

    @Json(name = "model")
    private val model = Build.MODEL

    @Json(name = "platform")
    private val platform: String = "android"

    @Json(name = "osVer")
    private val osVersion: Int = Build.VERSION.SDK_INT

    private var zoneToken: String = ""
    private var zoneToken2: String = ""
    private var zoneId: String = ""
    private var ip: String = ""
    private var version: String = ""

    @Json(name = "network_type")
    private var networkType: String = ""

    private var roaming: Boolean = false

    @Json(name = "android-ad-tracking-enabled")
    private var adTrackingEnabled: Boolean = false

    @Json(name = "android-id")
    private var androidId: String = ""

    @Json(name = "crash_report_enabled")
    private var crashReportEnabled: Boolean = false

    @Json(name = "android-ad-id")
    private var androidAdId: String = ""

    private var zones: MutableList<Zone> = ArrayList()

    fun addReportAction(reportAction: ReportAction) {
        // The first action creates the only Zone. Every later action also goes into zones[0],
        // under the "apps" list, whatever its reportType.
        if (zones.isEmpty()) zones.add(Zone())
        zones[0].addReportAction(reportAction)
    }

    /**
     * Returns zones.size, which is 0 before the first addReportAction call and 1 after it, because
     * only that method adds a zone.
     */
    fun getReportActionCount() = zones.size

    /**
     * Null strings are stored as "", so a null zoneId serializes as an empty string. Booleans are
     * copied as they are.
     */
    fun setVariables(bmwVariables: BmwVariables) {
        zoneToken = bmwVariables.zoneToken ?: ""
        zoneToken2 = bmwVariables.zoneToken2 ?: ""
        zoneId = bmwVariables.zoneId ?: ""
        ip = bmwVariables.ip ?: ""
        version = bmwVariables.version ?: ""
        networkType = bmwVariables.networkType ?: ""
        roaming = bmwVariables.roaming
        adTrackingEnabled = bmwVariables.adTrackingEnabled
        androidId = bmwVariables.androidId ?: ""
        crashReportEnabled = bmwVariables.crashReportEnabled
        androidAdId = bmwVariables.androidAdId ?: ""
    }

    override fun toString(): String {
        return Moshi.Builder().build().adapter(BmwReport::class.java).toJson(this)
    }
}
