/*
 * Wraps the carrier list that Moshi reads from the JSON "carriers" field.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class TradeInData(
    @Json(name = "carriers") val carriers: List<Carrier>
)
