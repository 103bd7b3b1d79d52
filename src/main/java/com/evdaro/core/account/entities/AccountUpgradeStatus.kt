/*
 * Bundles upgrade flags that default to false, optional eligibility date strings, a status that
 * defaults to UNKNOWN and optional jump details.
 */
package com.evdaro.core.account.entities

data class AccountUpgradeStatus (
    val eligible: Boolean = false,
    val lease: Boolean = false,
    val installmentBilling: Boolean = false,
    val subsidy: Boolean = false,
    val leaseEligibleDate: String? = null,
    val installmentBillingEligibleDate: String? = null,
    val subsidyEligibleDate: String? = null,
    val upgradeEligibilityStatus: UpgradeEligibilityStatus? = UpgradeEligibilityStatus.UNKNOWN,
    val jump: JumpDetails? = null
)
