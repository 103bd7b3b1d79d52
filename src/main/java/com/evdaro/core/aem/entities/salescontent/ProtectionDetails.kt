/*
 * Holds the text labels, button captions and descriptions for a protection add-on offer, read from
 * JSON through Moshi into one immutable data class. Every constructor parameter has a default, so
 * the class can be built with no arguments, and a Kotlin-aware Moshi adapter can fill in any
 * absent key from these values.
 */
package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json

data class ProtectionDetails(
    @Json(name = "id") val id: String = "Protection Details",
    @Json(name = "priceaddendum") val priceaddendum: String = "/mo.",
    @Json(name = "protectionLabelText") val protectionLabelText: String = "All plans include protection against damage theft or loss, anytime cancellations and online password protection.",
    val learnMoreLinkLabel: String = "",
    val learnMoreUrlLabel: String = "",
    @Json(name = "deviceLabel") val deviceLabel: String = "devices",

    /* Protection */
    @Json(name = "protectionHeaderLabel") val protectionHeaderLabel: String = "Recommended for you",
    @Json(name = "withoutSprintCompleteTitle") val withoutSprintCompleteTitle: String = "Without Acme Shield",
    @Json(name = "includesLabel") val includesLabel: String = "Includes ",
    @Json(name = "dueMonthlyLabel") val dueMonthlyLabel: String = "Due Monthly",
    @Json(name = "declineTitle") val declineTitle: String = "Are you sure?",
    @Json(name = "protectionProgramDisclousuresLabel") val protectionProgramDisclosuresLabel: String = "Program Disclosures",
    @Json(name = "declineDescription") val declineDescription: String = "Acme Shield can save you money monthly or when something happens",
    @Json(name = "disclosureTitle") val disclosureTitle: String = "Important program disclosure",
    @Json(name = "declineColumnOneImageAltText") val declineColumnOneImageAltText: String = "Acme Shield",
    @Json(name = "addProtectionButton") val addProtectionButton: String = "Add protection",
    @Json(name = "declineProtectionButton") val declineProtectionButton: String = "Decline protection",
    @Json(name = "serviceShortDescription") val serviceShortDescription: String = "When life happens, we've got your back.",
    @Json(name = "packagePriceLabel") val packagePriceLabel: String = "Package price",
    @Json(name = "protectionSkipStepLabel") val protectionSkipStepLabel: String = "Skip This Step",
    @Json(name = "dueTodayLabel") val dueTodayLabel: String = "Due Today",
    @Json(name = "protectionEarlyDeviceUpgradeLabel") val protectionEarlyDeviceUpgradeLabel: String = "Includes early device upgrades",
    @Json(name = "planLabel") val planLabel: String = "Plan",
    @Json(name = "protectionLabel") val protectionLabel: String = " Protection",
    @Json(name = "continueButtonLabel") val continueButtonLabel:String = "Continue"
)
