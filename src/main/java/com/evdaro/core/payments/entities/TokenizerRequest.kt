/*
 * Holds only the pan string, with no other request fields.
 */
package com.evdaro.core.payments.entities

data class TokenizerRequest(
    val pan: String
)
