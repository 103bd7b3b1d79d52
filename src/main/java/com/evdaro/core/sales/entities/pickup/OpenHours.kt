package com.evdaro.core.sales.entities.pickup

import com.squareup.moshi.Json as g_2
import java.io.Serializable

/**
 * Both bounds stay as plain strings and may be null, even together.
 */
data class OpenHours(
    @g_2(name = "begins")
    val begins: String? = null,
    @g_2(name = "ends")
    val ends: String? = null

) : Serializable
