package com.evdaro.core.findAStore.entities

import com.squareup.moshi.Json as g_2

/**
 * Imo store location information.
 *
 * @param streetAddress    string used for street address
 * @param addressLocality  string used for city
 * @param addressRegion    string used for state
 * @param postalCode       string used for zip/postal code
 */
data class ImoStoreAddress(
    @g_2(name = "streetAddress")
    val streetAddress: String,

    @g_2(name = "addressLocality")
    val addressLocality: String,

    @g_2(name = "addressRegion")
    val addressRegion: String,

    @g_2(name = "postalCode")
    val postalCode: String,
)
