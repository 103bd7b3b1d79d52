/*
 * Wraps the JSON targeters array as ShopTargeter entries, required and non-null.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

data class TargetersForShop(
    @Json(name = "targeters") val targeters: List<ShopTargeter>
)
