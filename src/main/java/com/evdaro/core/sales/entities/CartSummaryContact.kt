/*
 * Holds an optional address, contact and name, each read by Moshi from its same-named key.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class CartSummaryContact {
    @Json(name = "address")
    var address: Address? = null

    @Json(name = "contact")
    var contact: Contact? = null

    @Json(name = "name")
    var name: Name? = null
}
