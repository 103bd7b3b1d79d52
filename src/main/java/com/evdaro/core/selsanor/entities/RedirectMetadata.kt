/*
 * Holds the nai value and its auth token (JSON key nai_auth_token) and appends both to a base URL
 * as &-joined query parameters.
 */
package com.evdaro.core.selsanor.entities

import com.squareup.moshi.Json

data class RedirectMetadata(
    val nai: String? = null,
    @Json(name = "nai_auth_token")
    val naiAuthToken: String? = null
) {
    fun buildRedirectUrl(baseRedirectUrl: String): String {
        return baseRedirectUrl + "&nai=$nai&nai_auth_token=$naiAuthToken"

    }
}
