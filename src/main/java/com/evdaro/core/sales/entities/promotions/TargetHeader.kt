/*
 * Request header whose application id is "ECMA" unless a caller passes another.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

data class TargetHeader(
    @Json(name = "applicationId") val applicationId: String = "ECMA"
)
