/*
 * Carries a partner store's street address as mutable nullable strings read by Moshi, plus a
 * two-line display form.
 */
package com.evdaro.core.sales.entities.pickup

import com.squareup.moshi.Json
import java.io.Serializable

data class RetailPartnerAddress(
    @Json(name = "addressLine1")
    var address1: String? = null,
    @Json(name = "city")
    var city: String? = null,
    @Json(name = "state")
    var state: String? = null,
    @Json(name = "zipCode")
    var zip: String? = null

) : Serializable{

    /**
     * Joins the street line, a newline, then "city, state zip"; Kotlin templates print any null
     * part as the text null.
     */
    val formattedAddress: String
        get() = "$address1\n$city, $state $zip"

}
