/*
 * Holds a price plan's code, name and type; shared-usage exclusion defaults to false.
 */
package com.evdaro.core.usage.entity

data class PlanInfo(
        val pricePlanCode: String,
        val pricePlanName: String,
        val planType: String,
        val sharedUsageExclusionInd: Boolean = false
)
