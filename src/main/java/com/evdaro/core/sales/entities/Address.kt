/*
 * Mutable postal address mapped to JSON by Moshi, with a multiline display string built only when
 * street, city, state and zip are all present.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

data class Address(
        @Json(name = "address1")
        var address1: String? = null,
        @Json(name = "address2")
        var address2: String? = null,
        @Json(name = "city")
        var city: String? = null,
        @Json(name = "state")
        var state: String? = null,
        @Json(name = "urbanization")
        var urbanization: String? = null,
        @Json(name = "zip")
        var zip: String? = null) {

    val displayableAddress: String
        get() {
            // Any missing required part yields an empty string rather than a partial address.
            if (isIncomplete) {
                return ""
            }

            // The non-null assertion holds because isIncomplete already ruled out a null address1.
            val stringBuilder = StringBuilder(address1!!)
            if (!address2.isNullOrEmpty()) stringBuilder.append("\n" + address2!!)
            if (!city.isNullOrEmpty()) stringBuilder.append("\n" + city!!)
            // Example: "1 Main St", "Springfield", "IL", "62701" with no address2 gives "1 Main
            // St\nSpringfield, IL 62701".
            if (!state.isNullOrEmpty()) stringBuilder.append(", " + state!!)
            if (!zip.isNullOrEmpty()) stringBuilder.append(" " + zip!!)


            return stringBuilder.toString()
        }

    val isIncomplete: Boolean
        get() = address1.isNullOrEmpty() || city.isNullOrEmpty() || state.isNullOrEmpty() || zip.isNullOrEmpty()
}
