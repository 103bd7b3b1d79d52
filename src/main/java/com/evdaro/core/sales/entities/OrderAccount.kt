package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * All three parts are nullable vars and start as null.
 */
data class OrderAccount(
    @g_2(name = "name")
    var name: Name? = null,
    @g_2(name = "contact")
    var contact: Contact? = null,
    @g_2(name = "address")
    var address: Address? = null
)
