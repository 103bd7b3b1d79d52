package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json as g_2

/**
 * Every property has a default, so TradeIn() can be built with no arguments. The names passed for
 * chooseBrandLabel ("brandLabel") and howItWorksDetails ("howItWorksDetailsLabel") differ from the
 * property names. Renaming those properties leaves the names unchanged.
 */
data class TradeIn(
    @g_2(name = "id") val id: String = "Trade In Page",
    @g_2(name = "tradeInContent") val tradeInContent: String = "Trade In Content",
    @g_2(name = "tradeInLabel") val tradeInLabel: String = "Trade In",
    @g_2(name = "detailsLabel") val detailsLabel: String = "Please tell us about the phone you want to trade in so we can verify your trade in discount.",
    @g_2(name = "checkTradeInButton") val checkTradeInButton: String = "Check trade-in ",
    @g_2(name = "chooseProviderLabel") val chooseProviderLabel: String = "Choose Provider",
    @g_2(name = "brandLabel") val chooseBrandLabel: String = "Choose Brand",
    @g_2(name = "chooseModelLabel") val chooseModelLabel: String = "Choose Model",
    @g_2(name = "enterImeiLabel") val enterImeiLabel: String = "Enter IMEI",
    @g_2(name = "esnLabel") val esnLabel: String = "ESN label",
    @g_2(name = "findImeiLabel") val findImeiLabel: String = "Dial *#06# to get your IMEI Number",
    @g_2(name = "continueWithoutTradeInButton") val continueWithoutTradeInButton: String = "Continue without trade-in",
    @g_2(name = "continueButton") val continueButton: String = "Continue",
    @g_2(name = "closeButton") val closeButton: String = "Close",
    @g_2(name = "backButton") val backButton: String = "Back",
    @g_2(name = "currentDeviceHeader") val currentDeviceHeader: String = "Current Device",
    @g_2(name = "upgradeHeader") val upgradeHeader: String = "Trade In for Upgrade ",
    @g_2(name = "notAcceptedMessage") val notAcceptedMessage: String = "Trade In not accepted",
    @g_2(name = "howItWorksTitle") val howItWorksTitle: String = "How It Works",
    @g_2(name = "howItWorksDetailsLabel") val howItWorksDetails: List<HowItWorksDetailsLabel> = makeTradeInHowItWorksDefaultList()
)

/*Setting [HowItWorksDetailsLabel] with default labels if the [howItWorksDetails] is defined but not set from the aem*/
fun makeTradeInHowItWorksDefaultList(): List<HowItWorksDetailsLabel> {
    // This default is evaluated each time a TradeIn is built without howItWorksDetails, so each
    // such instance gets its own four-entry list in this fixed order.
    return listOf(
            HowItWorksDetailsLabel("You'll get a return kit with your order"),
            HowItWorksDetailsLabel("Make sure to unlock your phone, turn off \"Find my iPhone\", clear all data and turn it off before returning."),
            HowItWorksDetailsLabel("Once you activate your new phone, you will have 30 days to return your unlocked trade-in phone in any condition."),
            HowItWorksDetailsLabel("Your credit will be applied as soon as we receive your phone.")
    )
}
