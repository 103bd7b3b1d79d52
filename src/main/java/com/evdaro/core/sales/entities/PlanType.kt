package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

enum class PlanType {
    @g_2(name = "SHARED")
    SHARED,
    @g_2(name = "INDIVIDUAL")
    INDIVIDUAL,
    /**
     * UNKNOWN has no g_2 name, unlike SHARED and INDIVIDUAL.
     */
    UNKNOWN
}
