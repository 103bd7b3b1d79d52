/*
 * Moshi-mapped error payload in which every field is nullable and stays null when its key is
 * missing.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class Error {

    @Json(name = "errorCode")
    var errorCode: String? = null

    @Json(name = "errorDescription")
    var errorDescription: String? = null

    /**
     * Int? keeps an absent index as null rather than zero.
     */
    @Json(name = "errorIndex")
    var errorIndex: Int? = null

    @Json(name = "errorMessage")
    var errorMessage: String? = null

    @Json(name = "errorParameters")
    var errorParameters: String? = null

    @Json(name = "errorSource")
    var errorSource: String? = null

    @Json(name = "errorInfo")
    var errorInfo: String? = null

    @Json(name = "url")
    var url: String? = null
}
