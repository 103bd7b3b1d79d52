/*
 * Moshi maps the JSON field CustomerPreference onto confirmation.
 */
package com.evdaro.core.userpermissions.entities

import com.squareup.moshi.Json

data class PermissionPreferencesResponse(
    @Json(name = "CustomerPreference")
    val confirmation: String
)
