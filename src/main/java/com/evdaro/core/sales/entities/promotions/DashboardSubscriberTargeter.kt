/*
 * Holds subscriber-level dashboard targeters and a subscriber id, with the list read from a
 * path-shaped JSON key.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

data class DashboardSubscriberTargeter(
    var name: String?=null,
    val subscriberId1: String?=null,
    @Json(name ="/SprintApp/MyApp/Dashboard/SubLevelPromoContainer")
    val dashboardTargeters: List<TargeterDetails>
)
