/*
 * Pairs an account id with a single yes-or-no eligibility flag.
 */
package com.evdaro.core.sales.entities.lookup

data class AddLineEligibility(val accountId: String,
                              val isEligible: Boolean)
