/*
 * Wraps a single AccountAddress in an immutable data class.
 */
package com.evdaro.core.billing.entities

data class AccountAddressHolder(val address: AccountAddress)
