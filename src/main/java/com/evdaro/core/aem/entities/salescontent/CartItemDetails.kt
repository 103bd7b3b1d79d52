package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json

/**
 * Every parameter has a default, so CartItemDetails() alone yields a full set of English labels,
 * and callers can override any subset by name. Each Json name repeats its property name exactly,
 * including the lowercase "discontinuedheaderLabel". Renaming a property should leave that name
 * string as it is. tmoSimCardText and tmoSimCardLabel share one default, as do
 * tmoSimCardDescription and tmoSimCardDescriptionLabel, and editing one does not change its twin.
 * Some defaults end in a space ("Due Monthly ", "New Device - ") while "Previous Device -" does
 * not, so any text placed after them gets its spacing from the label itself.
 */
data class CartItemDetails(@Json(name = "id")
                           val id: String = "Item Details",
                           @Json(name = "planTypeLabel")
                           val planTypeLabel: String = "PLAN",
                           @Json(name = "previousDeviceLabel")
                           val previousDeviceLabel: String = "Previous Device -",
                           @Json(name = "tmoSimCardDescription")
                           val tmoSimCardDescription: String = "You will receive your T-Mobile SIM since you signed up to use the T-Mobile Network",
                           @Json(name = "dueMonthlyLabel")
                           val dueMonthlyLabel: String = "Due Monthly ",
                           @Json(name = "tmoSimCardText")
                           val tmoSimCardText: String = "Includes FREE T-Mobile SIM Card",
                           @Json(name = "tmoSimCardImage")
                           val tmoSimCardImage: String = "",
                           @Json(name = "deviceTypeLabel")
                           val deviceTypeLabel: String = "New Device - ",
                           @Json(name = "removeProtectionConfirmButton")
                           val removeProtectionConfirmButton: String = "Confirm",
                           @Json(name = "planChangesLabel")
                           val planChangesLabel: String = "Plan Changes",
                           @Json(name = "additionalServicesHeader")
                           val additionalServicesHeader: String = "SERVICES",
                           @Json(name = "sprintCompleteLabel")
                           val sprintCompleteLabel: String = "Sprint Complete",
                           @Json(name = "itemPlanLabel")
                           val itemPlanLabel: String = "Item Plan",
                           @Json(name = "servicesTypeLabel")
                           val servicesTypeLabel: String = "PROTECTION",
                           @Json(name = "removeProtectionLabel")
                           val removeProtectionLabel: String = "Remove Protection ",
                           @Json(name = "removePackageButton")
                           val removePackageButton: String = "Remove",
                           @Json(name = "tmoSimCardLabel")
                           val tmoSimCardLabel: String = "Includes FREE T-Mobile SIM Card",
                           @Json(name = "dueTodayLabel")
                           val dueTodayLabel: String = "Due Today",
                           @Json(name = "removeProtectionCancelButton")
                           val removeProtectionCancelButton: String = "Cancel",
                           @Json(name = "removeProtectionDetailLabel")
                           val removeProtectionDetailLabel: String = "Are you sure you want to remove Sprint Complete? You\'ll be fully responsible for any damage or loss that occurs",
                           @Json(name = "totalEstimateDetailLabel")
                           val totalEstimateDetailLabel: String = "Total Estimate",
                           @Json(name = "tmoSimCardDescriptionLabel")
                           val tmoSimCardDescriptionLabel: String = "You will receive your T-Mobile SIM since you signed up to use the T-Mobile Network",
                           @Json(name = "discontinuedheaderLabel")
                           val discontinuedheaderLabel: String = "Discontinued",
                           @Json(name = "discountsLabel")
                           val discountsLabel: String = "DISCOUNTS")
