/*
 * Tells whether a store is open all day or by listed hours.
 */
package com.evdaro.core.sales.entities.pickup

import com.squareup.moshi.Json

enum class OperationalHours {
    @Json(name = "OPEN_ALL_DAY")
    OPEN_ALL_DAY,
    @Json(name = "OPEN_BY_HOURS")
    OPEN_BY_HOURS,
    UNKNOWN
}
