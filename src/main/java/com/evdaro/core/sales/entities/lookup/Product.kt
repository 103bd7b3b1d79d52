/*
 * Groups device items under a product ID with a default item ID; none may be null.
 */
package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json

data class Product(
    @Json(name = "defaultItemId")
    val defaultItemId: String,
    @Json(name = "items")
    val items: List<DeviceItem>,
    @Json(name = "productId")
    val productId: String
)
