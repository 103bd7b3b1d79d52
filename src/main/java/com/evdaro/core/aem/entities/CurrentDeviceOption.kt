package com.evdaro.core.aem.entities

import com.squareup.moshi.Json as g_2

data class CurrentDeviceOption(
    @g_2(name = "adminPage")
    private val adminPage: AdminPage
) {

    val description: String
        get() = adminPage.description

    val apiCode: String
        get() = adminPage.apiCode

    val displayName: String
        get() = adminPage.displayName

    /**
     * A null from the payload becomes an empty string here, so callers never see null.
     */
    val additionalDetails: String
        get() = adminPage.additionalDetails ?: ""

    val additionalDetailsLinkText: String
        get() = adminPage.additionalDetailsLinkText ?: ""

    /**
     * Only the two detail fields are nullable, with empty defaults; the getters above turn null
     * into an empty string.
     */
    data class AdminPage(
        @g_2(name = "apicode")
        val apiCode: String,
        @g_2(name = "displayName")
        val displayName: String,
        @g_2(name = "description")
        val description: String,
        @g_2(name = "additionalDetailsLinkText")
        val additionalDetailsLinkText: String? = "",
        @g_2(name = "additionalDetails")
        val additionalDetails: String? = "")
}
