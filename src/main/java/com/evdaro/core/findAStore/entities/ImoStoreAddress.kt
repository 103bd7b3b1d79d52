package com.evdaro.core.findAStore.entities

import com.squareup.moshi.Json

/**
 * Imo store location information.
 *
 * @param streetAddress    string used for street address
 * @param addressLocality  string used for city
 * @param addressRegion    string used for state
 * @param postalCode       string used for zip/postal code
 */
data class ImoStoreAddress(
    @Json(name = "streetAddress")
    val streetAddress: String,

    @Json(name = "addressLocality")
    val addressLocality: String,

    @Json(name = "addressRegion")
    val addressRegion: String,

    @Json(name = "postalCode")
    val postalCode: String,
)
