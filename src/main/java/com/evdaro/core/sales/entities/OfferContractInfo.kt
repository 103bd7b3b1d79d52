package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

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
        @Json(name = "Lease")
        Lease,

        @Json(name = "InstallmentBilling")
        InstallmentBilling,

        @Json(name = "FULL_SRP")
        FULL_SRP,

        @Json(name = "SUBSIDY")
        SUBSIDY,
        /**
         * DEFAULT is the only constant without a Json name; it is the purchaseType used when none
         * is given.
         */
        DEFAULT
    }
}
