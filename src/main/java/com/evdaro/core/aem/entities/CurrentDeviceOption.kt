/*
 * Wraps the JSON object found under "adminPage" and exposes its text fields as flat read-only
 * properties, so callers never reach into the nested AdminPage.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class CurrentDeviceOption(
    @Json(name = "adminPage")
    private val adminPage: AdminPage
) {

    val description: String
        get() = adminPage.description

    val apiCode: String
        get() = adminPage.apiCode

    val displayName: String
        get() = adminPage.displayName

    /**
     * The nested value is nullable, so a null detail reads as an empty string and callers always
     * get a non-null String.
     */
    val additionalDetails: String
        get() = adminPage.additionalDetails ?: ""

    val additionalDetailsLinkText: String
        get() = adminPage.additionalDetailsLinkText ?: ""

    /**
     * The JSON key for apiCode is lowercase "apicode", unlike the property name.
     */
    data class AdminPage(
        @Json(name = "apicode")
        val apiCode: String,
        @Json(name = "displayName")
        val displayName: String,
        @Json(name = "description")
        val description: String,
        @Json(name = "additionalDetailsLinkText")
        val additionalDetailsLinkText: String? = "",
        @Json(name = "additionalDetails")
        val additionalDetails: String? = "")
}
