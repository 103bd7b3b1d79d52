package com.evdaro.core.authentication.entities

import com.squareup.moshi.Json as g_2

/**
 * Only refreshToken carries a g_2 name; clientKey has no annotation.
 */
data class RefreshRequest(
    @g_2(name = "refresh_token")
    internal val refreshToken: String,
    internal val clientKey: String)
