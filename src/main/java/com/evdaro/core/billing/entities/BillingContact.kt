/*
 * Mutable, Serializable contact whose fields default to null except isForceUpdate, which defaults
 * to false and is read and written by Moshi under the JSON key forceUpdate.
 */
package com.evdaro.core.billing.entities

import com.squareup.moshi.Json

import java.io.Serializable

data class BillingContact(var id: String? = null,
                          var firstName: String? = null,
                          var lastName: String? = null,
                          var phoneNumber: String? = null,
                          @Json(name = "forceUpdate")
                          var isForceUpdate: Boolean? = false,
                          var address: AccountAddress? = null) : Serializable
