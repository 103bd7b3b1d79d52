/*
 * Describes one device payment option as read by Moshi; all of its fields sit in the nested admin
 * page object, and each property is bound to the JSON key named in its annotation.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class DevicePaymentOption(
    @Json(name = "adminPage")
    val adminPage: AdminPage? = null
) {
    /**
     * JSON keys are mostly all lower case, so the annotations are what link them to the camel-case
     * properties.
     */
    data class AdminPage(
        @Json(name = "optiondescription")
        val optionDescription: String? = null,
        @Json(name = "optionkey")
        val optionKey: String? = null,
        @Json(name = "optionname")
        val optionName: String? = null,
        @Json(name = "paymentOptionLabel")
        val paymentOptionLabel: String? = null,
        @Json(name = "textIsRich")
        val isTextIsRich: Boolean = false,
        @Json(name = "optionportinintent")
        val optionPortInIntet: String?
    )
}
