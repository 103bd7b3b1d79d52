package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

data class OfferContractInfo(
    val contractName: String = "",
    val purchaseType: PurchaseType = PurchaseType.DEFAULT,
    val commitmentTerm: Int = 0,
    val priceCode: String = "",
    val offerGroupCode: String? = null,
    val paymentDuration: Int = 0,
    val tradeInRequired: Boolean = false,
    val creditCheckNeeded: Boolean = false
) {
    enum class PurchaseType {
        @g_2(name = "Lease")
        Lease,

        @g_2(name = "InstallmentBilling")
        InstallmentBilling,

        @g_2(name = "FULL_SRP")
        FULL_SRP,

        @g_2(name = "SUBSIDY")
        SUBSIDY,
        /**
         * DEFAULT is the only constant without a g_2 name; it is the purchaseType used when none
         * is given.
         */
        DEFAULT
    }
}
