/*
 * Holds upgrade eligibility as a required status plus an optional date and ineligibility reason,
 * both of which stay null unless they are supplied.
 */
package com.evdaro.core.sales.entities.lookup

import org.threeten.bp.LocalDate

data class UpgradeEligibilityDetails(
        val upgradeEligiblityStatus: UpgradeEligibilityStatus,
        val eligibilityDate: LocalDate? = null,
        val jumpIneligibilityReasonInfo: JumpIneligibilityReasonInfo? = null
) {
    enum class UpgradeEligibilityStatus {
        UPGRADE_ELIGIBLE,
        EARLY_UPGRADE_ELIGIBLE,
        NOT_UPGRADE_ELIGIBLE,
        JOD_UPGRADE_ELIGIBLE,
        JUMP_UPGRADE_ELIGIBLE,
        UNKNOWN
    }
}
