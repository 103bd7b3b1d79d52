package com.evdaro.core.authentication.entities

import com.squareup.moshi.Json as g_2

data class SimAuth(
    @g_2(name = "imsi")
    val imsi: String,
    @g_2(name = "authToken")
    val authToken: String,
    @g_2(name = "nonce")
    val nonce: String) {
    /**
     * Lists each field on its own line, labelled by property name.
     */
    override fun toString(): String {
        return "imsi: $imsi" + "\nauthToken: $authToken" + "\nnonce: $nonce"
    }
}
