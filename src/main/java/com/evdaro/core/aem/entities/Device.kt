/*
 * A Moshi-mapped JSON record that holds two required strings.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class Device(
    @Json(name = "tradeInModel") val tradeInModel: String,
    @Json(name = "tradeInProductId") val tradeInProductId: String
)
