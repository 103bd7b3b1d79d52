package com.evdaro.core.account.entities

import com.squareup.moshi.Json as JsonName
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
        @JsonName(name = "NEW_REQUIRED_SOC")
        NEW_REQUIRED_SOC,

        @JsonName(name = "CARRY_FORWARD_REQUIRED_SOC")
        CARRY_FORWARD_REQUIRED_SOC,

        @JsonName(name = "SYSTEM_REMOVED_REQUIRED_SOC")
        SYSTEM_REMOVED_REQUIRED_SOC,

        /**
         * UNKNOWN is the only Status constant without a JSON name.
         */
        UNKNOWN
    }

    enum class Type {
        @JsonName(name = "MRC_SOC")
        MRC_SOC,

        @JsonName(name = "UPCHARGE_SOC")
        UPCHARGE_SOC,

        @JsonName(name = "PROMOTIONAL_SOC")
        PROMOTIONAL_SOC,

        @JsonName(name = "PLAN_INCLUDED_SOC")
        PLAN_INCLUDED_SOC,

        @JsonName(name = "DEVICE_ACCESS_LEVEL_SOC")
        DEVICE_ACCESS_LEVEL_SOC,

        @JsonName(name = "UNKNOWN_SOC")
        UNKNOWN_SOC,

        /**
         * UNKNOWN_SOC is a named wire value, while UNKNOWN is a separate constant with no JSON
         * name.
         */
        UNKNOWN
    }
}
