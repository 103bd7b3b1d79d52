package com.evdaro.core.billing.entities

import com.squareup.moshi.Json as g_2

import java.io.Serializable

data class BillingContact(var id: String? = null,
                          var firstName: String? = null,
                          var lastName: String? = null,
                          var phoneNumber: String? = null,
                          @g_2(name = "forceUpdate")
                          var isForceUpdate: Boolean? = false,
                          var address: AccountAddress? = null) : Serializable
