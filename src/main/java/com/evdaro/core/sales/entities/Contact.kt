package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

/**
 * A customer's phone and e-mail, both nullable and null until set.
 */
class Contact {
    @Json(name = "phone")
    var phone: String? = null

    @Json(name = "email")
    var email: String? = null
}
