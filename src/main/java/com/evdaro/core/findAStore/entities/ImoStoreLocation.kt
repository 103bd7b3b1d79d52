/*
 * Holds a store's coordinates, address and UTC offset, given in whole hours as text; the offset
 * defaults to empty.
 */
package com.evdaro.core.findAStore.entities

import com.squareup.moshi.Json

data class ImoStoreLocation(

    @Json(name = "latitude")
    val latitude: Double,

    @Json(name = "longitude")
    val longitude: Double,

    @Json(name= "address")
    val address: ImoStoreAddress,

    @Json(name = "utcOffset")
    val timezone: String = ""
)
