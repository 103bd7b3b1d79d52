/*
 * Holds one informational entry from a cart status. The entry has a code, a message, details, a
 * link and the field it concerns, all as nullable strings.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class CartInformation {
    @Json(name = "errorCode")
    var errorCode: String? = null

    @Json(name = "errorMessage")
    var errorMessage: String? = null

    @Json(name = "errorInfo")
    var errorInfo: String? = null

    @Json(name = "url")
    var url: String? = null

    @Json(name = "field")
    var field: String? = null

    @Json(name = "fieldCollectionId")
    var fieldCollectionId: String? = null
}
