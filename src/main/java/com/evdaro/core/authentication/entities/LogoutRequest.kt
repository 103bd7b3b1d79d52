/*
 * Pairs access and refresh tokens, each with its own client key.
 */
package com.evdaro.core.authentication.entities

data class LogoutRequest(internal val access_token: String, internal val accessClientKey: String,
            internal val refresh_token: String, internal val refreshClientKey: String)
