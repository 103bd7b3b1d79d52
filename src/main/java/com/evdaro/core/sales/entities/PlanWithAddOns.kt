/*
 * Holds one plan-with-add-on option: its name, code, three BigDecimal prices and its service.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json
import java.io.Serializable
import java.math.BigDecimal

data class PlanWithAddOns(
    val planWithSocName: String,
    @Json(name = "planWIthSoc") val planWithSoc: String,
    val planWithSocBasePrice: BigDecimal,
    val planWithSocFinalPrice: BigDecimal,
    val planWithSocMRCPrice: BigDecimal,
    val service: Service
) : Serializable
