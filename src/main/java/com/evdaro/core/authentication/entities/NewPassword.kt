/*
 * Holds two plain strings: a transaction id and a new password.
 */
package com.evdaro.core.authentication.entities

data class NewPassword(
    val transactionId: String,
    val newPassword: String)
