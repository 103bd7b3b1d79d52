/*
 * Holds one technical spec title and value, both defaulting to empty strings.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class TechSpec(
    @Json(name = "specTitle") val specTitle: String = "",
    @Json(name = "specValue") val specValue: String = ""
)
