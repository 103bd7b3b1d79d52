/*
 * Pairs an eligibility check string with a required Boolean indicator.
 */
package com.evdaro.core.account.entities

data class EligibilityResultItem(val eligibilityCheck: String,
                                 val eligibilityCheckInd: Boolean)
