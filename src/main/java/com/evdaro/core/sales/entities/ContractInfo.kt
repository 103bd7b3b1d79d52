/*
 * Holds contract and payment options read by Moshi; every property is nullable and starts as null,
 * so a key missing from the JSON leaves it null.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class ContractInfo {
    @Json(name = "offerGroupCode")
    var offerGroupCode: String? = null

    @Json(name = "contractId")
    var contractId: String? = null

    @Json(name = "promoCode")
    var promoCode: String? = null

    @Json(name = "flex")
    var flex: Boolean? = null

    @Json(name = "flexIndicator")
    var flexIndicator: Boolean? = null

    @Json(name = "purchaseMethod")
    var purchaseMethod: PurchaseMethod? = null

    @Json(name = "paymentDuration")
    var paymentDuration: Int? = null

    @Json(name = "creditCheckNeeded")
    var creditCheckNeeded: Boolean? = null

    @Json(name = "tradeInRequired")
    var tradeInRequired: Boolean? = null

    enum class PurchaseMethod {
        @Json(name = "Lease")
        Lease,

        @Json(name = "InstallmentBilling")
        InstallmentBilling,

        @Json(name = "FULL_SRP")
        FULL_SRP,

        @Json(name = "SUBSIDY")
        SUBSIDY,

        UNKNOWN;
    }
}
