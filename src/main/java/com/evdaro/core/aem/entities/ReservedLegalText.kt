package com.evdaro.core.aem.entities

import com.squareup.moshi.Json as g_2
import java.io.Serializable

/**
 * Unlike the other models, legalText is non-null and has no default.
 */
data class ReservedLegalText(
    @g_2(name = "reservedlegaltext")
    val legalText: String
): Serializable
