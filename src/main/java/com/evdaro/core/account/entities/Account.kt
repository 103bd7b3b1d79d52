/*
 * Carries one account's identity, billing and status fields, with defaults for all but
 * billCycleDay; the companion constants hold accountStatus codes.
 */
package com.evdaro.core.account.entities

data class Account(
    val id: String = "",
    val firstName: String? = "",
    val lastName: String? = "",
    val subtype: String = "",
    val type: String = "",
    val brandCode: String = "",
    val billCycleDay: Int,
    val creditClass: String? = "",
    val creditClassDesc: String? = "",
    val earlyLifeUser: Boolean = false,
    val accountStatus: String = "",
    val billDeliveryMethod: String = "",
    val corpId: String = "") {

    /**
     * Secondary constructor fills the fields it does not take with "" and false.
     */
    constructor(
        id: String,
        type: String,
        subtype: String,
        billCycleDay: Int,
        firstName: String,
        lastName: String
    ) : this(id, firstName, lastName, subtype, type, "", billCycleDay, "", "", false, "", "", "")

    /**
     * These single-letter values are compared against accountStatus.
     */
    companion object {
        const val ACCOUNT_STATUS_OPEN = "O"
        const val ACCOUNT_STATUS_CANCELED = "N"
        const val ACCOUNT_STATUS_SUSPENDED = "S"
    }
}
