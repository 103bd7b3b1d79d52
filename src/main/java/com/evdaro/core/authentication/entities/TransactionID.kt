/*
 * Wraps a single transaction id string in its own type.
 */
package com.evdaro.core.authentication.entities

data class TransactionID(
    val transactionId: String
)
