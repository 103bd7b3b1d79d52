package com.evdaro.core.sales.entities.pickup

import com.squareup.moshi.Json as g_2

/**
 * UNKNOWN has no name annotation, unlike the two values above it.
 */
enum class OperationalHours {
    @g_2(name = "OPEN_ALL_DAY")
    OPEN_ALL_DAY,
    @g_2(name = "OPEN_BY_HOURS")
    OPEN_BY_HOURS,
    UNKNOWN
}
