/*
 * Holds only the token string, with no status or error field.
 */
package com.evdaro.core.payments.entities

data class TokenizerResponse(
    val token: String
)
