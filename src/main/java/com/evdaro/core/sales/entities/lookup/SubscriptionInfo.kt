/*
 * Holds one subscription's data: only subscriberId is required, and every other field defaults to
 * null when it is omitted.
 */
package com.evdaro.core.sales.entities.lookup

data class SubscriptionInfo(
        val subscriberId: String,
        val currentDeviceESN: String? = null,
        val ptn: String? = null,
        val subscriberDisplayName: String? = null,
        val itemId: String? = null,
        val itemModelName: String? = null,
        val openContractItemID: String? = null,
        val openContractESN: String? = null,
        val deviceType: SalesDeviceType? = null,
        val openContracts: List<OpenContracts>? = null
) {
    /**
     * These are compile-time label strings, and nothing in this class reads them or ties them to
     * deviceType.
     */
    companion object {
        const val SMART_PHONES = "Smart Phones"
        const val FEATURE_PHONES = "Featured Phone"
    }
}
