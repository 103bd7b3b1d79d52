/*
 * Pairs one plan's details with its add-on variants, empty by default.
 */
package com.evdaro.core.sales.entities

import java.io.Serializable

data class PlanOptionSummary(val planDetails: PlanDetails, val planWithAddOns: List<PlanWithAddOns> = emptyList()) : Serializable
