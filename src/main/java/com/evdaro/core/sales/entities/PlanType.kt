package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

enum class PlanType {
    @Json(name = "SHARED")
    SHARED,
    @Json(name = "INDIVIDUAL")
    INDIVIDUAL,
    /**
     * UNKNOWN has no Json name, unlike SHARED and INDIVIDUAL.
     */
    UNKNOWN
}
