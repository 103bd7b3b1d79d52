/*
 * Carries a reported issue's fields for Moshi serialization; issueTime is written under
 * reportedDateTime and can only be set through setReportedDateTime.
 */
package com.evdaro.core.reportissue.entities

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

open class IssueBody {

    var type: String? = null

    var mdn: String? = null

    @Json(name = "reportedDateTime")
    var issueTime: OffsetDateTime? = null
        private set

    var geographicCoordinates: Location? = null

    var coordinatesFromGPS: Boolean? = null

    var address: LocationAddress? = null

    var comments: String? = null

    /**
     * Equal only to an Issue at the same instant, so 10:00+01:00 equals 09:00Z; a null time on
     * either side gives false.
     */
    override fun equals(other: Any?): Boolean = (other as? Issue)?.issueTime?.let { issueTime?.isEqual(it) } ?: false

    /**
     * Hashes the instant so the offsets that equals ignores do not change the hash; a null time
     * hashes to 0.
     */
    override fun hashCode(): Int = issueTime?.toInstant()?.hashCode() ?: 0

    fun setReportedDateTime(reportedDateTime: OffsetDateTime) {
        this.issueTime = reportedDateTime
    }

    class Location(
        var latitude: Double?,
        var longitude: Double?)

    class LocationAddress {

        var zip: String? = null
        var zip4Code : String? = null
        var address1 : String? = null
        var city : String? = null
        var state : String? = null
        var country : String? = null
        var attention : String? = null
        var address2 : String? = null
        var urbanization : String? = null
    }
}
