/*
 * Names which targeters to query, with optional extra parameters for the request.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

data class Target(
    @Json(name = "targeters") val targeters: List<Targeter>,
    @Json(name = "targeterParameters") val targeterParameters : TargeterParameters? = null
)
