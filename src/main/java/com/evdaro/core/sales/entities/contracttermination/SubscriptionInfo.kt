/*
 * Models a subscriber's line and device along with its open contracts, and defines a default
 * placeholder value that has empty ids and no optional data. makeDefault builds that placeholder
 * and isDefault recognizes it by checking every field, so both must change together when fields
 * are added.
 */
package com.evdaro.core.sales.entities.contracttermination

data class SubscriptionInfo(val subscriberId: String,
                            val ptn: String,
                            val subscriberDisplayName: String?,
                            val itemId: String?,
                            val deviceType: String?,
                            val itemModelName: String?,
                            val currentDeviceESN: String?,
                            val openContractItemID: String?,
                            val openContractESN: String?,
                            val openContracts: MutableList<OpenContracts>?) {

    /**
     * True only when both ids are empty and all eight nullable fields are null; an empty
     * openContracts list is not null, so it makes the instance non-default.
     */
    val isDefault: Boolean
        get() = subscriberId == "" && ptn == ""
                && subscriberDisplayName == null
                && currentDeviceESN == null
                && itemId == null
                && deviceType == null
                && itemModelName == null
                && openContractItemID == null
                && openContractESN == null
                && openContracts == null

    companion object {

        fun makeDefault(): SubscriptionInfo {
            // Arguments follow constructor order: subscriberId and ptn, then eight nulls.
            return SubscriptionInfo("", "", null, null, null, null, null, null, null, null)
        }
    }

    /**
     * Describes one open contract; every field may be null, and the monthly amount is kept as
     * text.
     */
    data class OpenContracts(val openContractSequenceNumber: String?,
                             val openContractType: String?,
                             val openContractItemID: String?,
                             val openContractESN: String?,
                             val openContractMonthlyAmount: String?,
                             val openContractLeaseInfo: OpenContractLeaseInfo?)

    /**
     * Both flags are nullable, so an unknown value (null) stays distinct from false.
     */
    data class OpenContractLeaseInfo(val inMonthToMonth: Boolean?,
                                     val flexLease: Boolean?)
}
