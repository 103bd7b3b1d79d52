/*
 * Holds a SIM's imsi, auth token and nonce, with JSON names matching the property names.
 */
package com.evdaro.core.authentication.entities

import com.squareup.moshi.Json

data class SimAuth(
    @Json(name = "imsi")
    val imsi: String,
    @Json(name = "authToken")
    val authToken: String,
    @Json(name = "nonce")
    val nonce: String) {
    override fun toString(): String {
        return "imsi: $imsi" + "\nauthToken: $authToken" + "\nnonce: $nonce"
    }
}
