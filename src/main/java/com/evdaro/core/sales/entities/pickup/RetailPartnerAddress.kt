package com.evdaro.core.sales.entities.pickup

import com.squareup.moshi.Json as g_2
import java.io.Serializable

data class RetailPartnerAddress(
    @g_2(name = "addressLine1")
    var address1: String? = null,
    @g_2(name = "city")
    var city: String? = null,
    @g_2(name = "state")
    var state: String? = null,
    @g_2(name = "zipCode")
    var zip: String? = null

) : Serializable{

    /**
     * Built on every read, and a null part prints as "null". For example "1 Main St\nAustin, TX
     * 78701".
     */
    val formattedAddress: String
        get() = "$address1\n$city, $state $zip"

}
