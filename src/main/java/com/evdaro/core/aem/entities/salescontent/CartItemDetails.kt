package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json as g_2

/**
 * Every parameter has a default, so CartItemDetails() alone yields a full set of English labels,
 * and callers can override any subset by name. Each g_2 name repeats its property name exactly,
 * including the lowercase "discontinuedheaderLabel". Renaming a property should leave that name
 * string as it is. tmoSimCardText and tmoSimCardLabel share one default, as do
 * tmoSimCardDescription and tmoSimCardDescriptionLabel, and editing one does not change its twin.
 * Some defaults end in a space ("Due Monthly ", "New Device - ") while "Previous Device -" does
 * not, so any text placed after them gets its spacing from the label itself.
 */
data class CartItemDetails(@g_2(name = "id")
                           val id: String = "Item Details",
                           @g_2(name = "planTypeLabel")
                           val planTypeLabel: String = "PLAN",
                           @g_2(name = "previousDeviceLabel")
                           val previousDeviceLabel: String = "Previous Device -",
                           @g_2(name = "tmoSimCardDescription")
                           val tmoSimCardDescription: String = "You will receive your T-Mobile SIM since you signed up to use the T-Mobile Network",
                           @g_2(name = "dueMonthlyLabel")
                           val dueMonthlyLabel: String = "Due Monthly ",
                           @g_2(name = "tmoSimCardText")
                           val tmoSimCardText: String = "Includes FREE T-Mobile SIM Card",
                           @g_2(name = "tmoSimCardImage")
                           val tmoSimCardImage: String = "",
                           @g_2(name = "deviceTypeLabel")
                           val deviceTypeLabel: String = "New Device - ",
                           @g_2(name = "removeProtectionConfirmButton")
                           val removeProtectionConfirmButton: String = "Confirm",
                           @g_2(name = "planChangesLabel")
                           val planChangesLabel: String = "Plan Changes",
                           @g_2(name = "additionalServicesHeader")
                           val additionalServicesHeader: String = "SERVICES",
                           @g_2(name = "sprintCompleteLabel")
                           val sprintCompleteLabel: String = "Sprint Complete",
                           @g_2(name = "itemPlanLabel")
                           val itemPlanLabel: String = "Item Plan",
                           @g_2(name = "servicesTypeLabel")
                           val servicesTypeLabel: String = "PROTECTION",
                           @g_2(name = "removeProtectionLabel")
                           val removeProtectionLabel: String = "Remove Protection ",
                           @g_2(name = "removePackageButton")
                           val removePackageButton: String = "Remove",
                           @g_2(name = "tmoSimCardLabel")
                           val tmoSimCardLabel: String = "Includes FREE T-Mobile SIM Card",
                           @g_2(name = "dueTodayLabel")
                           val dueTodayLabel: String = "Due Today",
                           @g_2(name = "removeProtectionCancelButton")
                           val removeProtectionCancelButton: String = "Cancel",
                           @g_2(name = "removeProtectionDetailLabel")
                           val removeProtectionDetailLabel: String = "Are you sure you want to remove Sprint Complete? You\'ll be fully responsible for any damage or loss that occurs",
                           @g_2(name = "totalEstimateDetailLabel")
                           val totalEstimateDetailLabel: String = "Total Estimate",
                           @g_2(name = "tmoSimCardDescriptionLabel")
                           val tmoSimCardDescriptionLabel: String = "You will receive your T-Mobile SIM since you signed up to use the T-Mobile Network",
                           @g_2(name = "discontinuedheaderLabel")
                           val discontinuedheaderLabel: String = "Discontinued",
                           @g_2(name = "discountsLabel")
                           val discountsLabel: String = "DISCOUNTS")
