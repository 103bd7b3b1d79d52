/*
 * Only deviceInfo lacks a default; itemId defaults to empty, the others to null.
 */
package com.evdaro.core.sales.entities.iconic

data class AddIconicReservation(
    val itemId: String = "",
    val deviceInfo: String,
    val ban: String? = null,
    val subscriberId: String? = null,
    val email: String? = null
)
