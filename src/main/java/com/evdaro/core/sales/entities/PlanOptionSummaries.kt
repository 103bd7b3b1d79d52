package com.evdaro.core.sales.entities

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * The Json name "plans" stays fixed when the property is renamed.
 */
data class PlanOptionSummaries(@Json(name = "plans") val planOptionSummaries: List<PlanOptionSummary>) : Serializable
