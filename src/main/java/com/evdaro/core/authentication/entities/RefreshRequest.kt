package com.evdaro.core.authentication.entities

import com.squareup.moshi.Json

/**
 * Only refreshToken carries a Json name; clientKey has no annotation.
 */
data class RefreshRequest(
    @Json(name = "refresh_token")
    internal val refreshToken: String,
    internal val clientKey: String)
