/*
 * Optional wrapper around RequestParameters, serialized under the requestParameters key.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

data class TargeterParameters(
    @Json(name = "requestParameters") val requestParameters: RequestParameters? = null
)
