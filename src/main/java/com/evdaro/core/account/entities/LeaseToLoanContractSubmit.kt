/*
 * Links a lease number and sequence to a loan number, with a bundle list.
 */
package com.evdaro.core.account.entities

data class LeaseToLoanContractSubmit(
    val leaseSequenceNumber: String,
    val leaseNumber: String,
    val loanNumber: String,
    val bxgxBundleList: List<BxgxBundleListInfo>,
)
