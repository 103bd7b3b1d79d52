/*
 * Holds login credentials plus a client key, with fields internal to the module.
 */
package com.evdaro.core.authentication.entities

data class LoginRequest(internal val username: String, internal val password: String, internal val clientKey: String)
