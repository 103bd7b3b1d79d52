/*
 * Groups device products under a group id and a default product id, with optional XP eligibility
 * criteria read from JSON.
 */
package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json

data class DeviceGroup(@Json(name = "defaultProductId") val defaultProductId: String,
                       @Json(name = "groupId") val groupId: String,
                       @Json(name = "xpEligibilityCriteria") val xpEligibilityCriteria: XpEligibilityCriteria? = null,
                       @Json(name = "products") val products: List<Product>) {
    /**
     * Null criteria gives false, as does any value other than the two listed.
     */
    val isXpEligible: Boolean
        get() = xpEligibilityCriteria == XpEligibilityCriteria.DUAL_ELIGIBLE
                || xpEligibilityCriteria == XpEligibilityCriteria.XP_ONLY_ELIGIBLE
}
