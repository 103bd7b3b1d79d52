/*
 * Gives one weekday's schedule: an OperationalHours mode plus zero or more OpenHours intervals,
 * all optional so missing JSON fields stay null.
 */
package com.evdaro.core.sales.entities.pickup

import com.squareup.moshi.Json
import java.io.Serializable

data class RetailPartnerHours(
    @Json(name = "dayOfWeek")
    val dayOfWeek: String? = null,
    @Json(name = "operationalHours")
    val operationalHours: OperationalHours? = null,
    @Json(name = "openHours")
    val openHours: List<OpenHours>? = null
) : Serializable
