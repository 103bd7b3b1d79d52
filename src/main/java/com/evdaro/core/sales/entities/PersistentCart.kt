/*
 * Holds a profile id and its persistent cart item count, both optional, with field names mapped
 * for Moshi JSON.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

data class PersistentCart(
    @Json(name = "persistentCartItemsQty") val persistentCartItemsQty: Int? = null,
    @Json(name = "profileId") val profileId: String? = null
)
