package com.evdaro.core.aem.entities

import com.squareup.moshi.Json as g_2

/**
 * Neither field has a default, so callers must always supply both.
 */
data class Manufacturer(
        @g_2(name = "devices") val devices: List<Device>,
        @g_2(name = "name") val name: String
)
