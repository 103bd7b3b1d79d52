/*
 * Holds one user-reported issue in mutable Moshi-mapped fields and normalizes values as they are
 * assigned. Setters clip free text through limitToSize and restrict locationType to GPS, MANUAL or
 * UNKNOWN. Coordinate and attempt-count string setters fall back to defaults on bad input. Submit
 * time is stored as formatted text and read back as a Date.
 */
package com.evdaro.core.support.entities

import com.squareup.moshi.Json
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A reported issue. Properties carry their serialized names.
 */
class ReportedIssue {

    companion object {

        val ISSUE_TYPE_UNKNOWN = "UNKNOWN"
        val LOCATION_TYPE_UNKNOWN = "UNKNOWN"
        val LOCATION_TYPE_GPS = "GPS"
        val LOCATION_TYPE_MANUAL = "MANUAL"

        val ISSUE_TYPE_MAX_LENGTH = 100
        val LOCATION_TYPE_MAX_LENGTH = 10
        val STREET_MAX_LENGTH = 100
        val CITY_MAX_LENGTH = 50
        val STATE_MAX_LENGTH = 2
        val ZIP_MAX_LENGTH = 5
        val DESCRIPTION_MAX_LENGTH = 255

        /**
         * Sentinel outside valid latitude and longitude ranges, used when no coordinate is known
         * or parsing fails.
         */
        val LAT_LONG_NO_VALUE = 999.0

        private val ADDRESS_DELIM = ", "

        /**
         * Shared by setSubmitTime and submitTimeAsDate so stored text parses back; seconds are
         * kept and milliseconds are lost.
         */
        private val TIME_FORMAT = "dd MMM yyyy HH:mm:ss zzz"
    }

    val id: Int = 0

    @Json(name = "issueType")
    var issueType: String? = ISSUE_TYPE_UNKNOWN
        set(value) {
            field = limitToSize(value, ISSUE_TYPE_MAX_LENGTH)
        }

    @Json(name = "manufacturer")
    var manufacturer: String? = null

    @Json(name = "brand")
    var brand: String? = null

    @Json(name = "model")
    var model: String? = null

    @Json(name = "submitTime")
    var submitTime: String? = null

    @Json(name = "numberOfAttempts")
    var numberOfAttempts: Int = 0

    @Json(name = "street")
    var street: String? = null
        set(value) {
            field = limitToSize(value, STREET_MAX_LENGTH)
        }

    @Json(name = "city")
    var city: String? = null
        set(value) {
            field = limitToSize(value, CITY_MAX_LENGTH)
        }

    @Json(name = "state")
    var state: String? = null
        set(value) {
            field = limitToSize(value, STATE_MAX_LENGTH)
        }

    @Json(name = "zip")
    var zip: String? = null
        set(value) {
            field = limitToSize(value, ZIP_MAX_LENGTH)
        }

    @Json(name = "locationType")
    var locationType: String? = null
        set(value) {
            // The case-insensitive match keeps the caller's casing, so "gps" is stored as "gps";
            // null or any other value becomes UNKNOWN.
            field = if (value != null &&
                    (value.equals(LOCATION_TYPE_GPS, ignoreCase = true) ||
                            value.equals(LOCATION_TYPE_MANUAL, ignoreCase = true)))
                limitToSize(value, LOCATION_TYPE_MAX_LENGTH)
            else
                LOCATION_TYPE_UNKNOWN
        }

    @Json(name = "latitude")
    var latitude: Double = LAT_LONG_NO_VALUE

    @Json(name = "longitude")
    var longitude: Double = LAT_LONG_NO_VALUE

    @Json(name = "description")
    var description: String? = null
        set(value) {
            field = limitToSize(value, DESCRIPTION_MAX_LENGTH)
        }

    @Json(name = "osVersion")
    var osVersion: String? = null

    /**
     * Joins only non-null parts: street "1 Main", city null, state "CA" and zip "90001" give "1
     * Main, CA 90001"; all null gives an empty string.
     */
    val fullAddressString: String
        get() {
            val address = StringBuilder()
            if (street != null) {
                address.append(street + ADDRESS_DELIM)
            }
            if (city != null) {
                address.append(city + ADDRESS_DELIM)
            }
            if (state != null) {
                address.append(state + " ")
            }
            if (zip != null) {
                address.append(zip)
            }
            return address.toString()
        }

    /**
     * Floors to five decimals: 12.3456789 gives 12.34567, while -12.3456789 moves down to
     * -12.34568.
     */
    val latitudeAsString: String
        get() = (Math.floor(latitude * 100000) / 100000).toString()

    val latitudeRawAsString: String
        get() = latitude.toString()

    /**
     * Null or unparsable text stores LAT_LONG_NO_VALUE instead of throwing.
     */
    fun setLatitude(latitude: String?) {
        try {
            this.latitude = latitude?.toDouble() ?: LAT_LONG_NO_VALUE
        } catch (nfe: NumberFormatException) {
            this.latitude = LAT_LONG_NO_VALUE
        }
    }

    val longitudeAsString: String
        get() = (Math.floor(longitude * 100000) / 100000).toString()

    val longitudeRawAsString: String
        get() = longitude.toString()

    fun setLongitude(longitude: String?) {
        try {
            this.longitude = longitude?.toDouble() ?: LAT_LONG_NO_VALUE
        } catch (nfe: NumberFormatException) {
            this.longitude = LAT_LONG_NO_VALUE
        }
    }

    val numberOfAttemptsAsString: String
        get() = numberOfAttempts.toString()

    /**
     * The !! turns null into a NullPointerException, which resets the count to 0 just as
     * non-numeric text such as "3x" does.
     */
    fun setNumberOfAttempts(numberOfAttempts: String?) {
        try {
            this.numberOfAttempts = Integer.parseInt(numberOfAttempts!!)
        } catch (nfe: NumberFormatException) {
            this.numberOfAttempts = 0
        } catch (npe: NullPointerException) {
            this.numberOfAttempts = 0
        }

    }

    /**
     * Parses submitTime on every read; if it is null or unparsable, the current time is returned
     * instead, so the result is never null.
     */
    val submitTimeAsDate: Date
        get() {
            var result: Date
            if (submitTime != null) {
                try {
                    val sdf = SimpleDateFormat(TIME_FORMAT)
                    result = sdf.parse(submitTime)
                } catch (pe: ParseException) {
                    result = Date()
                }

            } else {
                result = Date()
            }
            return result
        }

    /**
     * Takes epoch milliseconds and formats them in the default time zone with the zone name
     * appended.
     */
    fun setSubmitTime(submitTime: Long) {
        val sdf = SimpleDateFormat(TIME_FORMAT)
        this.submitTime = sdf.format(Date(submitTime))
    }

    /**
     * Pre-increment returns the updated count, so 2 becomes 3 and 3 is returned.
     */
    fun incrementNumberOfAttempts(): Int = ++numberOfAttempts

    /**
     * Returns the first maxSize characters when text is at least that long, so "ABCDEF" with 5
     * gives "ABCDE"; shorter text, null, or a negative maxSize pass through unchanged.
     */
    fun limitToSize(text: String?, maxSize: Int): String? {
        var result = text
        if (text != null) {
            if (maxSize >= 0 && maxSize <= text.length) {
                result = text.substring(0, maxSize)
            }
        }
        return result
    }
}
