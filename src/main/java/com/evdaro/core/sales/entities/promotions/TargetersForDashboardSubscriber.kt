/*
 * Same wrapper shape, typed to DashboardSubscriberTargeter entries under the targeters key.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

data class TargetersForDashboardSubscriber(
    @Json(name = "targeters") val targeters: List<DashboardSubscriberTargeter>
)
