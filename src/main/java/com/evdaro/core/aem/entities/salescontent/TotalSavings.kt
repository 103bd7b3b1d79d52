package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json as g_2

/**
 * Every field has a default, so a no-argument instance shows the fixed labels. Each g_2 name
 * equals its property name, so renaming a property should leave its g_2 name unchanged.
 */
data class TotalSavings(
  // id
  @g_2(name = "id") val id: String = "Total Savings",

  // labels
  @g_2(name = "deviceLabel") val deviceLabel: String = "DEVICE",
  @g_2(name = "newLineLabel") val newLineLabel: String = "NEW LINE",
  @g_2(name = "upgradeLabel") val upgradeLabel: String = "UPGRADE",
  @g_2(name = "planDiscountsLabel") val planDiscountsLabel: String = "PLAN DISCOUNTS",
  @g_2(name = "oneTimeDiscountsLabel") val oneTimeDiscountsLabel: String = "ONE-TIME DISCOUNTS",
  @g_2(name = "totalDiscountsLabel") val totalDiscountsLabel: String = "Total Discounts",
  @g_2(name = "appliedInfoLabel") val appliedInfoLabel: String = "Applied within 3 bills",
  @g_2(name = "monthlyLabel") val monthlyLabel: String = "Monthly",
  @g_2(name = "todayLabel") val todayLabel: String = "Today",
)
