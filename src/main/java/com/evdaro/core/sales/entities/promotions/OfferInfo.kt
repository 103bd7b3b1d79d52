/*
 * One offer, named by a numeric id, with its outcome.
 */
package com.evdaro.core.sales.entities.promotions

data class OfferInfo(
    val offerId: Int,
    val pyOutcome: OfferOutcome
)
