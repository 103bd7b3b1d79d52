package com.evdaro.core.aem.entities

import com.squareup.moshi.Json as g_2

/**
 * Both fields default to empty strings, allowing construction without arguments.
 */
data class TechSpec(
    @g_2(name = "specTitle") val specTitle: String = "",
    @g_2(name = "specValue") val specValue: String = ""
)
