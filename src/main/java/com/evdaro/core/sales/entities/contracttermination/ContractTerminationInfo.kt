/*
 * Contract termination status and offered options for one subscription; the status is a plain
 * String, and the expected values are listed as companion constants.
 */
package com.evdaro.core.sales.entities.contracttermination

data class ContractTerminationInfo(
    val contractTerminationStatus: String,
    val showContinueBilling: Boolean,
    val contractTerminationESN: String?,
    val contractTerminationItemID: String?,
    val openContractSequenceNumber: String?,
    val contractTerminationOptions: List<ContractTerminationDetails>
) {
    /**
     * Checks only the status and the options, so a blank status with no options counts as default
     * even when the ESN or an id is set.
     */
    val isDefault: Boolean
        get() = contractTerminationStatus.isEmpty() && contractTerminationOptions.isEmpty()

    companion object {
        const val NO_NEED_TO_TERMINATE = "NO_NEED_TO_TERMINATE"
        const val MANDATORY_TO_TERMINATE = "MANDATORY_TO_TERMINATE"
        const val OPTIONAL_TO_TERMINATE = "OPTIONAL_TO_TERMINATE"
        const val NOT_ELIGIBLE_TO_TERMINATE = "NOT_ELIGIBLE_TO_TERMINATE"
        const val LEASE_OR_LOAN_CLOSED = "LEASE_OR_LOAN_CLOSED"
        const val NOT_UPGRADE_ELIGIBLE = "NOT_UPGRADE_ELIGIBLE"
        const val WAIVED_TO_TERMINATE = "WAIVED_TO_TERMINATE"

        // Uses empty strings, not nulls, for the nullable ids and sets showContinueBilling to
        // false; isDefault is true for the result.
        fun makeDefault(): ContractTerminationInfo {
            return ContractTerminationInfo(
                contractTerminationStatus = "",
                showContinueBilling = false,
                contractTerminationESN = "",
                contractTerminationItemID = "",
                openContractSequenceNumber = "",
                contractTerminationOptions = emptyList()
            )
        }
    }
}
