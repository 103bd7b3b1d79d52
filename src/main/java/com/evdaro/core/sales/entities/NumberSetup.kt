/*
 * Immutable data classes holding a number setup: an optional carrier, a flag for validating
 * account info offline, a list of port-in entries, and an optional account whose fields are all
 * nullable.
 */
package com.evdaro.core.sales.entities

data class NumberSetup(
    val carrier: String?,
    val validateAccountInfoOffline: Boolean,
    val subscriptionPortInInfo: List<SubscriptionPortInInfo>,
    val portInAccount: PortInAccount?
) {
    /**
     * Data-class equality compares all three fields, so entries sharing a uniqueId but differing
     * in line type or ptn are not equal.
     */
    data class SubscriptionPortInInfo (
        val uniqueId: String,
        val selectedLineType: SelectedLineType,
        val ptn: String?
    ) {
        enum class SelectedLineType {
            LCA,
            PORT,
            UNKNOWN
        }
    }

    data class PortInAccount(
        val accountType: AccountType?,
        val companyName: String?,
        val ssn: String?,
        val fein: String?,
        val accountName: AccountName?,
        val accountNumber: String?,
        val accountPin: String?,
        val accountAddress: Address?
    ) {
        data class AccountName (
            val firstName: String,
            val lastName: String
        )

        enum class AccountType {
            PORT_IN_PERSONAL,
            PORT_IN_BUSINESS,
            UNKNOWN
        }
    }
}
