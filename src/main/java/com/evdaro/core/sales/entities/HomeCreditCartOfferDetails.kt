/*
 * Holds a home credit application ID and its cart offers; both default to empty.
 */
package com.evdaro.core.sales.entities

data class HomeCreditCartOfferDetails(
        val hcAppID: String = "",
        val hcCartOffers: List<HomeCreditCartOffer> = emptyList()
)
