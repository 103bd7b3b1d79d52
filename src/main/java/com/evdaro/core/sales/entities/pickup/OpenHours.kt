/*
 * Holds one opening interval as raw begin and end strings, parsed by no code here.
 */
package com.evdaro.core.sales.entities.pickup

import com.squareup.moshi.Json
import java.io.Serializable

data class OpenHours(
    @Json(name = "begins")
    val begins: String? = null,
    @Json(name = "ends")
    val ends: String? = null

) : Serializable
