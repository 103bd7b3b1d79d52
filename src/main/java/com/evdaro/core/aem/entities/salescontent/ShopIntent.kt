/*
 * Holds the text strings for the shop-intent screen as one data class mapped by Moshi. Each
 * property has a @Json name that matches its Kotlin name and an English default, so ShopIntent()
 * can be built with no arguments. Every field is an immutable String, so a variant with changed
 * text has to come from copy().
 */
package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json

/**
 * The escaped dollar sign in becomeJumpEligibleText keeps the literal token
 * ${minimumAmountToBePaid} in the default instead of letting Kotlin interpolate it, so that
 * placeholder reaches consumers as written. jodEligibleText and jumpEligibleText have identical
 * default wording.
 */
data class ShopIntent(
    @Json(name = "id")
    val id: String = "Shop Intent",
    @Json(name = "upgradeOnWebMessage")
    val upgradeOnWebMessage: String = "Please visit www.carrier.example to upgrade this device",
    @Json(name = "unableToUpgradeDescription")
    val unableToUpgradeDescription: String = "We are sorry we can't upgrade this device at this time. Please call 1-XXX-XXX-XXXX or visit a Carrier store to upgrade this device",
    @Json(name = "jodEligibleText")
    val jodEligibleText: String = "Early upgrade eligible",
    @Json(name = "shopIntentAddLine")
    val shopIntentAddLine: String = "Add a new line",
    @Json(name = "addNewTablet")
    val addNewTablet: String = "Add a new tablet",
    @Json(name = "becomeJumpEligibleText")
    val becomeJumpEligibleText: String = "Pay \${minimumAmountToBePaid} to upgrade early",
    @Json(name = "pendingUpgradeHeaderText")
    val pendingUpgradeHeaderText: String = "Pending upgrade order",
    @Json(name = "cancelButtonText")
    val cancelButtonText: String = "Cancel",
    @Json(name = "shopIntentLabel")
    val shopIntentLabel: String = "What would you like to do today?",
    @Json(name = "upgradeDateText")
    val upgradeDateText: String = "Upgrade available on",
    @Json(name = "addNewPhone")
    val addNewPhone: String = "Add a new Phone",
    @Json(name = "cannotUpgradeHeaderText")
    val cannotUpgradeHeaderText: String = "Not eligible for an online upgrade",
    @Json(name = "replaceFullPriceHeaderText")
    val replaceFullPriceHeaderText: String = "Replace at full price",
    @Json(name = "currentlyInCartHeaderText")
    val currentlyInCartHeaderText: String = "Currently in cart",
    @Json(name = "jumpEligibleText")
    val jumpEligibleText: String = "Early upgrade eligible",
    @Json(name = "upgradeEligibleHeaderText")
    val upgradeEligibleHeaderText: String = "Select a line to upgrade",
    @Json(name = "aalNotAllowedText")
    val aalNotAllowedText: String = "You are currently at your authorized line limit.  Please remove enough devices to get to your limit.",
    @Json(name = "dueMonthlyLabel")
    val dueMonthlyLabel: String = "Monthly",
    @Json(name = "dueTodayLabel")
    val dueTodayLabel: String = "Today"
)
