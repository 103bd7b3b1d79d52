/*
 * Exposes the entries of a page map as read-only string properties, each looked up by a key equal
 * to the property's name. Nothing is read at construction, and each access reads the map at that
 * moment.
 */
package com.evdaro.core.aem.entities

/**
 * Data class representation of a JumpJodPage.
 */
data class JumpJodPage(private val map: Map<String, Any?>) {
    /**
     * Reading a property whose key is absent throws NoSuchElementException, and a non-String value
     * fails its cast. A key mapped to null gives null. Keys must match the names exactly as
     * spelled, such as upgardeStatusBarOwnDevice.
     */
    val upgradeBecomeJumpEligibleDescription: String? by map
    val paymentTransationDelayMessage: String? by map
    val upgradeDeclineJumpEligibilityDescription: String? by map
    val upgradeBecomeJumpIntent: String? by map
    val upgradeStatusBarJumpEligible: String? by map
    val paymentMakeApaymentToBecomeJumpEligibleTitle: String? by map
    val upgradePaymentToUpgardeBenefit: String? by map
    val upgradeHeresHowItWorksTitle: String? by map
    val paymentMakeApaymentToBecomeJumpEligibleDescription: String? by map
    val upgradeStepTwoPickYourNewDevice: String? by map
    val upgradeStepThreeReturnCurrentDevice: String? by map
    val upgradeHeresWhereYouAreTodayStatusBarTitle: String? by map
    val upgradeDeclineJumpEligibilityTitle: String? by map
    val upgradeTotalCostToOwn: String? by map
    val upgradePaidToDate: String? by map
    val upgradeBecomeJumpEligibleTitle: String? by map
    val upgardeStatusBarOwnDevice: String? by map
    val upgradePayToJumpDescription: String? by map
    val upgradePayToJumpTitle: String? by map
    val upgradeSteponeBecomeJumpEligible: String? by map
    val upgardeHowItWorksPageContinueButtonLabel: String? by map
    val upgradeRemainingBalanceToOwnTitle: String? by map
    val upgradePayToJumpOptionsTitle: String? by map
    val upgradePayToQualifyTitle: String? by map
}
