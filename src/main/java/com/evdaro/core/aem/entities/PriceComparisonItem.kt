package com.evdaro.core.aem.entities

import com.squareup.moshi.Json as g_2
import java.io.Serializable

/**
 * Every field defaults to null, so an entry missing any value still builds; callers must handle
 * null text and prices.
 */
data class PriceComparisonItem(
    @g_2(name = "optionTitle")
    val title: String? = null,

    @g_2(name = "withSprintCompleteOptionText")
    val withProtectionText: String? = null,

    @g_2(name = "withSprintCompleteOptionPrice")
    val withProtectionPrice: String? = null,

    @g_2(name = "withoutSprintCompleteOptionText")
    val withoutProtectionText: String? = null,

    @g_2(name = "withoutSprintCompleteOptionPrice")
    val withoutProtectionPrice: String? = null,
): Serializable
