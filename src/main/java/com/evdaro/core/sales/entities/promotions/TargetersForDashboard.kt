/*
 * Wraps the JSON targeters array as a list of DashboardTargeter entries.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

data class TargetersForDashboard(
    @Json(name = "targeters") val targeters: List<DashboardTargeter>
)
