/*
 * Holds the reserved legal text, which Moshi reads from the reservedlegaltext key.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json
import java.io.Serializable

data class ReservedLegalText(
    @Json(name = "reservedlegaltext")
    val legalText: String
): Serializable
