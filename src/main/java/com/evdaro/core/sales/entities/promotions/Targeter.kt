/*
 * Names one targeter, asking for PROMOTION_COUNT keys with random off unless overridden.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

data class Targeter(
    @Json(name = "targeterName") val targeterName: String,
    @Json(name = "numberOfKeys") val numberOfKeys: Int = PROMOTION_COUNT,
    @Json(name = "random") val random: Boolean = false
)
