package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * A customer's phone and e-mail, both nullable and null until set.
 */
class Contact {
    @g_2(name = "phone")
    var phone: String? = null

    @g_2(name = "email")
    var email: String? = null
}
