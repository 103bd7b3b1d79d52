/*
 * Carries the single lease sequence number that identifies which loan contract to cancel.
 */
package com.evdaro.core.account.entities

data class LoanContractCancel(val leaseSequenceNumber: String)
