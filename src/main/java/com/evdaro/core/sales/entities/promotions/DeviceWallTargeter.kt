/*
 * Holds the device wall's targeter details, read by Moshi from one path-shaped JSON key.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

data class DeviceWallTargeter(
    var name: String?=null,
    @Json(name = "/SprintApp/ShopApp/Browse/DeviceWallApp")
    val deviceWallTargeters: List<TargeterDetails>
)
