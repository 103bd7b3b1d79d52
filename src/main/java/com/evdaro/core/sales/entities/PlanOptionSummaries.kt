package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2
import java.io.Serializable

/**
 * The g_2 name "plans" stays fixed when the property is renamed.
 */
data class PlanOptionSummaries(@g_2(name = "plans") val planOptionSummaries: List<PlanOptionSummary>) : Serializable
