package com.evdaro.core.payments.entities

import com.squareup.moshi.Json as g_2
import java.math.BigDecimal

/**
 * Every field has a default, so an absent value reads as null, false or 0; a zero duration looks
 * the same as a missing one.
 */
data class MonthlyAdjustmentCode(
        @g_2(name = "mac")
        val mac: String? = null,
        @g_2(name = "isExisting")
        val isExisting: Boolean = false,
        @g_2(name = "duration")
        val duration: Int = 0,
        @g_2(name = "currentDiscount")
        val currentDiscount: BigDecimal? = null,
        @g_2(name = "availableDiscount")
        val availableDiscount: BigDecimal? = null,
        @g_2(name = "batchProcessInd")
        val isBatchProcess: Boolean = false,
        @g_2(name = "macType")
        val macType: List<MacTypes>? = null)
