/*
 * Reports whether upgrade eligibility could be determined, with an optional failure code and
 * optional details. The constructor does not enforce which of these goes with each value of
 * eligibilityDetermined.
 */
package com.evdaro.core.sales.entities.lookup

data class UpgradeEligibilityInfo(
        val eligibilityDetermined: Boolean,
        val eligibilityDeterminationFailureCode: FailureCode? = null,
        val upgradeEligibilityDetails: UpgradeEligibilityDetails? = null
) {
    enum class FailureCode {
        SUBSCRIBER_HAS_BOTH_LEASE_LOAN_OPEN,
        SUBSCRIBER_HAS_MULTIPLE_OPEN_LEASES,
        PENDING_UPGRADE_TRANSACTION,
        SUBSCRIBER_IN_CART,
        EAI_ERROR,
        UNKNOWN
    }
}
