/*
 * Holds one monthly adjustment code record read from JSON through Moshi key names, where the key
 * batchProcessInd fills isBatchProcess.
 */
package com.evdaro.core.payments.entities

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * The two BigDecimal discounts default to null, so an absent amount stays distinct from zero,
 * while duration defaults to 0.
 */
data class MonthlyAdjustmentCode(
        @Json(name = "mac")
        val mac: String? = null,
        @Json(name = "isExisting")
        val isExisting: Boolean = false,
        @Json(name = "duration")
        val duration: Int = 0,
        @Json(name = "currentDiscount")
        val currentDiscount: BigDecimal? = null,
        @Json(name = "availableDiscount")
        val availableDiscount: BigDecimal? = null,
        @Json(name = "batchProcessInd")
        val isBatchProcess: Boolean = false,
        @Json(name = "macType")
        val macType: List<MacTypes>? = null)
