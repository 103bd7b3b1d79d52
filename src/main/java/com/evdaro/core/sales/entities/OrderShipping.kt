/*
 * Shipping choice for an order: a shipping code and optional alternate address.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class OrderShipping {
    @Json(name = "alternateShippingAddress")
    var alternateShippingAddress: Address? = null

    @Json(name = "code")
    var code: String? = null
}
