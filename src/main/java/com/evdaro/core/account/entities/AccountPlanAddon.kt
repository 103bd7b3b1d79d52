/*
 * Holds one plan add-on, priced as a BigDecimal and carrying two promotion flags. The nested enums
 * give it a status and a type, and each @Json name ties a constant to its exact JSON string.
 */
package com.evdaro.core.account.entities

import com.squareup.moshi.Json
import java.math.BigDecimal

data class AccountPlanAddon(
    val sku: String,
    val description: String,
    val status: Status,
    val type: Type,
    val price: BigDecimal,
    val isOnPromotion: Boolean,
    val isHasPromotionalOfferButNotEligible: Boolean) {
    enum class Status {
        @Json(name = "NEW_REQUIRED_SOC")
        NEW_REQUIRED_SOC,

        @Json(name = "CARRY_FORWARD_REQUIRED_SOC")
        CARRY_FORWARD_REQUIRED_SOC,

        @Json(name = "SYSTEM_REMOVED_REQUIRED_SOC")
        SYSTEM_REMOVED_REQUIRED_SOC,

        UNKNOWN
    }

    enum class Type {
        @Json(name = "MRC_SOC")
        MRC_SOC,

        @Json(name = "UPCHARGE_SOC")
        UPCHARGE_SOC,

        @Json(name = "PROMOTIONAL_SOC")
        PROMOTIONAL_SOC,

        @Json(name = "PLAN_INCLUDED_SOC")
        PLAN_INCLUDED_SOC,

        @Json(name = "DEVICE_ACCESS_LEVEL_SOC")
        DEVICE_ACCESS_LEVEL_SOC,

        @Json(name = "UNKNOWN_SOC")
        UNKNOWN_SOC,

        /**
         * This is separate from UNKNOWN_SOC, which is a named JSON value. Without an annotation,
         * this constant matches only the literal UNKNOWN.
         */
        UNKNOWN
    }
}
