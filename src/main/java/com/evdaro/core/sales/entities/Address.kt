package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

data class Address(
        @g_2(name = "address1")
        var address1: String? = null,
        @g_2(name = "address2")
        var address2: String? = null,
        @g_2(name = "city")
        var city: String? = null,
        @g_2(name = "state")
        var state: String? = null,
        @g_2(name = "urbanization")
        var urbanization: String? = null,
        @g_2(name = "zip")
        var zip: String? = null) {

    val displayableAddress: String
        get() {
            // Empty when any required part is missing; this check also keeps address1!! below from
            // throwing.
            if (isIncomplete) {
                return ""
            }

            // For example "1 A St", "Apt 2", "Town", "KS", "12345" gives "1 A St\nApt 2\nTown, KS
            // 12345"; urbanization is never shown.
            val stringBuilder = StringBuilder(address1!!)
            if (!address2.isNullOrEmpty()) stringBuilder.append("\n" + address2!!)
            if (!city.isNullOrEmpty()) stringBuilder.append("\n" + city!!)
            if (!state.isNullOrEmpty()) stringBuilder.append(", " + state!!)
            if (!zip.isNullOrEmpty()) stringBuilder.append(" " + zip!!)


            return stringBuilder.toString()
        }

    /**
     * Only address2 and urbanization may be null or empty.
     */
    val isIncomplete: Boolean
        get() = address1.isNullOrEmpty() || city.isNullOrEmpty() || state.isNullOrEmpty() || zip.isNullOrEmpty()
}
