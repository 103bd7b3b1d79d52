package com.evdaro.core.sales.entities.pickup

import com.squareup.moshi.Json as g_2
import java.io.Serializable

/**
 * A day can list several open ranges, and openHours may also be null or empty.
 */
data class RetailPartnerHours(
    @g_2(name = "dayOfWeek")
    val dayOfWeek: String? = null,
    @g_2(name = "operationalHours")
    val operationalHours: OperationalHours? = null,
    @g_2(name = "openHours")
    val openHours: List<OpenHours>? = null
) : Serializable
