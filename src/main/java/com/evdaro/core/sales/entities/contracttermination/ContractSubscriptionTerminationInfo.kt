/*
 * Pairs one subscription's info with its contract termination info.
 */
package com.evdaro.core.sales.entities.contracttermination

data class ContractSubscriptionTerminationInfo(
    val subscriptionInfo: SubscriptionInfo,
    val contractTerminationInfo: ContractTerminationInfo
) {
    /**
     * True only when both halves report default, so a single filled-in half makes the whole pair
     * non-default.
     */
    val isDefault: Boolean
        get() = subscriptionInfo.isDefault && contractTerminationInfo.isDefault

    companion object {
        fun makeDefault(): ContractSubscriptionTerminationInfo {
            return ContractSubscriptionTerminationInfo(
                subscriptionInfo = SubscriptionInfo.makeDefault(),
                contractTerminationInfo = ContractTerminationInfo.makeDefault()
            )
        }
    }
}
