/*
 * Holds the text for a trade-in page, with each label read from JSON by Moshi through its @Json
 * key. Every property has a fallback value that is used when the object is built without that
 * value. The how-it-works steps fall back to a list built by the function below.
 */
package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json

data class TradeIn(
    @Json(name = "id") val id: String = "Trade In Page",
    @Json(name = "tradeInContent") val tradeInContent: String = "Trade In Content",
    @Json(name = "tradeInLabel") val tradeInLabel: String = "Trade In",
    @Json(name = "detailsLabel") val detailsLabel: String = "Please tell us about the phone you want to trade in so we can verify your trade in discount.",
    @Json(name = "checkTradeInButton") val checkTradeInButton: String = "Check trade-in ",
    @Json(name = "chooseProviderLabel") val chooseProviderLabel: String = "Choose Provider",
    @Json(name = "brandLabel") val chooseBrandLabel: String = "Choose Brand",
    @Json(name = "chooseModelLabel") val chooseModelLabel: String = "Choose Model",
    @Json(name = "enterImeiLabel") val enterImeiLabel: String = "Enter IMEI",
    @Json(name = "esnLabel") val esnLabel: String = "ESN label",
    @Json(name = "findImeiLabel") val findImeiLabel: String = "Dial *#06# to get your IMEI Number",
    @Json(name = "continueWithoutTradeInButton") val continueWithoutTradeInButton: String = "Continue without trade-in",
    @Json(name = "continueButton") val continueButton: String = "Continue",
    @Json(name = "closeButton") val closeButton: String = "Close",
    @Json(name = "backButton") val backButton: String = "Back",
    @Json(name = "currentDeviceHeader") val currentDeviceHeader: String = "Current Device",
    @Json(name = "upgradeHeader") val upgradeHeader: String = "Trade In for Upgrade ",
    @Json(name = "notAcceptedMessage") val notAcceptedMessage: String = "Trade In not accepted",
    @Json(name = "howItWorksTitle") val howItWorksTitle: String = "How It Works",
    @Json(name = "howItWorksDetailsLabel") val howItWorksDetails: List<HowItWorksDetailsLabel> = makeTradeInHowItWorksDefaultList()
)

/*Setting [HowItWorksDetailsLabel] with default labels if the [howItWorksDetails] is defined but not set from the aem*/
fun makeTradeInHowItWorksDefaultList(): List<HowItWorksDetailsLabel> {
    // Each call builds a new read-only list of four steps. The steps are kept in the order a user
    // follows them, from receiving the return kit to getting the credit.
    return listOf(
            HowItWorksDetailsLabel("You'll get a return kit with your order"),
            HowItWorksDetailsLabel("Make sure to unlock your phone, turn off \"Find my iPhone\", clear all data and turn it off before returning."),
            HowItWorksDetailsLabel("Once you activate your new phone, you will have 30 days to return your unlocked trade-in phone in any condition."),
            HowItWorksDetailsLabel("Your credit will be applied as soon as we receive your phone.")
    )
}
