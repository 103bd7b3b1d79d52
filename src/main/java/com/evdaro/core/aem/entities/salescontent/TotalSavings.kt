package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json

/**
 * Every field has a default, so a no-argument instance shows the fixed labels. Each Json name
 * equals its property name, so renaming a property should leave its Json name unchanged.
 */
data class TotalSavings(
  // id
  @Json(name = "id") val id: String = "Total Savings",

  // labels
  @Json(name = "deviceLabel") val deviceLabel: String = "DEVICE",
  @Json(name = "newLineLabel") val newLineLabel: String = "NEW LINE",
  @Json(name = "upgradeLabel") val upgradeLabel: String = "UPGRADE",
  @Json(name = "planDiscountsLabel") val planDiscountsLabel: String = "PLAN DISCOUNTS",
  @Json(name = "oneTimeDiscountsLabel") val oneTimeDiscountsLabel: String = "ONE-TIME DISCOUNTS",
  @Json(name = "totalDiscountsLabel") val totalDiscountsLabel: String = "Total Discounts",
  @Json(name = "appliedInfoLabel") val appliedInfoLabel: String = "Applied within 3 bills",
  @Json(name = "monthlyLabel") val monthlyLabel: String = "Monthly",
  @Json(name = "todayLabel") val todayLabel: String = "Today",
)
