/*
 * Carries plan code, name and type with the usage of each subscriber.
 */
package com.evdaro.core.usage.entity

import com.squareup.moshi.Json

data class UsageResponse(
    val plancode: String,
    val planname: String,
    @Json(name = "plantype") val planType: String,
    val subscriberList: List<SubscriberUsage>
)
