/*
 * Wraps a single non-null username string in its own type.
 */
package com.evdaro.core.authentication.entities

data class UserName(val username: String)
