/*
 * Holds one subscriber's usage for a bill period, keeping shared and individual buckets separate.
 */
package com.evdaro.core.usage.entity

data class SubscriberUsage(
    val subscriberId: String,
    val billPeriod: BillPeriod,
    val billSequence: Int,
    val planInfo: PlanInfo,
    val sharedUsageExclusionInd: Boolean? = false,
    val sharedBuckets: UsageBuckets,
    val individualBuckets: UsageBuckets
)
