/*
 * Holds a submission's outcome: a status plus an order key that may be null.
 */
package com.evdaro.core.account.entities

data class LoanContractSubmitResponse(val status: LoanContractStatus, val orderKey: String?)
