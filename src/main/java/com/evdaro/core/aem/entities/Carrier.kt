/*
 * Holds a carrier name and its manufacturers, with JSON keys matching the property names.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class Carrier(
    @Json(name = "manufacturers") val manufacturers: List<Manufacturer>,
    @Json(name = "name") val name: String
)
