/*
 * Pairs a subscriber's subscription details with their upgrade eligibility details.
 */
package com.evdaro.core.sales.entities.lookup

data class SubscriberUpgradeInfo(
    val subscriptionInfo: SubscriptionInfo,
    val upgradeEligiblityInfo: UpgradeEligibilityInfo
)
