/*
 * Supplies the text for a product details and purchase flow, decoded from JSON by Moshi. It covers
 * size and color choice, stock state, the trade-in, port-in and device-return prompts, pricing and
 * payment choices, and device info sections. Every field has an English default, so an instance
 * can be built with no arguments at all. The one list-valued field takes its default from the
 * factory function at the end, which returns four working-condition entries.
 */
package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json

data class ProductDetails(

    @Json(name = "id")
    val id: String = "Product Details",

    @Json(name = "cardErrorMessageTitle")
    val cardErrorMessageTitle: String = "Uh, oh it looks like something went wrong.",

    @Json(name = "cardErrorReloadBtnTitle")
    val cardErrorReloadBtnTitle: String = "Tap to reload",

    @Json(name = "editButton")
    val editButton: String = "Edit",

    @Json(name = "todayTextLabel")
    val todayTextLabel: String = "Today",

    @Json(name = "monthlyTextLabel")
    val monthlyTextLabel: String = "Monthly",
    @Json(name = "deviceSizeLabel")
    val deviceSizeLabel: String = "Size ",
    @Json(name = "chooseSizeLabel")
    val chooseSizeLabel: String = "Choose a size",
    @Json(name = "deviceColorLabel")
    val deviceColorLabel: String = "Color",
    @Json(name = "chooseColorLabel")
    val chooseColorLabel: String  = "Choose a color",
    @Json(name = "outOfStockLabel")
    val outOfStockLabel: String = "(Out of Stock)",
    @Json(name = "greatChoiceTitle")
    val greatChoiceTitle: String = "Great Choice! You're On Your Way!",
    @Json(name = "greatChoiceSubTitle")
    val greatChoiceSubTitle: String = "Please choose your payment options below.",
    @Json(name = "currentDeviceIntentTitle")
    val currentDeviceIntentTitle: String = "What would you like to do with your current \${deviceName}?",
    @Json(name = "currentDeviceIntentSubTitle")
    val currentDeviceIntentSubTitle: String  = "Based on this choice, you may see better pricing options below for the new device. See details",
    @Json(name = "currentDeviceDetailsLink")
    val currentDeviceDetailsLink: String = "See details",
    @Json(name = "deviceMismatchDetailsLabel")
    val deviceMismatchDetailsLabel: String = "You must return the \${deviceName} that is currently leased to receive your device return credit.",
    @Json(name = "differentDeviceContractLabel")
    val differentDeviceContractLabel: String = "We've noticed that you are currently using a different device than the one in contract. you must return the \${deviceName} that is currently leased to receive device return credit.",

    @Json(name = "returnDeviceUpgradeSavingsLabel")
    val returnDeviceUpgradeSavingsLabel: String = "UPGRADE SAVINGS",
    @Json(name = "workingConditionHeaderLabel")
    val workingConditionHeaderLabel: String = "Good Working Conditions includes:",
    @Json(name = "workingConditionDetailsLabel")
    val workingConditionDetailsLabel: List<WorkingConditionDetailsLabel> = makeWorkingConditionsDefaultList(),
    @Json(name = "agreeButton")
    val agreeButton: String = "I Agree",
    @Json(name = "cancelButton")
    val cancelButton: String = "Cancel",
    @Json(name = "portInIntentTitle")
    val portInIntentTitle: String = "Would you like to get a new number?",
    @Json(name = "portInIntentYesOption")
    val portInIntentYesOption: String = "Yes, I'd like a new number",
    @Json(name = "portInIntentNoOption")
    val portInIntentNoOption: String = "No, I'll keep my current number",
    @Json(name = "tradeInIntentTitle")
    val tradeInIntentTitle: String = "Do you have a device to trade-in?",
    @Json(name = "tradeInIntentSubTitle")
    val tradeInIntentSubTitle: String  = "Trade in your eligible phone and get an \${deviceName} with Acme Flex Lease. See how it works.",
    @Json(name = "tradeInIntentDetailsLinkLabel")
    val tradeInIntentDetailsLinkLabel: String = "See how it works",
    @Json(name = "tradeInIntentYesLabel")
    val tradeInIntentYesLabel: String = "Yes",
    @Json(name = "tradeInIntentNoLabel")
    val tradeInIntentNoLabel: String = "No",
    @Json(name = "pricingOptionTitle")
    val pricingOptionTitle: String = "How would you like to pay for your new phone?",
    @Json(name = "pricingOptionDisableLabel")
    val pricingOptionDisableLabel: String = "Choose a payment option",
    @Json(name = "paymentOptionDisableLabel")
    val paymentOptionDisableLabel: String = "Choose a payment option",
    @Json(name = "loanOffersAvailableLabel")
    val loanOffersAvailableLabel: String = "Offer(s) Available | Details",
    @Json(name = "loanOffersDetailsLabel")
    val loanOffersDetailsLabel: String  = "Details",
    @Json(name = "ibppoDueFirstMonth")
    val ibppoDueFirstMonth: String = "First month due date",
    @Json(name = "deviceOverviewFeaturesLabel")
    val deviceOverviewFeaturesLabel: String = "Overview & Features",
    @Json(name = "deviceSpecsLabel")
    val deviceSpecsLabel: String = "Specs",
    @Json(name = "deviceReviewsLabel")
    val deviceReviewsLabel: String = "Reviews",
    @Json(name = "deviceWhatsinBoxLabel")
    val deviceWhatsinBoxLabel: String = "What's in Box",
    @Json(name = "selectToSeePricingLabel")
    val selectToSeePricingLabel: String = "Select size and color to see pricing",
    @Json(name = "asLowAsLabel")
    val asLowAsLabel: String = "AS LOW AS",
    @Json(name = "dueTodayLabel")
    val dueTodayLabel: String = "Due Today",
    @Json(name = "dueMonthlyLabel")
    val dueMonthlyLabel: String = "Due Monthly",
    @Json(name = "checkoutButton")
    val checkoutButton: String = "Continue",
    @Json(name = "tmoCompatibleDeviceImage")
    val tmoCompatibleDeviceImage: String = "",
    @Json(name = "tmoCompatibleDeviceDescription")
    val tmoCompatibleDeviceDescription: String = "Globex Mobile Compatible Devices"

)

/**
 * Builds the default for workingConditionDetailsLabel by wrapping four condition strings, each in
 * its own WorkingConditionDetailsLabel, in a fixed order: powers on, no liquid damage, no screen
 * damage, findability turned off. Kotlin evaluates a default argument on each constructor call
 * that omits it, so every such ProductDetails gets a new list rather than one shared instance, and
 * listOf makes that list read-only. The function is top-level and public, so it can be called
 * outside the class too. Editing these strings changes the fallback for every instance built
 * without that field.
 */
fun makeWorkingConditionsDefaultList(): List<WorkingConditionDetailsLabel> = listOf(
    WorkingConditionDetailsLabel("Powers on"),
    WorkingConditionDetailsLabel("No liquid damage"),
    WorkingConditionDetailsLabel("No screen damage"),
    WorkingConditionDetailsLabel("Device findability is turned off")
)
