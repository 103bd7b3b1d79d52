/*
 * Moshi maps the lowercase JSON keys optiondescription, optionkey and optionname into camel-case
 * properties, nested under shippingOption.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class AEMShipping(@Json(name = "shippingOption") val shippingOption: ShippingOption) {
    /**
     * All three fields are non-null Strings, so a payload that omits any of them fails to parse.
     */
    data class ShippingOption(
        @Json(name = "optiondescription")
        val optionDescription: String,
        @Json(name = "optionkey")
        val optionKey: String,
        @Json(name = "optionname")
        val optionName: String
    )
}
