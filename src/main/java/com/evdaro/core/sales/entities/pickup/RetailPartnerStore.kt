/*
 * Models one retail partner pickup location as Moshi reads it, joining a RetailPartnerAddress with
 * weekly RetailPartnerHours entries. Serializable matches its nested address and hours types.
 */
package com.evdaro.core.sales.entities.pickup

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * address is the only property without a default and the only non-null one, so every construction
 * must supply it.
 */
data class RetailPartnerStore(
    @Json(name = "locationId")
    var locationId: String? = null,
    @Json(name = "locationDescription")
    val locationDescription: String? = null,
    @Json(name = "companyName")
    var companyName: String? = null,
    @Json(name = "address")
    var address: RetailPartnerAddress,
    @Json(name = "normalHours")
    val normalHours: List<RetailPartnerHours>? = null,
    @Json(name = "distanceFromAddress")
    val distance: String? = null
) : Serializable
