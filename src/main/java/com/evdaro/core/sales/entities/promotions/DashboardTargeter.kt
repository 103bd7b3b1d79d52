/*
 * Holds the dashboard carousel's targeter details, read by Moshi from one path-shaped JSON key.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

data class DashboardTargeter(
    var name: String?=null,
    @Json(name = "/SprintApp/MyApp/Dashboard/DashboardCarousel")
    val dashboardTargeters: List<TargeterDetails>
)
