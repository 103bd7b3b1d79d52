/*
 * Groups an order account's name, contact and address; each is nullable, mutable and null until
 * set.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

data class OrderAccount(
    @Json(name = "name")
    var name: Name? = null,
    @Json(name = "contact")
    var contact: Contact? = null,
    @Json(name = "address")
    var address: Address? = null
)
