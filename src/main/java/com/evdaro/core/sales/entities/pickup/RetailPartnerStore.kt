package com.evdaro.core.sales.entities.pickup

import com.squareup.moshi.Json as g_2
import java.io.Serializable

/**
 * address alone is non-null with no default, so construction always needs one. Every field type is
 * Serializable.
 */
data class RetailPartnerStore(
    @g_2(name = "locationId")
    var locationId: String? = null,
    @g_2(name = "locationDescription")
    val locationDescription: String? = null,
    @g_2(name = "companyName")
    var companyName: String? = null,
    @g_2(name = "address")
    var address: RetailPartnerAddress,
    @g_2(name = "normalHours")
    val normalHours: List<RetailPartnerHours>? = null,
    @g_2(name = "distanceFromAddress")
    val distance: String? = null
) : Serializable
