/*
 * Holds the shop carousel's targeter details, read by Moshi from one path-shaped JSON key.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

data class ShopTargeter(
    var name: String?=null,
    @Json(name = "/SprintApp/ShopApp/Browse/ShopCarousel")
    val shopTargeters: List<TargeterDetails>
)
