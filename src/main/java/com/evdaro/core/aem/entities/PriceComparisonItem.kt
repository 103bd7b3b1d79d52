/*
 * Holds one price comparison option read from JSON by Moshi: a title, plus a text and a price for
 * the choice with protection and the choice without it.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json
import java.io.Serializable

data class PriceComparisonItem(
    @Json(name = "optionTitle")
    val title: String? = null,

    @Json(name = "withSprintCompleteOptionText")
    val withProtectionText: String? = null,

    @Json(name = "withSprintCompleteOptionPrice")
    val withProtectionPrice: String? = null,

    @Json(name = "withoutSprintCompleteOptionText")
    val withoutProtectionText: String? = null,

    @Json(name = "withoutSprintCompleteOptionPrice")
    val withoutProtectionPrice: String? = null,
): Serializable
