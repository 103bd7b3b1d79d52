package com.evdaro.core.account.entities

import androidx.annotation.Keep

/**
 * Represents active lines upgrade eligibility
 *
 * Indicates if the line is eligible for an upgrade and under what terms.
 */
@Keep
enum class UpgradeEligibilityStatus {
    /**
     * These are the eligible outcomes, differing only in terms. NOT_UPGRADE_ELIGIBLE and UNKNOWN
     * are the other outcomes.
     */
    UPGRADE_ELIGIBLE,
    EARLY_UPGRADE_ELIGIBLE,
    NOT_UPGRADE_ELIGIBLE,
    JUMP_UPGRADE_ELIGIBLE,
    JUMP_UPGRADE_ELIGIBLE_WITH_PAYMENT,
    JOD_UPGRADE_ELIGIBLE,
    UNKNOWN
}
