/*
 * Holds a manufacturer's name and devices, mapped from the JSON keys named in the annotations.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class Manufacturer(
        @Json(name = "devices") val devices: List<Device>,
        @Json(name = "name") val name: String
)
