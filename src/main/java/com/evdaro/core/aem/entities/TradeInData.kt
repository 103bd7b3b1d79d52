package com.evdaro.core.aem.entities

import com.squareup.moshi.Json as g_2

/**
 * carriers has no default, so every instance needs a list.
 */
data class TradeInData(
    @g_2(name = "carriers") val carriers: List<Carrier>
)
