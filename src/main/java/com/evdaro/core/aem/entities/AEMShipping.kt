package com.evdaro.core.aem.entities

import com.squareup.moshi.Json as g_2

/**
 * The lowercase names in the annotations differ from the property names, so keep them unchanged
 * when renaming properties.
 */
data class AEMShipping(@g_2(name = "shippingOption") val shippingOption: ShippingOption) {
    data class ShippingOption(
        @g_2(name = "optiondescription")
        val optionDescription: String,
        @g_2(name = "optionkey")
        val optionKey: String,
        @g_2(name = "optionname")
        val optionName: String
    )
}
