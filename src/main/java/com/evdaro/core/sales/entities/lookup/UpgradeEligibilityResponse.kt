/*
 * Groups per-subscriber upgrade entries under a ban, and totalSubscriberCount is never checked
 * against the list size.
 */
package com.evdaro.core.sales.entities.lookup

data class UpgradeEligibilityResponse(
        val ban: String,
        val totalSubscriberCount: Int,
        val subscriberUpgradeInfo: List<SubscriberUpgradeInfo>
)
