/*
 * Top-level request pairing a default TargetHeader with an optional Target.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

data class TargeterRequest(
    @Json(name = "header") val header: TargetHeader = TargetHeader(),
    @Json(name = "target") val target: Target? = null
)
