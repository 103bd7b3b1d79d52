/*
 * Lists the two possible outcomes of a loan contract call: success or unknown.
 */
package com.evdaro.core.account.entities

enum class LoanContractStatus {
    success, unknown
}
