/*
 * The same lease-to-loan link without bundles; the sequence is a String.
 */
package com.evdaro.core.account.entities

data class LeaseToLoanPrimaryContractSubmit(
    val leaseSequenceNumber: String,
    val leaseNumber: String,
    val loanNumber: String,
)
