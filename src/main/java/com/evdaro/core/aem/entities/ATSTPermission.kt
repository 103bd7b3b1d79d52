package com.evdaro.core.aem.entities

import com.squareup.moshi.Json as g_2

/**
 * atstLists is required, with no default, unlike the lists it holds.
 */
data class ATSTPermission(
    @g_2(name = "ATST-Lists") val atstLists: ATSTList
)
