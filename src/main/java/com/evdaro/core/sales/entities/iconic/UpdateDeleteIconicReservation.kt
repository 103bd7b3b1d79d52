/*
 * Has the same fields as AddIconicReservation plus uid, but every field has a default here, with
 * uid set to -1.
 */
package com.evdaro.core.sales.entities.iconic

data class UpdateDeleteIconicReservation(
    val itemId: String = "",
    val deviceInfo: String = "",
    val uid: Int = -1,
    val ban: String? = null,
    val email: String? = null
)
