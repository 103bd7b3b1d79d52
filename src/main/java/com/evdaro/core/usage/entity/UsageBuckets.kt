/*
 * Groups usage buckets into talk, push-to-talk, text and data lists, each empty by default.
 */
package com.evdaro.core.usage.entity

import com.squareup.moshi.Json

data class UsageBuckets(
    val talk: List<UsageBucket> = emptyList(),
    @Json(name = "push to talk") val pushToTalk: List<UsageBucket> = emptyList(),
    val text: List<UsageBucket> = emptyList(),
    val data: List<UsageBucket> = emptyList()
)
