/*
 * Links a loan number to a lease sequence number for submitting a loan contract.
 */
package com.evdaro.core.account.entities

data class LoanContractSubmit(val loanNumber: String, val leaseSequenceNumber: String)
